/*
 * Pairs a status code and a wallet value with KenoHistoryItem rows, empty by default.
 */
package com.calvirix.app.compose

data class KenoHistoryResponse(
    val code: Int = 0,
    val message: String? = null,
    val wallet: Double = 0.0,
    val history: List<KenoHistoryItem> = emptyList()
)
