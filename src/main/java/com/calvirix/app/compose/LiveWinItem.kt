/*
 * One win in a live wins feed, with empty or zero defaults.
 */
package com.calvirix.app.compose

data class LiveWinItem(
    val player: String = "",
    val game: String = "",
    val payout_amount: Double = 0.0,
    val added_date: String = ""
)
