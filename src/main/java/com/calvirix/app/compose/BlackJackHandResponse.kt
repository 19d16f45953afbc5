/*
 * Holds a blackjack reply: a code and optional message, plus the hand's cards, scores, payout,
 * status and wallet balance, each with a default.
 */
package com.calvirix.app.compose

data class BlackJackHandResponse(
    val code: Int = 0,
    val message: String? = null,
    val game_id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_cards: List<String> = emptyList(),
    val dealer_cards: List<String> = emptyList(),
    val player_score: Int = 0,
    val dealer_score: Int = 0,
    val payout_amount: Double = 0.0,
    val status: Int = 0,
    val wallet: Double = 0.0
)
