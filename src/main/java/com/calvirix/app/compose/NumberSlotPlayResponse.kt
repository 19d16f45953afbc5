/*
 * Result of one slot play, with a status code, an optional message and the wallet balance; the
 * reels come as a list rather than three fields.
 */
package com.calvirix.app.compose

data class NumberSlotPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val picked_number: Int = 0,
    val reels: List<Int> = emptyList(),
    val matches_count: Int = 0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
