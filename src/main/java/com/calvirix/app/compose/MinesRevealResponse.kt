/*
 * Carries the result of revealing one tile in a mines round; every field has a default, so an
 * absent value becomes zero, false, an empty list or 1.0.
 */
package com.calvirix.app.compose

data class MinesRevealResponse(
    val code: Int = 0,
    val message: String? = null,
    val hit_mine: Boolean = false,
    val auto_cashout: Boolean = false,
    val tile: Int = -1,
    val mines: List<Int> = emptyList(),
    val revealed: List<Int> = emptyList(),
    val multiplier: Double = 1.0,
    val next_multiplier: Double = 1.0,
    val potential_payout: Double = 0.0,
    val payout: Double = 0.0,
    val status: Int = 0,
    val wallet: Double = 0.0
)
