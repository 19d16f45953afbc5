package com.calvirix.app.compose

/**
 * Only message may be null; every other field falls back to its default.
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
    val wallet: Double = 0.0
)
