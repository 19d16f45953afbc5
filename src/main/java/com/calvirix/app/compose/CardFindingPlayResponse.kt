/*
 * Carries one round's outcome: status code, nullable message, stake, choice, drawn card,
 * multiplier, payout and wallet balance.
 */
package com.calvirix.app.compose

data class CardFindingPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val drawn_card: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
