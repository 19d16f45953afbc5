/*
 * Immutable snapshot of the number-slot screen, defaulting to a bet of 50 on number 7 with reels
 * 7-7-7 and no history.
 */
package com.calvirix.app.compose

data class NumberSlotUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val pickedNumber: Int = 7,
    val reels: List<Int> = listOf(7, 7, 7),
    val lastMatches: Int = 0,
    val lastPayout: Double = 0.0,
    val lastMessage: String? = null,
    val isSpinning: Boolean = false,
    val spinTrigger: Int = 0,
    val history: List<NumberSlotHistoryItem> = emptyList()
)
