/*
 * Holds one immutable snapshot of a wheel-multiplier game screen: choice key/label pairs, balance,
 * bet, last spin outcome, spin flag and history.
 */
package com.calvirix.app.compose

data class WheelMultiplierUiState(
    val gameTitle: String = "Crazy Times",
    val options: List<Pair<String, String>> = emptyList(),
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedChoice: String = "1",
    val lastResult: String? = null,
    val lastBonus: Double = 1.0,
    val lastPayout: Double = 0.0,
    val lastMessage: String? = null,
    val isSpinning: Boolean = false,
    val spinTrigger: Int = 0,
    val history: List<WheelMultiplierHistoryItem> = emptyList()
)
