/*
 * Shows a Pai Gow Poker round: both hands, the result line, the bet chips and a deal button, all
 * drawn from the view model's state, with bet and deal actions sent back to it.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun PaiGowPokerScreen(viewModel: PaiGowViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("PAI GOW POKER", state.wallet, onBack) {
        CardHand("DEALER", state.dealerCards)
        CardHand("YOU", state.playerCards)
        // The result line is marked as a win whenever the last payout is above zero.
        ResultLine(state.message, state.payoutAmount > 0)
        BetChips(state.betAmount) { viewModel.setBetAmount(it) }
        // Deal is disabled while a request is loading, so the button cannot start a second deal
        // during one.
        PlayButton(if (state.isLoading) "DEALING..." else "DEAL (₹${state.betAmount})", !state.isLoading) { viewModel.deal() }
        HistoryRows(state.history.map { Triple(it.outcome, it.bet_amount, it.payout_amount) })
    }
}
