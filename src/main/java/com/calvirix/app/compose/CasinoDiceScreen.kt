/*
 * Draws a 1–100 dice betting screen from the state that CasinoDiceViewModel exposes, and sends
 * taps back to it through setChoice, setBetAmount and play. The composable keeps no game values of
 * its own. Each highlight, label and history row is read from the collected state, so a tap shows
 * as selected only after the view model emits the new value. A single MediaPlayer lives as long as
 * the screen is composed. It plays when a winning result arrives and is released when the screen
 * leaves composition.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.collectAsState
import com.calvirix.app.R

@Composable
fun CasinoDiceScreen(
    viewModel: CasinoDiceViewModel,
    onBack: () -> Unit
) {
    // collectAsState recomposes the whole screen on each emission, so every read of state below
    // always reflects the latest value.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Chip highlighting compares betAmount to these values with plain equality, so a betAmount
    // outside this list highlights no chip.
    val chips = listOf(10, 50, 100, 500, 1000)
    
    // remember keeps one player across recompositions. MediaPlayer.create returns null when it
    // cannot build the player, which is why the calls below use ?.
    val winSound = remember { MediaPlayer.create(context, R.raw.dice_sound) }
    // The Unit key makes this run once per entry into composition, and onDispose frees the native
    // player when the screen goes away.
    DisposableEffect(Unit) { onDispose { winSound?.release() } }

    // The effect restarts only when lastPayout or lastMessage changes. Two wins in a row with the
    // same payout and the same message, such as 97.0 and "WIN" twice, keep both keys equal, so the
    // sound plays only the first time.
    LaunchedEffect(state.lastPayout, state.lastMessage) {
        // A loss (payout 0.0) or a state with no message yet stays silent, even if the other value
        // changed.
        if (state.lastPayout > 0.0 && state.lastMessage != null) {
            winSound?.start()
        }
    }

    // The keys go to setChoice unchanged. The multipliers in the labels are display text only.
    // chunked(2) turns the five entries into rows of sizes 2, 2 and 1.
    val choices = listOf(
        Pair("UNDER_30", "UNDER 30 (3.2x)"),
        Pair("UNDER_50", "UNDER 50 (1.94x)"),
        Pair("OVER_50", "OVER 50 (1.94x)"),
        Pair("OVER_70", "OVER 70 (3.2x)"),
        Pair("LUCKY_50", "LUCKY 50 (45x)")
    ).chunked(2)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF0F172A), Color(0xFF1E1B4B), Color(0xFF0F172A))))
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // HEADER
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(
                    onClick = onBack,
                    shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(1.dp, Color(0xFF475569)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) { Text("← BACK", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold) }
                
                Spacer(Modifier.width(10.dp))
                Text("CASINO DICE", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            }

            // WALLET
            Surface(shape = RoundedCornerShape(12.dp), color = Color(0xFF1E293B), border = BorderStroke(1.dp, Color(0xFF334155))) {
                // Shows two decimals, so a wallet of 1234.5 reads "₹1234.50". String.format uses
                // the default locale, so the decimal separator can differ between devices.
                Text(
                    text = "₹%.2f".format(state.wallet),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = Color(0xFF34D399), fontSize = 14.sp, fontWeight = FontWeight.Bold
                )
            }
        }

        // DICE DISPLAY
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = Color(0xFF1E293B),
            border = BorderStroke(1.dp, Color(0xFF334155))
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("1 – 100 DICE ROLL", color = Color(0xFF94A3B8), fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(10.dp))
                
                // The ring turns green whenever the last result paid out, and stays indigo on a
                // loss or before any roll.
                Box(
                    modifier = Modifier
                        .size(92.dp)
                        .clip(CircleShape)
                        .background(if (state.lastPayout > 0) Color(0xFF065F46) else Color(0xFF0F172A))
                        .border(3.dp, if (state.lastPayout > 0) Color(0xFF34D399) else Color(0xFF6366F1), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = state.lastRoll?.toString() ?: "?",
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                // The result line appears only when lastMessage is set. Its colour and suffix
                // follow lastPayout, not the message text.
                state.lastMessage?.let { msg ->
                    Spacer(Modifier.height(10.dp))
                    Text(
                        text = if (state.lastPayout > 0) "$msg (+₹${"%.2f".format(state.lastPayout)})" else msg,
                        color = if (state.lastPayout > 0) Color(0xFF34D399) else Color(0xFFF87171),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // CHOICES
        Text("CHOOSE TARGET", color = Color(0xFFCBD5E1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            choices.forEach { row ->
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    row.forEach { (key, label) ->
                        val isSel = state.selectedChoice == key
                        // weight(1f) gives each tile an equal share of the row width. The
                        // clickable is placed before the padding, so the whole padded tile
                        // responds to taps.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (isSel) Color(0xFF4F46E5) else Color(0xFF1E293B))
                                .border(1.5.dp, if (isSel) Color(0xFFA5B4FC) else Color(0xFF334155), RoundedCornerShape(12.dp))
                                .clickable { viewModel.setChoice(key) }
                                .padding(vertical = 12.dp),
                            contentAlignment = Alignment.Center
                        ) { Text(label, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
                    }
                    // The last row holds only LUCKY_50. This spacer fills the second half of that
                    // row, so the tile keeps the width of the others instead of stretching across
                    // the row.
                    if (row.size == 1) Spacer(Modifier.weight(1f))
                }
            }
        }

        // BET
        Text("BET AMOUNT", color = Color(0xFFCBD5E1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
        // Horizontal scroll lets the five chips run past the screen edge on narrow displays
        // instead of being squeezed.
        Row(modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            chips.forEach { chip ->
                val selected = state.betAmount == chip
                Surface(
                    modifier = Modifier.clickable { viewModel.setBetAmount(chip) },
                    shape = RoundedCornerShape(10.dp),
                    color = if (selected) Color(0xFFF59E0B) else Color(0xFF1E293B),
                    border = BorderStroke(1.dp, if (selected) Color(0xFFFDE68A) else Color(0xFF334155))
                ) { Text("₹$chip", Modifier.padding(horizontal = 14.dp, vertical = 9.dp), if (selected) Color(0xFF0F172A) else Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold) }
            }
        }

        // ACTION
        Button(
            onClick = { viewModel.play() },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !state.isLoading,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF10B981))
        ) {
            // The button is disabled while isLoading is true, which blocks a second play() until
            // the view model clears the flag. The label switches to "ROLLING..." during that time.
            Text(
                text = if (state.isLoading) "ROLLING..." else "ROLL DICE (₹${state.betAmount})",
                color = Color(0xFF06281E), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold
            )
        }

        // HISTORY
        if (state.history.isNotEmpty()) {
            Text("RECENT ROLLS", color = Color(0xFF94A3B8), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            // Shows at most the first five entries, in the order the history list already has. The
            // section is hidden entirely when the history is empty.
            state.history.take(5).forEach { b ->
                Row(
                    modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF1E293B)).padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text("${b.choice} • Roll ${b.rolled_number}", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
                    // A winning bet shows its payout as a gain. Any other bet shows its stake as a
                    // loss, for example bet 100 with payout 0 gives "-₹100.00".
                    Text(
                        if (b.payout_amount > 0) "+₹${"%.2f".format(b.payout_amount)}" else "-₹${"%.2f".format(b.bet_amount)}",
                        color = if (b.payout_amount > 0) Color(0xFF34D399) else Color(0xFFF87171), fontSize = 13.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
