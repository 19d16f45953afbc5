package com.calvirix.app.compose

/**
 * message and wallet may be null (a refused play may send no wallet); every other field defaults to zero or empty.
 */
data class CasinoDicePlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val rolled_number: Int = 0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double? = null
)
