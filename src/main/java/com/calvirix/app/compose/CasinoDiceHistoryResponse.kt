/*
 * Carries a result code, wallet balance and past-play list, all defaulting empty.
 */
package com.calvirix.app.compose

data class CasinoDiceHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<CasinoDiceHistoryItem> = emptyList()
)
