/*
 * Holds one past round's bet, outcome and payout, keyed by id.
 */
package com.calvirix.app.compose

data class PaiGowHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val outcome: String = "",
    val payout_amount: Double = 0.0
)
