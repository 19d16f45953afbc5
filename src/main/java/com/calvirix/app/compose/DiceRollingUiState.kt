/*
 * Immutable snapshot of the dice screen: wallet, bet, chosen side, both dice and their sum, last
 * payout, loading flag, message and history.
 */
package com.calvirix.app.compose

data class DiceRollingUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "HIGH",
    val die1: Int = 6,
    val die2: Int = 6,
    val totalSum: Int = 12,
    val lastPayout: Double = 0.0,
    val isLoading: Boolean = false,
    val lastMessage: String? = null,
    val history: List<DiceRollingHistoryItem> = emptyList()
)
