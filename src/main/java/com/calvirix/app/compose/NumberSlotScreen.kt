/*
 * Renders a number-slot betting screen from the state flow of NumberSlotViewModel. It reads the
 * wallet, reels, picked digit, bet, message and history from that state and sends taps back
 * through setPickedNumber, setBetAmount and spin, so beyond scroll positions and two sound players
 * it holds no game state of its own. Each state emission recomposes the whole column. A click
 * sound plays on digit taps, a win sound plays when a changed spin trigger arrives with a positive
 * payout, and both players are released when the screen leaves composition.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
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
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvirix.app.R

@Composable
fun NumberSlotScreen(viewModel: NumberSlotViewModel, onBack: () -> Unit) {
    // Collecting the StateFlow as Compose state makes every emission from the view model recompose
    // this function, so all reads below see the latest snapshot.
    val state by viewModel.state.collectAsState()

    // These are fixed preset stakes. A chip is highlighted only when betAmount equals one of them
    // exactly, so any other stored amount leaves none selected.
    val quickBets = listOf(10, 50, 100, 500, 1000)

    val context = LocalContext.current
    // remember keeps one player per sound across recompositions. MediaPlayer.create returns null
    // when the resource cannot be prepared, which is why every use below goes through a safe call.
    val clickSound = remember { MediaPlayer.create(context, R.raw.mouse_click) }
    val winSound = remember { MediaPlayer.create(context, R.raw.winning_sound) }
    
    // Keying on Unit makes the dispose block run once, when the screen leaves composition. That
    // frees the native player resources, which remember alone would keep holding.
    DisposableEffect(Unit) {
        onDispose {
            clickSound?.release()
            winSound?.release()
        }
    }

    // The effect restarts whenever spinTrigger changes, so each spin result can sound once even
    // when its payout equals the previous round's. A trigger of zero or below is skipped and a
    // losing payout of 0.0 stays silent. It also runs on first composition, so opening the screen
    // with a positive trigger and payout plays the sound once.
    LaunchedEffect(state.spinTrigger) {
        if (state.spinTrigger > 0 && state.lastPayout > 0.0) {
            winSound?.start()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF0B1120), Color(0xFF311042), Color(0xFF0B1120)),
                ),
            )
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Back button and title sit on the left, and SpaceBetween pushes the wallet badge to the
        // far right.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(
                    onClick = onBack,
                    shape = RoundedCornerShape(10.dp),
                    border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF475569)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                ) { Text("←") }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "NUMBER SLOT",
                    color = Color.White,
                    fontSize = 19.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
            }

            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF1E293B),
                border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF334155)),
            ) {
                // The wallet is formatted to two decimals, so 1234.5 shows as ₹1234.50.
                // String.format here uses the default locale, so the decimal separator follows the
                // device settings.
                Text(
                    text = "₹${"%.2f".format(state.wallet)}",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = Color(0xFF34D399),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            color = Color(0xFF1E293B).copy(alpha = 0.8f),
            border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF334155)),
        ) {
            Text(
                text = "Pick a digit, choose your bet and spin the reels.",
                modifier = Modifier.padding(12.dp),
                color = Color.White,
                fontSize = 12.sp,
            )
        }

        // Reels
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each reel value gets one equal-width tile, and a reel equal to pickedNumber is drawn
            // green. With reels 3, 7, 3 and a pick of 3, the first and third tiles light up.
            state.reels.forEach { reel ->
                val isMatch = reel == state.pickedNumber
                val reelBgColor = if (isMatch) Color(0xFF065F46) else Color(0xFF0F172A)
                val reelBorderColor = if (isMatch) Color(0xFF34D399) else Color(0xFFF59E0B)
                
                Surface(
                    modifier = Modifier
                        .weight(1f)
                        .height(110.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = reelBgColor,
                    border = androidx.compose.foundation.BorderStroke(2.dp, reelBorderColor)
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = reel.toString(),
                            color = Color.White,
                            fontSize = 44.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                    }
                }
            }
        }

        // The banner appears only for a non-blank message. Its win styling uses the same
        // lastPayout > 0.0 test as the win sound, so colour and sound agree.
        if (!state.lastMessage.isNullOrBlank()) {
            val isWin = state.lastPayout > 0.0
            val msgBg = if (isWin) Color(0xFF064E3B) else Color(0xFF1E293B)
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = msgBg,
                border = androidx.compose.foundation.BorderStroke(1.dp, if (isWin) Color(0xFF10B981) else Color(0xFF475569))
            ) {
                Text(
                    text = state.lastMessage ?: "",
                    modifier = Modifier.padding(10.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        Text("Pick Your Lucky Digit (0–9): ${state.pickedNumber}", color = Color(0xFFFBBF24), fontSize = 13.sp, fontWeight = FontWeight.Bold)
        
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Two rows of five map row and column to the digits 0–9. For example, row 1, column 2
            // gives 1 * 5 + 2 = 7.
            for (row in 0..1) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (col in 0..4) {
                        val digit = row * 5 + col
                        val isPicked = state.pickedNumber == digit
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(46.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(if (isPicked) Color(0xFF6366F1) else Color(0xFF1E293B))
                                .border(1.5.dp, if (isPicked) Color(0xFFFBBF24) else Color(0xFF334155), RoundedCornerShape(10.dp))
                                .clickable(enabled = !state.isSpinning) { 
                                    // The sound starts first, then the digit goes to the view
                                    // model. The highlight moves only after the new pickedNumber
                                    // flows back through state.
                                    clickSound?.start()
                                    viewModel.setPickedNumber(digit)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(text = digit.toString(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // This label shows whatever betAmount the state holds, even a value that is not among
            // quickBets.
            Text("Bet Amount: ₹${state.betAmount}", color = Color(0xFFCBD5E1), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                quickBets.forEach { amount ->
                    val selected = state.betAmount == amount
                    // The button is disabled during a spin so the stake cannot change mid-round.
                    // The exact preset amount is passed to setBetAmount.
                    Button(
                        onClick = { viewModel.setBetAmount(amount) },
                        shape = RoundedCornerShape(10.dp),
                        enabled = !state.isSpinning,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (selected) Color(0xFFF59E0B) else Color(0xFF1E293B),
                            contentColor = if (selected) Color.Black else Color.White,
                        ),
                    ) {
                        Text("₹$amount", fontWeight = FontWeight.Bold, fontSize = 13.sp)
                    }
                }
            }
        }

        // This button does not compare betAmount with the wallet. It only blocks taps while
        // isSpinning is true; everything else happens in viewModel.spin.
        Button(
            onClick = { viewModel.spin() },
            enabled = !state.isSpinning,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF10B981),
                contentColor = Color.Black,
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
        ) {
            // The label carries the current stake, so a bet of 100 reads "SPIN SLOTS (₹100)". It
            // switches to "SPINNING..." for as long as the flag is set.
            Text(if (state.isSpinning) "SPINNING..." else "SPIN SLOTS (₹${state.betAmount})", fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        }

        // The whole history section, heading included, is left out when there are no rounds.
        if (state.history.isNotEmpty()) {
            Text("Recent Spins", color = Color(0xFF94A3B8), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Only the first eight entries are shown, in the order the state stores them. Any
                // further rounds stay out of this row.
                state.history.take(8).forEach { round ->
                    val isWin = round.payout_amount > 0
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = if (isWin) Color(0xFF065F46) else Color(0xFF334155)
                    ) {
                        // A win shows the payout and a loss shows the stake, both truncated by
                        // toInt rather than rounded. Reels 4, 4, 9 with a payout of 180.75 print
                        // "[4-4-9] +₹180", and a lost 50 bet prints "-₹50".
                        Text(
                            text = "[${round.reel1}-${round.reel2}-${round.reel3}] ${if (isWin) "+₹" else "-₹"}${if (isWin) round.payout_amount.toInt() else round.bet_amount.toInt()}",
                            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                            color = Color.White,
                            fontSize = 11.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }
        }
    }
}
