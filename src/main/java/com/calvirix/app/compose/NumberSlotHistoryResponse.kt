/*
 * Reply holding a status code, the wallet balance and the list of past slot rounds.
 */
package com.calvirix.app.compose

data class NumberSlotHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<NumberSlotHistoryItem> = emptyList()
)
