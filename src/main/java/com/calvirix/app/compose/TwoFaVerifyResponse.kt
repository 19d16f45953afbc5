/*
 * Carries a two-factor check reply; verified stays false unless the reply sets it.
 */
package com.calvirix.app.compose

data class TwoFaVerifyResponse(
    val code: Int = 0,
    val verified: Boolean = false,
    val message: String? = null
)
