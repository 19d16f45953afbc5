/*
 * Renders a red/blue betting wheel screen driven by a SpinWheelViewModel's state flow. Choice, bet
 * amount and spin taps go to the view model, and the screen redraws from the state it publishes.
 * Each new spinTrigger value starts a rotation that stops with the pointer over a section of the
 * colour in lastResult, with a wheel sound at the start and a win sound at the end when lastPayout
 * is positive. Wallet, message, control highlights and recent history all come from that same
 * state. Two MediaPlayer instances live as long as the screen stays in composition and are
 * released when it leaves.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvirix.app.R

@Composable
fun SpinWheelScreen(
    viewModel: SpinWheelViewModel,
    onBack: () -> Unit,
) {
    // Every field read below comes from this one snapshot, so a new emission recomposes the whole
    // screen.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // Fixed chip values for the bet row; a betAmount outside this list leaves no chip highlighted.
    val options = listOf(10, 50, 100, 500, 1000)
    // Kept across recompositions so the wheel angle accumulates over spins instead of resetting to
    // zero.
    val rotation = remember { Animatable(0f) }

    // MediaPlayer.create returns null when the player can't be created, which is why every later
    // use goes through ?. calls.
    val wheelSound = remember { MediaPlayer.create(context, R.raw.wheel_sound) }
    val winSound = remember { MediaPlayer.create(context, R.raw.winning_music) }
    // Keyed on Unit, so the players are released once, when the screen leaves composition, not on
    // each recomposition.
    DisposableEffect(Unit) {
        onDispose {
            wheelSound?.release()
            winSound?.release()
        }
    }

    // Runs again whenever spinTrigger changes; if it changes mid-animation, the running coroutine
    // is cancelled and the new spin starts from the current angle.
    LaunchedEffect(state.spinTrigger) {
        // Skips the initial value so opening the screen doesn't spin the wheel.
        if (state.spinTrigger <= 0) return@LaunchedEffect
        wheelSound?.start()
        // Three full turns plus the angle for the result: the middle of a red (67.5) or a blue
        // (112.5) section under the pointer.
        val targetFaceAngle = if (state.lastResult == "RED") 67.5f else 112.5f
        // Adds three turns to the last whole turn, so rotation keeps growing across spins and each
        // spin ends at its result's angle. Starting from 0, a RED spin ends at 0 + 1080 + 67.5 = 1147.5 degrees.
        val targetRotation = rotation.value - rotation.value % 360f + 1080f + targetFaceAngle
        // Continuing the example, a BLUE spin that starts at 1147.5 goes to 1147.5 - 67.5 + 1080 +
        // 112.5 = 2272.5 degrees. Both 67.5 and 112.5 land mid-section, since drawing section 0 at
        // the top makes the pointer fall on section 6 (red) and section 5 (blue).
        rotation.animateTo(
            targetValue = targetRotation,
            animationSpec = tween(durationMillis = 1600, easing = FastOutSlowInEasing)
        )
        // Runs only after animateTo finishes, so the win sound plays when the wheel stops, and not
        // at all if the spin is cancelled.
        if (state.lastPayout > 0.0) winSound?.start()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF0F172A), Color(0xFF1E1B4B), Color(0xFF0F172A))))
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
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
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                ) { Text("Back") }
                Spacer(Modifier.width(10.dp))
                Text("SPIN WHEEL", color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
            }
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = Color(0xFF1E293B),
                border = BorderStroke(1.dp, Color(0xFF334155))
            ) {
                // Two decimals via the default-locale format, so a wallet of 1234.5 shows as
                // ₹1234.50.
                Text(
                    "₹%.2f".format(state.wallet),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = Color(0xFF34D399),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Pointer
            Text("▼", color = Color(0xFFFBBF24), fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
            // The rotation is applied in the graphics layer, so each animation frame rotates the
            // drawn wheel without re-running the Canvas drawing; the pointer above stays fixed
            // because it sits outside this Box.
            Box(
            modifier = Modifier
                .size(220.dp)
                .graphicsLayer { rotationZ = rotation.value },
            contentAlignment = Alignment.Center
        ) {
            Canvas(modifier = Modifier.fillMaxSize()) {
                val sections = 8
                val sweep = 360f / sections
                // Even indices are red and odd ones blue, each 45 degrees wide; section 0 starts
                // at -90, which is twelve o'clock in Canvas angles.
                repeat(sections) { i ->
                    drawArc(
                        color = if (i % 2 == 0) Color(0xFFEF4444) else Color(0xFF3B82F6),
                        startAngle = -90f + (sweep * i),
                        sweepAngle = sweep,
                        useCenter = true
                    )
                }
                // Dark hub over the wheel centre; on a 220.dp box its radius is about 39.6.dp.
                drawCircle(
                    color = Color(0xFF0F172A),
                    radius = size.minDimension * 0.18f
                )
            }
            // A child of the rotated Box, so this label turns with the wheel.
            Text(
                text = "1.94x",
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        }

        // The banner shows only for non-blank messages, and lastPayout picks the green or grey
        // styling.
        if (!state.message.isNullOrBlank()) {
            val success = state.lastPayout > 0.0
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                color = if (success) Color(0xFF064E3B) else Color(0xFF1E293B),
                border = BorderStroke(1.dp, if (success) Color(0xFF10B981) else Color(0xFF475569))
            ) {
                Text(
                    state.message ?: "",
                    modifier = Modifier.padding(10.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each pair gives the choice string sent to setChoice and the fill used while it is
            // selected.
            listOf(Pair("RED", Color(0xFFDC2626)), Pair("BLUE", Color(0xFF2563EB))).forEach { (choice, activeColor) ->
                val active = state.selectedChoice == choice
                // Enabled follows state.isSpinning from the view model, not the local animation,
                // so controls can unlock before the wheel stops if the state clears first.
                Button(
                    onClick = { viewModel.setChoice(choice) },
                    modifier = Modifier
                        .weight(1f)
                        .height(56.dp),
                    enabled = !state.isSpinning,
                    shape = RoundedCornerShape(14.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (active) activeColor else Color(0xFF1E293B)
                    ),
                    border = BorderStroke(2.dp, if (active) Color(0xFFFBBF24) else Color(0xFF334155))
                ) {
                    Text("$choice (1.94x)", color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                }
            }
        }

        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            Text("Bet Amount: ₹${state.betAmount}", color = Color(0xFFCBD5E1), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
            // Scrolls sideways so all five chips stay reachable on narrow screens.
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                options.forEach { chip ->
                    val active = state.betAmount == chip
                    Button(
                        onClick = { viewModel.setBetAmount(chip) },
                        enabled = !state.isSpinning,
                        shape = RoundedCornerShape(10.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = if (active) Color(0xFFF59E0B) else Color(0xFF1E293B),
                            contentColor = if (active) Color.Black else Color.White
                        )
                    ) { Text("₹$chip", fontSize = 13.sp, fontWeight = FontWeight.Bold) }
                }
            }
        }
        // Spin only calls the view model; the animation starts later, when the view model
        // publishes a new spinTrigger.
        Button(
            onClick = { viewModel.spin() },
            modifier = Modifier.fillMaxWidth().height(52.dp),
            enabled = !state.isSpinning,
            shape = RoundedCornerShape(14.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color(0xFF10B981),
                contentColor = Color.Black
            )
        ) {
            Text(
                if (state.isSpinning) "SPINNING..." else "SPIN WHEEL (₹${state.betAmount})",
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold
            )
        }
        if (state.history.isNotEmpty()) {
            Text("Recent Spins", color = Color(0xFF94A3B8), fontSize = 12.sp, fontWeight = FontWeight.Bold)
            Row(
                modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Shows at most the first eight history entries in their list order.
                state.history.take(8).forEach { h ->
                    val won = h.payout_amount > 0.0
                    Surface(
                        shape = RoundedCornerShape(8.dp),
                        color = if (won) Color(0xFF065F46) else Color(0xFF334155)
                    ) {
                        // A win shows the payout and a loss the stake, cut by toInt toward zero,
                        // so a payout of 19.4 reads "+₹19".
                        val amount = if (won) h.payout_amount else h.bet_amount
                        val sign = if (won) "+₹" else "-₹"
                        Text(
                            "${h.result} • $sign${amount.toInt()}",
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
