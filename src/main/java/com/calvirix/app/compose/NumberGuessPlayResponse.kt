/*
 * Carries one round's reply from the server; defaults let absent fields read as zero, one or null.
 */
package com.calvirix.app.compose

data class NumberGuessPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val picked_number: Int = 1,
    val drawn_number: Int = 1,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double? = null
)
