/*
 * Pairs a wallet value with past rounds; with no arguments, history is an empty list.
 */
package com.calvirix.app.compose

data class WheelMultiplierHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<WheelMultiplierHistoryItem> = emptyList()
)
