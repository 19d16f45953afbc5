/*
 * Describes one wheel round and a wallet value, with WheelMultiplierHistoryItem's fields plus
 * code, message and wallet, all defaulted.
 */
package com.calvirix.app.compose

data class WheelMultiplierPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val result: String = "",
    val bonus_multiplier: Double = 1.0,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double = 0.0
)
