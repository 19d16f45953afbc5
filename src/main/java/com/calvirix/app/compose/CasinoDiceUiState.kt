/*
 * Immutable snapshot of the dice screen: balance, bet settings, last roll outcome, loading flag,
 * message and past rounds.
 */
package com.calvirix.app.compose

data class CasinoDiceUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "OVER_50",
    val lastRoll: Int? = null,
    val lastPayout: Double = 0.0,
    val isLoading: Boolean = false,
    val lastMessage: String? = null,
    val history: List<CasinoDiceHistoryItem> = emptyList()
)
