/*
 * Pairs a result code and wallet balance with past rounds.
 */
package com.calvirix.app.compose

data class PaiGowHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<PaiGowHistoryItem> = emptyList()
)
