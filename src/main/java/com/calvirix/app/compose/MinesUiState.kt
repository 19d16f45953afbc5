/*
 * Holds the mines screen state as options, live round data, messages and history; all fields are
 * vals, so it changes only through a new instance, such as copy.
 */
package com.calvirix.app.compose

data class MinesUiState(
    val wallet: Double = 0.0,

    val gameId: Int = 0,
    val isPlaying: Boolean = false,
    val isLoading: Boolean = false,

    // Options
    val betAmount: Int = 50,
    val minesCount: Int = 3,   // default 3

    // Live round state
    val revealedTiles: Set<Int> = emptySet(),
    val mines: Set<Int> = emptySet(),
    val currentMultiplier: Double = 1.0,
    val nextMultiplier: Double = 1.12,
    val potentialPayout: Double = 0.0,

    // UI messages
    val message: String? = null,
    val autoCashout: Boolean = false,

    val history: List<MinesHistoryItem> = emptyList()
)
