/*
 * Renders a one-screen number guessing game that reads everything it shows from the view model's
 * state and sends each user action back to the view model. The player picks a number from one to
 * ten and a bet chip, and each tap calls the matching view model setter. The play button calls
 * play(), and the screen then shows the drawn number, outcome message, wallet and recent history
 * from the next state emitted. A payout sound is kept across recompositions, started when a
 * winning result arrives, and released when the screen leaves composition.
 */
package com.calvirix.app.compose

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
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvirix.app.R

/**
 * Leaving the screen is handed to the caller through onBack, and the view model is passed in
 * rather than created here, so this function never owns the game state.
 */
@Composable
fun NumberGuessScreen(viewModel: NumberGuessViewModel, onBack: () -> Unit) {
    // Delegating with by makes each read of state follow the collected value, so any new state the
    // view model emits recomposes the parts of this screen that read it.
    val state by viewModel.state.collectAsState()
    // The context is used only to load the raw sound resource below.
    val context = LocalContext.current
    
    // BET AMOUNT CHIP VALUES
    val betOptions = listOf(10, 50, 100, 500, 1000)

    // SOUND PLAYED WHEN A ROUND PAYS OUT
    val player = remember { android.media.MediaPlayer.create(context, R.raw.number_guess) }

    // Keyed on Unit, this effect runs once when the screen enters composition. Its onDispose
    // releases the remembered player when the screen leaves, which frees the native media
    // resources. The ?. call covers MediaPlayer.create returning null when the sound cannot be
    // loaded.
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose {
            player?.release()
        }
    }

    // The effect restarts whenever lastPayout or lastMessage changes, and it plays the sound only
    // for a positive payout with a message present. If two rounds in a row have the same payout
    // and the same message, neither key changes, so the effect does not run again for the second
    // round.
    androidx.compose.runtime.LaunchedEffect(state.lastPayout, state.lastMessage) {
        if (state.lastPayout > 0 && state.lastMessage != null) {
            player?.start()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color(0xFF0F172A),
                        Color(0xFF312E81),
                        Color(0xFF0F172A),
                    )
                )
            )
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // HEADER BAR
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The back button and title share an inner Row so that SpaceBetween in the header
            // keeps this group at the left edge and the wallet badge at the right.
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(
                    onClick = onBack,
                    shape = RoundedCornerShape(10.dp),
                    border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF475569)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) {
                    // ARROW ICON BACK BUTTON
                    Text("←", color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(10.dp))
                Text(
                    text = "NUMBER GUESS",
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.ExtraBold
                )
            }

            // WALLET PILL BADGE
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF1E293B),
                border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF334155))
            ) {
                // The wallet is shown with two decimals, so 1234.5 reads ₹1234.50. String.format
                // without a locale uses the device default, so the decimal separator can differ by
                // region.
                Text(
                    text = "₹${String.format("%.2f", state.wallet)}",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = Color(0xFF34D399),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        // DRAWN NUMBER DISPLAY PANEL
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(18.dp),
            color = Color(0xFF1E293B),
            border = androidx.compose.foundation.BorderStroke(1.dp, Color(0xFF334155))
        ) {
            Column(
                modifier = Modifier
                    .padding(18.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // This multiplier text is fixed; the amount shown as won comes from
                // state.lastPayout, not from this label.
                Text(
                    text = "EXACT MATCH PAYS 9.20x",
                    color = Color(0xFFFDE68A),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
                
                Spacer(modifier = Modifier.height(10.dp))

                // The fill and border switch to the win colours whenever lastPayout is positive.
                // Before the first round and after a loss, the circle keeps its neutral look.
                Box(
                    modifier = Modifier
                        .size(86.dp)
                        .clip(CircleShape)
                        .background(if (state.lastPayout > 0) Color(0xFF065F46) else Color(0xFF0F172A))
                        .border(3.dp, if (state.lastPayout > 0) Color(0xFF34D399) else Color(0xFF818CF8), CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null drawnNumber, as before any round has been played, shows a question
                    // mark instead of a number.
                    Text(
                        text = state.drawnNumber?.toString() ?: "?",
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.ExtraBold
                    )
                }

                // The outcome line appears only once lastMessage is non-null. The payout suffix is
                // added only when lastPayout is positive, so a payout of 92.0 appends "
                // (+₹92.00)", while a loss shows the message alone in the loss colour.
                state.lastMessage?.let { outcome ->
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = outcome + if (state.lastPayout > 0) " (+₹${String.format("%.2f", state.lastPayout)})" else "",
                        color = if (state.lastPayout > 0) Color(0xFF34D399) else Color(0xFFF87171),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // NUMBER SELECTOR (1 TO 10)
        Text(
            text = "PICK A NUMBER (1 - 10)",
            color = Color(0xFFCBD5E1),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The first list holds 1 to 5 and the second holds 6 to 10, so tiles read left to
            // right, then top to bottom.
            val numbers = (1..10).chunked(5) // Chunk into 2 rows of 5
            numbers.forEach { rowNumbers ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    rowNumbers.forEach { num ->
                        val isPicked = state.pickedNumber == num
                        // weight(1f) gives each of the five tiles an equal share of the row width,
                        // and aspectRatio(1f) sets the height to match, so tiles stay square at
                        // any screen width. A tap only asks the view model to change the pick; the
                        // highlight follows state.pickedNumber once it updates.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(12.dp))
                                .background(if (isPicked) Color(0xFF6366F1) else Color(0xFF1E293B))
                                .border(2.dp, if (isPicked) Color(0xFFC7D2FE) else Color(0xFF334155), RoundedCornerShape(12.dp))
                                .clickable { viewModel.setPickedNumber(num) },
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = num.toString(),
                                color = Color.White,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.ExtraBold
                            )
                        }
                    }
                }
            }
        }

        // BET AMOUNT CHIP SELECTOR PANEL
        Text(
            text = "BET AMOUNT",
            color = Color(0xFFCBD5E1),
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )

        // Horizontal scrolling keeps the five chips on one line when the screen is too narrow to
        // fit them all.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A chip is highlighted only when its value equals state.betAmount, so if the state
            // holds an amount outside betOptions, no chip appears selected.
            betOptions.forEach { amount ->
                val isSelected = state.betAmount == amount
                Surface(
                    modifier = Modifier
                        .clickable { viewModel.setBetAmount(amount) },
                    shape = RoundedCornerShape(10.dp),
                    color = if (isSelected) Color(0xFFF59E0B) else Color(0xFF1E293B),
                    border = androidx.compose.foundation.BorderStroke(1.dp, if (isSelected) Color(0xFFFDE68A) else Color(0xFF334155))
                ) {
                    Text(
                        text = "₹$amount",
                        modifier = Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                        color = if (isSelected) Color(0xFF0F172A) else Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // ACTION BUTTON PANEL
        Button(
            onClick = { viewModel.play() },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            enabled = !state.isLoading,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF10B981)
            )
        ) {
            // The button is disabled while isLoading is true, so taps cannot start another play
            // during a draw. Otherwise its label echoes the current pick and bet; for example,
            // pick 3 with bet 50 reads GUESS #3 (₹50).
            Text(
                text = if (state.isLoading) "DRAWING..." else "GUESS #${state.pickedNumber} (₹${state.betAmount})",
                color = Color(0xFF06281E),
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }

        // HISTORY LOG PANEL
        if (state.history.isNotEmpty()) {
            // The history heading and rows are composed only when at least one entry exists.
            Text(
                text = "RECENT GUESSES",
                color = Color(0xFF94A3B8),
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )

            // take(5) shows at most the first five entries in the list's stored order, and shows
            // all of them when there are fewer.
            state.history.take(5).forEach { entry ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFF1E293B))
                        .padding(10.dp),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // Each row pairs the player's pick with the drawn number, so a match can be
                    // seen by comparing the two.
                    Text(
                        text = "Picked #${entry.picked_number} • Drawn #${entry.drawn_number}",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // A positive payout_amount marks a win and shows the payout gained. Any other
                    // entry is shown as a loss of its bet, so bet_amount 100 with payout 0 reads
                    // -₹100.00.
                    Text(
                        text = if (entry.payout_amount > 0) "+₹${String.format("%.2f", entry.payout_amount)}" else "-₹${String.format("%.2f", entry.bet_amount)}",
                        color = if (entry.payout_amount > 0) Color(0xFF34D399) else Color(0xFFF87171),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
