/*
 * Keno screen driven by KenoViewModel's state. A header shows the pick count out of 10 with
 * quick-pick and clear buttons. Below it sits an 80-number board where each tap calls
 * toggleNumber, followed by the result, bet chips, play button and history. Cell colours come from
 * the state's matched, selected and drawn sets.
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
import androidx.compose.material3.OutlinedButton

@Composable
fun KenoScreen(viewModel: KenoViewModel, onBack: () -> Unit) {
    val state by viewModel.state.collectAsState()
    InstantGamePage("KENO", state.wallet, onBack, ComposableSingletonsKenoScreen.backLabel) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("PICKED ${state.selectedNumbers.size}/10", color = Color(0xFFCBD5E1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // Quick pick always asks the view model for five numbers.
            OutlinedButton(onClick = { viewModel.quickPick(5) }, content = ComposableSingletonsKenoScreen.quickPickLabel)
            OutlinedButton(onClick = { viewModel.clearSelection() }, content = ComposableSingletonsKenoScreen.clearLabel)
        }
        // 1 to 80 in rows of ten: picked numbers blue, drawn ones grey, picked and drawn green.
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            (1..80).chunked(10).forEach { row ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    row.forEach { n ->
                        val color = when (n) {
                            in state.matchedNumbers -> Color(0xFF10B981)
                            in state.selectedNumbers -> Color(0xFF4F46E5)
                            in state.drawnNumbers -> Color(0xFF64748B)
                            else -> Color(0xFF1E293B)
                        }
                        // weight(1f) with aspectRatio(1f) splits each row into ten equal squares.
                        // clip comes before background and clickable, so both the colour and the
                        // touch area follow the rounded square.
                        Box(
                            modifier = Modifier.weight(1f).aspectRatio(1f).clip(RoundedCornerShape(6.dp))
                                .background(color).clickable { viewModel.toggleNumber(n) },
                            contentAlignment = Alignment.Center
                        ) { Text("$n", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold) }
                    }
                }
            }
        }
        ResultLine(state.message, state.payoutAmount > 0)
        BetChips(state.betAmount) { viewModel.setBetAmount(it) }
        PlayButton(
            if (state.isLoading) "DRAWING..." else "PLAY (₹${state.betAmount})",
            !state.isLoading && state.selectedNumbers.isNotEmpty()
        ) { viewModel.play() }
        // Each history row shows the match count and multiplier along with the stake and payout.
        HistoryRows(state.history.map { Triple("Matched ${it.matches_count} • ${it.multiplier}x", it.bet_amount, it.payout_amount) })
    }
}
