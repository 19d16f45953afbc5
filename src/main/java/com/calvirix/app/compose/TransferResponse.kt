package com.calvirix.app.compose

/**
 * All fields have defaults, so it can be built with no arguments; a refusal may send no wallet (null).
 */
data class TransferResponse(
    val code: Int = 0,
    val message: String? = null,
    val wallet: Double? = null
)
