/*
 * Shows the Pool Number game: the drawn ball (a "?" before any draw), the result, three choices
 * and the bet chips, each read from the view model's state. Choice, bet and draw are all locked
 * while a draw is loading, and each history row names the choice and the ball.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun PoolNumberScreen(viewModel: PoolNumberViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("POOL NUMBER", state.wallet, onBack) {
        ResultBall(state.drawnBall?.toString() ?: "?", state.lastPayout > 0)
        ResultLine(state.lastMessage, state.lastPayout > 0)
        // Only the keys SOLIDS, EIGHT and STRIPES reach setChoice; the ranges and payouts appear
        // only in the labels.
        OptionChips(
            "BET ON THE BALL",
            listOf("SOLIDS" to "SOLIDS 1-7 (2x)", "EIGHT" to "EIGHT (14x)", "STRIPES" to "STRIPES 9-15 (2x)"),
            state.selectedChoice,
            !state.isLoading
        ) { viewModel.setChoice(it) }
        BetChips(state.betAmount, !state.isLoading) { viewModel.setBetAmount(it) }
        PlayButton(if (state.isLoading) "DRAWING..." else "DRAW BALL (₹${state.betAmount})", !state.isLoading) { viewModel.play() }
        HistoryRows(state.history.map { Triple("${it.choice} • Ball ${it.drawn_ball}", it.bet_amount, it.payout_amount) })
    }
}
