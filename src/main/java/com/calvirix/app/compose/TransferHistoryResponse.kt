/*
 * Transfer history reply holding a status code, wallet balance and transfer list.
 */
package com.calvirix.app.compose

data class TransferHistoryResponse(val code: Int = 0, val wallet: Double = 0.0, val history: List<TransferHistoryItem> = emptyList())
