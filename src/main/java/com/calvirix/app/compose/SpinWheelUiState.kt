/*
 * Holds the wheel screen's state: wallet, bet, chosen colour, last outcome, spin flag and history.
 * Defaults start with a 50 bet on RED and no result.
 */
package com.calvirix.app.compose

data class SpinWheelUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "RED",
    val lastResult: String? = null,
    val lastPayout: Double = 0.0,
    val message: String? = null,
    val isSpinning: Boolean = false,
    val spinTrigger: Int = 0,
    val history: List<SpinWheelHistoryItem> = emptyList()
)
