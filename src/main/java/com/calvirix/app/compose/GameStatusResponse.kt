/*
 * Wraps a result code and message with optional lists of GameData and UserProfile.
 */
package com.calvirix.app.compose

data class GameStatusResponse(
    val code: Int,
    val message: String,
    val game_data: List<GameData>?,
    val profile: List<UserProfile>?
)
