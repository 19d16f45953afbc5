/*
 * Status code, wallet balance and history entries; every field has a default.
 */
package com.calvirix.app.compose

data class PoolNumberHistoryResponse(
    val code: Int = 0,
    val wallet: Double = 0.0,
    val history: List<PoolNumberHistoryItem> = emptyList()
)
