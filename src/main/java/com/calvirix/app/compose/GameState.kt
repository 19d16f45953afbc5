/*
 * Immutable UI state for a game round; the defaults describe an empty round in the WAITING phase
 * with a balance of 1000.
 */
package com.calvirix.app.compose

data class GameState(
    val gameId: String = "",
    val phase: GamePhase = GamePhase.WAITING,
    val timeRemaining: Int = 0,
    val winningZone: String? = null,
    val serverSeedHash: String = "",
    val userBets: Map<Int, Int> = emptyMap(),
    val balance: Float = 1000f,
    val message: String = ""
)
