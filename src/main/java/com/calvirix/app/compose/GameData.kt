/*
 * One game entry from a GameStatusResponse; only id and status are always present.
 */
package com.calvirix.app.compose

data class GameData(
    val id: String,
    val status: Int,
    val winning: String?,
    val winning_rule: String?,
    val server_seed_hash: String?,
    val time_remaining: Int?
)
