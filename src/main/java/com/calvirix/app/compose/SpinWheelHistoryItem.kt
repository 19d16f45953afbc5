/*
 * Holds one past spin-wheel round; every field has a default, so it can be built with no
 * arguments.
 */
package com.calvirix.app.compose

data class SpinWheelHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val result: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
