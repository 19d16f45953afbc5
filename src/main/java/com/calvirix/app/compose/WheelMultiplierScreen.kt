/*
 * Shows a wheel game whose title, bet options and result all come from the view model's state, so
 * one screen serves each wheel that the view model is set up for. The choice, bet and spin
 * controls are all locked while isSpinning.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun WheelMultiplierScreen(viewModel: WheelMultiplierViewModel, onExit: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage(state.gameTitle, state.wallet, onExit) {
        ResultBall(state.lastResult ?: "?", state.lastPayout > 0)
        ResultLine(state.lastMessage, state.lastPayout > 0)
        // state.options supplies the key and label pairs, unlike the fixed lists on the other game
        // pages.
        OptionChips("BET ON", state.options, state.selectedChoice, !state.isSpinning) { viewModel.setChoice(it) }
        BetChips(state.betAmount, !state.isSpinning) { viewModel.setBetAmount(it) }
        PlayButton(if (state.isSpinning) "SPINNING..." else "SPIN (₹${state.betAmount})", !state.isSpinning) { viewModel.spin() }
        HistoryRows(state.history.map { Triple("${it.choice} • ${it.result}", it.bet_amount, it.payout_amount) })
    }
}
