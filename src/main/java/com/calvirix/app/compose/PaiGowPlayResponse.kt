/*
 * Carries one played round: both hands' cards and scores, outcome, payout and wallet, plus a code
 * and optional message.
 */
package com.calvirix.app.compose

data class PaiGowPlayResponse(
    val code: Int = 0,
    val message: String? = null,

    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_cards: List<String> = emptyList(),
    val dealer_cards: List<String> = emptyList(),
    val player_score: Int = 0,
    val dealer_score: Int = 0,
    val outcome: String = "",
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
