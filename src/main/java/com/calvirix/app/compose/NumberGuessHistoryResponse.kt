/*
 * Carries a status code, a wallet balance and the guess history, which is empty by default.
 */
package com.calvirix.app.compose

data class NumberGuessHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<NumberGuessHistoryItem> = emptyList()
)
