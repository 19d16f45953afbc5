package com.calvirix.app.compose

// One entry of the pool number history
data class PoolNumberHistoryItem(
    val id: Int = 0,
    val bet_amount: Double = 0.0,
    val choice: String = "",
    val drawn_ball: Int = 8,
    val multiplier: Double = 0.0,
    val payout_amount: Double = 0.0
)
