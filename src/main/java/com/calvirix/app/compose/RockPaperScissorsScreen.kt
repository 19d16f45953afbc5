/*
 * Shows a Rock Paper Scissors round from the view model's state: the house's hand in the ball (a
 * "?" until one is set), the result, the player's hand choice, the bet chips and a play button.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun RockPaperScissorsScreen(viewModel: RockPaperScissorsViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("ROCK PAPER SCISSORS", state.wallet, onBack) {
        ResultBall(state.houseChoice ?: "?", state.lastPayout > 0)
        ResultLine(state.message, state.lastPayout > 0)
        OptionChips(
            "YOUR HAND (WIN 1.96x)",
            listOf("ROCK" to "ROCK", "PAPER" to "PAPER", "SCISSORS" to "SCISSORS"),
            state.playerChoice
        ) { viewModel.setChoice(it) }
        BetChips(state.betAmount) { viewModel.setBetAmount(it) }
        // The play label names the chosen hand and bet, e.g. "PLAY ROCK (₹10)", and turns to
        // "PLAYING..." while loading.
        PlayButton(if (state.isLoading) "PLAYING..." else "PLAY ${state.playerChoice} (₹${state.betAmount})", !state.isLoading) { viewModel.play() }
        // Each history row joins both hands and the outcome, beside the bet and payout.
        HistoryRows(state.history.map { Triple("${it.player_choice} vs ${it.house_choice} • ${it.outcome}", it.bet_amount, it.payout_amount) })
    }
}
