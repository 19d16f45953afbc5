/*
 * Holds one round's stake, choice, both dice, their sum, multiplier and payout; defaults give dice
 * 1 and 1.
 */
package com.calvirix.app.compose

data class DiceRollingHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val die1: Int = 1,
    val die2: Int = 1,
    val total_sum: Int = 2,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
