/*
 * One RPS history row holding the stake, both choices, outcome, multiplier and payout, each with a
 * default.
 */
package com.calvirix.app.compose

data class RpsHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_choice: String = "",
    val house_choice: String = "",
    val outcome: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
