package com.calvirix.app.compose

// A basic representation of an item in Mines History
data class MinesHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val mines_count: Int = 3,
    val current_multiplier: Double = 0.0,
    val payout_amount: Double = 0.0,
    val status: Int = 0
)
