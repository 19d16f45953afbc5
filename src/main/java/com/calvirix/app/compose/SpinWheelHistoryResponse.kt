/*
 * Carries a status code, wallet balance and history entries, each defaulting to zero or empty.
 */
package com.calvirix.app.compose

data class SpinWheelHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<SpinWheelHistoryItem> = emptyList()
)
