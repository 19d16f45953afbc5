/*
 * Carries a two-factor status reply; every field has a default, secret an empty string.
 */
package com.calvirix.app.compose

data class TwoFaResponse(
    val code: Int = 0,
    val enabled: Boolean = false,
    val secret: String = "",
    val message: String? = null
)
