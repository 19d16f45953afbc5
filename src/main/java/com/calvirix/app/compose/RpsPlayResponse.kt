package com.calvirix.app.compose

/**
 * Every property has a default, so this can be built with no arguments; only message and wallet (absent from a refused play) are nullable.
 */
data class RpsPlayResponse(
    val code: Int = 0,
    val message: String? = null,
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_choice: String = "",
    val house_choice: String = "",
    val outcome: String = "",
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val wallet: Double? = null
)
