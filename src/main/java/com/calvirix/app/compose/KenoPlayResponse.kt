/*
 * Holds one round's result: the picked, drawn and matched number lists plus counts and amounts.
 * Every field defaults to zero or an empty list, except message, which defaults to null.
 */
package com.calvirix.app.compose

data class KenoPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val picked_numbers: List<Int> = emptyList(),
    val drawn_numbers: List<Int> = emptyList(),
    val matched_numbers: List<Int> = emptyList(),
    val matches_count: Int = 0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
