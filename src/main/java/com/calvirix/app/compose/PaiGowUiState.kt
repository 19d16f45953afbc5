/*
 * Gathers wallet, bet, cards, outcome, message, loading flag and history into one value.
 */
package com.calvirix.app.compose

/**
 * Defaults start the bet at 50, with nothing loaded.
 */
data class PaiGowUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,

    val playerCards: List<String> = emptyList(),
    val dealerCards: List<String> = emptyList(),

    val outcome: String? = null,
    val payoutAmount: Double = 0.0,
    val message: String? = null,

    val isLoading: Boolean = false,
    val history: List<PaiGowHistoryItem> = emptyList()
)
