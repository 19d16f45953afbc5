/*
 * Describes one past wheel round; bonus_multiplier defaults to 1.0, while the other numbers
 * default to zero.
 */
package com.calvirix.app.compose

data class WheelMultiplierHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val result: String = "",
    val bonus_multiplier: Double = 1.0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
