package com.calvirix.app.compose

// ── Transfer ─────────────────────────────────────────────────────────────────
data class TransferHistoryItem(
    val id: Int = 0,
    val sender_id: Int = 0,
    val receiver_id: Int = 0,
    val receiver_mobile: String = "",
    val amount: Double = 0.0,
    val note: String = "",
    val added_date: String = ""
)
