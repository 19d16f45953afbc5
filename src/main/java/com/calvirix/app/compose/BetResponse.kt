/*
 * Bet reply; placeBet checks for code 200 and treats a non-null wallet as the balance.
 */
package com.calvirix.app.compose

data class BetResponse(
    val code: Int,
    val message: String,
    val wallet: Float?
)
