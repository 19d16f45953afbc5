/*
 * Immutable UI state for the Rps screen; the defaults start with a bet of 50 on ROCK, no house
 * choice or outcome yet, and an empty history.
 */
package com.calvirix.app.compose

data class RpsUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val playerChoice: String = "ROCK",
    val houseChoice: String? = null,
    val outcome: String? = null,
    val lastPayout: Double = 0.0,
    val isLoading: Boolean = false,
    val message: String? = null,
    val history: List<RpsHistoryItem> = emptyList()
)
