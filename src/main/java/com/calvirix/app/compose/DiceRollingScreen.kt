/*
 * Dice screen driven by DiceRollingViewModel's state. The two dice appear in the result ring and
 * the message gains the total, and the player picks LOW, SEVEN or HIGH at the listed multipliers
 * plus a stake. Play runs the roll and past rolls are listed below.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun DiceRollingScreen(viewModel: DiceRollingViewModel, onBackClick: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("DICE ROLLING", state.wallet, onBackClick, ComposableSingletonsDiceRollingScreen.backLabel) {
        ResultBall("${state.die1} + ${state.die2}", state.lastPayout > 0)
        // The total is appended only when a message exists; a null message stays null and
        // ResultLine then draws nothing.
        ResultLine(state.lastMessage?.let { "$it (total ${state.totalSum})" }, state.lastPayout > 0)
        OptionChips(
            "BET ON THE TOTAL",
            listOf("LOW" to "LOW 2-6 (2.3x)", "SEVEN" to "SEVEN (5.8x)", "HIGH" to "HIGH 8-12 (2.3x)"),
            state.selectedChoice
        ) { viewModel.setChoice(it) }
        BetChips(state.betAmount) { viewModel.setBetAmount(it) }
        PlayButton(if (state.isLoading) "ROLLING..." else "ROLL DICE (₹${state.betAmount})", !state.isLoading) { viewModel.play() }
        HistoryRows(state.history.map { Triple("${it.choice} • ${it.die1} + ${it.die2} = ${it.total_sum}", it.bet_amount, it.payout_amount) })
    }
}
