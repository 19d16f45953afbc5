/*
 * Immutable snapshot of the pool-number screen: balance, bet, chosen side, last draw, payout,
 * loading flag, message and history.
 */
package com.calvirix.app.compose

data class PoolNumberUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "SOLIDS",
    val drawnBall: Int? = null,
    val lastPayout: Double = 0.0,
    val isLoading: Boolean = false,
    val lastMessage: String? = null,
    val history: List<PoolNumberHistoryItem> = emptyList()
)
