package com.calvirix.app.compose

/**
 * Only message and wallet (absent from a refused play) are nullable. Default dice 1 and 1 give total_sum 2.
 */
data class DiceRollingPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val die1: Int = 1,
    val die2: Int = 1,
    val total_sum: Int = 2,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double? = null
)
