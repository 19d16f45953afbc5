package com.calvirix.app.compose

/**
 * Only message and wallet may be null (a refused play may send no wallet); every other field falls back to its default.
 */
data class PoolNumberPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val drawn_ball: Int = 8,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double? = null
)
