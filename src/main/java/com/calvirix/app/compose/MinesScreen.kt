/*
 * Draws the Mines page from the view model's state flow and sends each tap back to the view model,
 * which owns the game rules. While a round is playing, the 5×5 board takes taps and a cash-out
 * button shows the payout. Between rounds, the mine count, bet and start controls take the
 * button's place. The multiplier line, result line and history list show in both phases, each read
 * from the same state snapshot.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MinesScreen(viewModel: MinesViewModel, onBack: () -> Unit) {
    // collectAsState recomposes the page whenever the view model emits a new state, so every
    // widget below reads one consistent snapshot.
    val state by viewModel.state.collectAsState()
    InstantGamePage("MINES", state.wallet, onBack) {
        Text(
            "%.2fx • NEXT %.2fx • ₹%.2f".format(state.currentMultiplier, state.nextMultiplier, state.potentialPayout),
            color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold
        )
        // Five rows of five tiles: hidden "?", a safe revealed tile "◆", a mine "✹" once the round is over.
        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            (0 until 25).chunked(5).forEach { row ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The mines check runs first, so an index found in both state.mines and
                    // revealedTiles shows the mine mark.
                    row.forEach { i ->
                        val (text, color) = when (i) {
                            in state.mines -> "✹" to Color(0xFFDC2626)
                            in state.revealedTiles -> "◆" to Color(0xFF10B981)
                            else -> "?" to Color(0xFF1E293B)
                        }
                        // weight(1f) splits the row evenly among its five tiles and
                        // aspectRatio(1f) keeps each tile square; taps reach revealTile only while
                        // isPlaying.
                        Box(
                            modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(8.dp))
                                .background(color).clickable(enabled = state.isPlaying) { viewModel.revealTile(i) },
                            contentAlignment = Alignment.Center
                        ) { Text(text, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold) }
                    }
                }
            }
        }
        ResultLine(state.message, state.autoCashout)
        if (state.isPlaying) {
            // Cash-out stays disabled while a request is loading and until at least one tile is
            // revealed, so a round with no safe pick cannot be cashed out straight away.
            PlayButton("CASH OUT ₹%.2f".format(state.potentialPayout), !state.isLoading && state.revealedTiles.isNotEmpty()) { viewModel.cashOut() }
        } else {
            // Each mine-count chip uses the same string as key and label, and the picked key is
            // parsed back to an Int, e.g. "10" becomes 10.
            OptionChips("MINES", listOf(1, 3, 5, 10, 24).map { "$it" to "$it" }, "${state.minesCount}") { viewModel.setMinesCount(it.toInt()) }
            BetChips(state.betAmount) { viewModel.setBetAmount(it) }
            PlayButton(if (state.isLoading) "STARTING..." else "START (₹${state.betAmount})", !state.isLoading) { viewModel.startGame() }
        }
        // Each history row reads e.g. "3 mines • 1.5x" beside its bet and payout amounts.
        HistoryRows(state.history.map { Triple("${it.mines_count} mines • ${it.current_multiplier}x", it.bet_amount, it.payout_amount) })
    }
}
