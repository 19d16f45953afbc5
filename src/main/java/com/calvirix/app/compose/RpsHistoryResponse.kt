package com.calvirix.app.compose

// --- RPS MODELS ---
data class RpsHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<RpsHistoryItem> = emptyList()
)
