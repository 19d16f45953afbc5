/*
 * Holds one spin's bet, choice, result, multiplier, payout and resulting wallet, defaulting to
 * zero or empty.
 */
package com.calvirix.app.compose

data class SpinWheelPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val result: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
