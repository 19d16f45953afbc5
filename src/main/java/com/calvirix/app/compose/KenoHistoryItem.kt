/*
 * An immutable data class for one round's numbers; every field defaults to zero.
 */
package com.calvirix.app.compose

data class KenoHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val matches_count: Int = 0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
