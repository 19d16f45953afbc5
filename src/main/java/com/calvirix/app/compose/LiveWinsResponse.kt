/*
 * Server reply for live wins: status code, wallet balance and win entries.
 */
package com.calvirix.app.compose

data class LiveWinsResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val wins: List<LiveWinItem> = emptyList()
)
