package com.calvirix.app.compose

// Response carrying the active game and the game history
data class MinesActiveResponse(
    val code: Int = 0,
    val message: String? = null,
    val wallet: Double = 0.0,
    val active_game: MinesActiveGameDto? = null,
    val history: List<MinesHistoryItem> = emptyList()
)
