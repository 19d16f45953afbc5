/*
 * Summarises one past blackjack round by its id, bet, both scores, payout and status.
 */
package com.calvirix.app.compose

data class BlackJackHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_score: Int = 0,
    val dealer_score: Int = 0,
    val payout_amount: Double = 0.0,
    val status: Int = 0
)
