/*
 * Holds a cashout result: payout, multiplier, mine and revealed cell lists, status and wallet,
 * each with a default when absent.
 */
package com.calvirix.app.compose

data class MinesCashoutResponse(
    val code: Int = 0,
    val message: String? = null,
    val payout: Double = 0.0,
    val multiplier: Double = 1.0,
    val mines: List<Int> = emptyList(),
    val revealed: List<Int> = emptyList(),
    val status: Int = 1,
    val wallet: Double = 0.0
)
