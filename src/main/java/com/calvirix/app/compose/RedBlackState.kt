/*
 * Immutable round snapshot with phase, countdown, result, per-zone bets, balance and message;
 * defaults apply before polling.
 */
package com.calvirix.app.compose

data class RedBlackState( val gameId: String = "", val phase: GamePhase = GamePhase.WAITING, val timeRemaining: Int = 0, val winningZone: Int? = null, val serverSeedHash: String = "", val userBets: Map<Int, Int> = emptyMap(), val balance: Float = 1000f, val message: String = "" )
