/*
 * Bundles a result code, a wallet balance and past rounds, which default to an empty list.
 */
package com.calvirix.app.compose

data class DiceRollingHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<DiceRollingHistoryItem> = emptyList()
)
