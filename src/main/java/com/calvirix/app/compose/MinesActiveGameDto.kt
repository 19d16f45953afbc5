/*
 * Mines game data: bet, mine count, revealed tiles, and current and next multipliers, defaulting
 * to 3 mines and 1.0.
 */
package com.calvirix.app.compose

data class MinesActiveGameDto(
    val game_id: Int = 0,
    val bet_amount: Double = 0.0,
    val mines_count: Int = 3,
    val revealed_tiles: List<Int> = emptyList(),
    val current_multiplier: Double = 1.0,
    val next_multiplier: Double = 1.0
)
