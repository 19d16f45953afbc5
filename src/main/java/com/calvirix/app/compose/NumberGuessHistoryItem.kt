/*
 * Holds one past guess round: the stake, the picked and drawn numbers, the multiplier and the
 * payout.
 */
package com.calvirix.app.compose

data class NumberGuessHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val picked_number: Int = 1,
    val drawn_number: Int = 1,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
