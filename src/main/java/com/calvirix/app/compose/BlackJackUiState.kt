/*
 * Holds one immutable snapshot of a blackjack screen: wallet, bet, dealt cards and scores, play
 * and loading flags, payout, optional message and history.
 */
package com.calvirix.app.compose

/**
 * Defaults describe an idle, empty table with a bet of 50; as a data class, a change is made with
 * copy, which yields a new instance.
 */
data class BlackJackUiState(
    val wallet: Double = 0.0,
    val gameId: Int = 0,
    val betAmount: Int = 50,
    val playerCards: List<String> = emptyList(),
    val dealerCards: List<String> = emptyList(),
    val playerScore: Int = 0,
    val dealerScore: Int = 0,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,
    val payoutAmount: Double = 0.0,
    val message: String? = null,
    val history: List<BlackJackHistoryItem> = emptyList()
)
