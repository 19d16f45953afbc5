/*
 * Holds a profile's wallet as a nullable Float, with no default value.
 */
package com.calvirix.app.compose

data class UserProfile(
    val wallet: Float?
)
