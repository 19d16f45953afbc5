/*
 * Holds one blackjack hand's bet, cards, scores and status. Every field has a default, so it can
 * be built with no arguments.
 */
package com.calvirix.app.compose

data class BlackJackHandDto(
    val game_id: Int = 0,
    val bet_amount: Double = 0.0,
    val player_cards: List<String> = emptyList(),
    val dealer_cards: List<String> = emptyList(),
    val player_score: Int = 0,
    val dealer_score: Int = 0,
    val status: Int = 0
)
