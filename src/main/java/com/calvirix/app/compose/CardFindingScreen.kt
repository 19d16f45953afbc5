/*
 * Card-finding screen driven by CardFindingViewModel's state. It shows the drawn card, which is a
 * face-down "BACK" card while drawnCard is null, then the last result and the six colour and suit
 * choices with their listed multipliers. Below those come the bet chips, a draw button and the
 * history, and each control forwards to the view model.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

@Composable
fun CardFindingScreen(viewModel: CardFindingViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("CARD FINDING", state.wallet, onBack, ComposableSingletonsCardFindingScreen.backLabel) {
        CardHand("DRAWN CARD", listOf(state.drawnCard ?: "BACK"))
        ResultLine(state.lastMessage, state.lastPayout > 0)
        OptionChips(
            "FIND",
            listOf(
                "RED" to "RED (1.94x)", "BLACK" to "BLACK (1.94x)", "HEARTS" to "♥ (3.8x)",
                "DIAMONDS" to "♦ (3.8x)", "CLUBS" to "♣ (3.8x)", "SPADES" to "♠ (3.8x)"
            ),
            state.selectedChoice
        ) { viewModel.setChoice(it) }
        BetChips(state.betAmount) { viewModel.setBetAmount(it) }
        // The button is disabled while a draw is loading, which stops a second draw from being
        // sent until the first returns.
        PlayButton(if (state.isLoading) "DRAWING..." else "DRAW CARD (₹${state.betAmount})", !state.isLoading) { viewModel.drawCard() }
        HistoryRows(state.history.map { Triple("${it.choice} • ${it.drawn_card}", it.bet_amount, it.payout_amount) })
    }
}
