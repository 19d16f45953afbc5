package com.calvirix.app.compose

/**
 * A live round's phase: WAITING until the first poll, BETTING while the round takes bets (status 0),
 * RESULT once it is drawn.
 */
enum class GamePhase { WAITING, BETTING, RESULT }
