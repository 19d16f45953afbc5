/*
 * Blackjack reply carrying the wallet, an optional active hand and past rounds.
 */
package com.calvirix.app.compose

data class BlackJackActiveResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val active_game: BlackJackHandDto? = null,
    val history: List<BlackJackHistoryItem> = emptyList()
)
