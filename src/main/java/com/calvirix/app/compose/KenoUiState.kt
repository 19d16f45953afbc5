/*
 * An immutable snapshot of the keno screen. The number groups are Sets, so repeats collapse, and
 * any change means building a new instance through copy().
 */
package com.calvirix.app.compose

data class KenoUiState(
    val wallet: Double = 0.0,
    val betAmount: Int = 50,
    val selectedNumbers: Set<Int> = emptySet(),
    val drawnNumbers: Set<Int> = emptySet(),
    val matchedNumbers: Set<Int> = emptySet(),
    val isLoading: Boolean = false,
    val payoutAmount: Double = 0.0,
    val multiplier: Double = 0.0,
    val message: String? = null,
    val history: List<KenoHistoryItem> = emptyList()
)
