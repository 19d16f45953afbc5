/*
 * Draws the blackjack table from BlackJackViewModel's state flow and recomposes whenever that
 * state changes. It shows the dealer's and the player's hands with their scores, the result line,
 * the bet chips and the history. The controls switch by phase: Hit and Stand while a hand is in
 * play, otherwise a Deal button labelled with the stake. Each control only forwards to a
 * view-model call.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BlackJackScreen(viewModel: BlackJackViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("BLACKJACK", state.wallet, onBack, ComposableSingletonsBlackJackScreen.backLabel) {
        CardHand("DEALER (${state.dealerScore})", state.dealerCards)
        CardHand("YOU (${state.playerScore})", state.playerCards)
        ResultLine(state.message, state.payoutAmount > 0)
        // Chips are disabled while a hand is in play, so the stake cannot change in the middle of
        // a round.
        BetChips(state.betAmount, !state.isPlaying) { viewModel.setBetAmount(it) }
        if (state.isPlaying) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(
                    onClick = { viewModel.hit() }, enabled = !state.isLoading, modifier = Modifier.weight(1f).height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2563EB)),
                    content = ComposableSingletonsBlackJackScreen.hitLabel
                )
                Button(
                    onClick = { viewModel.stand() }, enabled = !state.isLoading, modifier = Modifier.weight(1f).height(52.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFBBF24)),
                    content = ComposableSingletonsBlackJackScreen.standLabel
                )
            }
        } else {
            PlayButton(if (state.isLoading) "DEALING..." else "DEAL (₹${state.betAmount})", !state.isLoading) { viewModel.startDeal() }
        }
        // Each history entry becomes a (scores, stake, payout) row; HistoryRows shows at most the
        // first five.
        HistoryRows(state.history.map { Triple("You ${it.player_score} • Dealer ${it.dealer_score}", it.bet_amount, it.payout_amount) })
    }
}
