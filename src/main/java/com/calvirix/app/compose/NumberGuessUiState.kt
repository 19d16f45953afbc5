/*
 * Snapshot of the number-guess screen: the chosen bet and pick, the last round's outcome, a
 * loading flag and the server history.
 */
package com.calvirix.app.compose

data class NumberGuessUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val pickedNumber: Int = 7,
    val drawnNumber: Int? = null,
    val lastPayout: Double = 0.0,
    val isLoading: Boolean = false,
    val lastMessage: String? = null,
    val history: List<NumberGuessHistoryItem> = emptyList()
)
