/*
 * Carries the result of starting a mines round, covering game id, stake, mine count, multipliers
 * and wallet, each with a default.
 */
package com.calvirix.app.compose

data class MinesStartResponse(
    val code: Int = 0,
    val message: String? = null,
    val game_id: Int = 0,
    val bet_amount: Double = 0.0,
    val mines_count: Int = 3,
    val current_multiplier: Double = 1.0,
    val next_multiplier: Double = 1.0,
    val wallet: Double = 0.0
)
