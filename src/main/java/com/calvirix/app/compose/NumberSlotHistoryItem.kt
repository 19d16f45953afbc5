/*
 * One past slot round: stake, picked number, the three reel values, match count, multiplier and
 * payout.
 */
package com.calvirix.app.compose

data class NumberSlotHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val picked_number: Int = 0,
    val reel1: Int = 0,
    val reel2: Int = 0,
    val reel3: Int = 0,
    val matches_count: Int = 0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
