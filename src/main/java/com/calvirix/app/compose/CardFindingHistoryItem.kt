/*
 * Holds one past round's stake, choice, drawn card, multiplier and payout, each with a default.
 */
package com.calvirix.app.compose

data class CardFindingHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val drawn_card: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
