/*
 * Holds one immutable snapshot of the card-finding screen; the view model replaces it through copy
 * for every change.
 */
package com.calvirix.app.compose

data class CardFindingUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "RED",
    val drawnCard: String? = null,
    val lastPayout: Double = 0.0,
    val lastMessage: String? = null,
    val isLoading: Boolean = false,
    val history: List<CardFindingHistoryItem> = emptyList()
)
