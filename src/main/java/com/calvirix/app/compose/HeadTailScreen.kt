/*
 * Renders a coin-toss betting screen from the state flow of HeadTailViewModel, recomposing
 * whenever that state changes. A LaunchedEffect keyed on the phase and winning zone runs the coin
 * flip, the sounds and the timed reset. The coin's rotation lives in one Animatable, which both
 * the graphics layer and the face-letter choice read. Taps on the HEAD and TAIL buttons send the
 * zone id and the selected chip amount to viewModel.placeBet. A DisposableEffect releases the
 * three sound players when the screen leaves composition.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvirix.app.R
import kotlinx.coroutines.delay

@Composable
fun HeadTailScreen(viewModel: HeadTailViewModel) {
    val state by viewModel.state.collectAsState()
    // Starts at 10, the first chip, and survives recomposition but is lost if the screen leaves
    // composition.
    val selectedChip = remember { mutableStateOf(10) }
    val chipOptions = listOf(10, 50, 100, 500, 1000)
    
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Coin rotation in degrees. It is read by graphicsLayer for the 3D turn and by the face check
    // below.
    val rotationY = remember { Animatable(0f) }
    var showingResult by remember { mutableStateOf(false) }
    
    // MediaPlayer.create returns null when it cannot build a player, so every use goes through ?.
    // calls. remember creates each player once for the screen's lifetime.
    val flipSound = remember { MediaPlayer.create(context, R.raw.coin_flip) }
    val winSound = remember { MediaPlayer.create(context, R.raw.win_cheer) }
    val loseSound = remember { MediaPlayer.create(context, R.raw.lose_sad) }

    // Flip the coin when a result arrives, reset it when betting starts
    LaunchedEffect(state.phase, state.winningZone) {
        // A RESULT phase with a null winningZone does nothing, so the coin stays where it is.
        if (state.phase == GamePhase.RESULT && state.winningZone != null) {
            showingResult = true
            flipSound?.start()
            
            // HEAD = ID 1, TAIL = ID 2 for this game
            val isHead = state.winningZone == "HEAD" || state.winningZone == "1"
            // 1080 is three full turns and ends at 0 modulo 360, which shows "H". 1260 is 1080 +
            // 180 and ends at 180 modulo 360, which falls in 90..270 and shows "T".
            val targetRotation = if (isHead) 1080f else 1260f
            
            // This suspends for the full 2000 ms. If phase or winningZone changes first, the
            // effect is cancelled and the animation stops where it is.
            rotationY.animateTo(
                targetValue = targetRotation,
                animationSpec = tween(durationMillis = 2000)
            )
            
            // userBets is keyed by zone id, and a missing key counts as 0. Example: userBets = {2:
            // 50} with HEAD winning gives winningBet 0. The map is not empty, so the lose sound
            // plays. With no bets at all, no sound plays.
            val winningBet = state.userBets[if (isHead) 1 else 2] ?: 0
            if (winningBet > 0) {
                winSound?.start()
            } else if (state.userBets.isNotEmpty()) {
                loseSound?.start()
            }
            
            // The result is held for 3 s, then hidden and the coin snaps back to 0. If the phase
            // changes sooner, this coroutine is cancelled and the BETTING branch does the reset
            // instead.
            delay(3000)
            showingResult = false
            rotationY.snapTo(0f)
            
        } else if (state.phase == GamePhase.BETTING) {
            // snapTo jumps without animating, so the coin shows "H" as soon as betting opens.
            showingResult = false
            rotationY.snapTo(0f)
        }
    }

    // The Unit key means this effect is set up once. onDispose runs only when the screen leaves
    // composition, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            flipSound?.release()
            winSound?.release()
            loseSound?.release()
        }
    }

    val gradientBg = Brush.verticalGradient(listOf(Color(0xFF0F0C29), Color(0xFF302B63), Color(0xFF24243E)))

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(gradientBg)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = "Head & Tail",
                color = Color(0xFFFFD700),
                fontSize = 24.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Column(horizontalAlignment = Alignment.End) {
                Text(text = "Balance: ₹${state.balance}", color = Color(0xFFFFD700), fontWeight = FontWeight.Bold)
                // The red colour depends only on timeRemaining, so it also applies to the
                // "Flipping..." label if timeRemaining is below 5 then.
                Text(
                    text = if (state.phase == GamePhase.BETTING) "Place Bets: ${state.timeRemaining}s" else "Flipping...",
                    color = if (state.timeRemaining < 5) Color.Red else Color.White,
                    fontWeight = FontWeight.Bold
                )
            }
        }

        Spacer(modifier = Modifier.height(40.dp))

        // 3D Flipping Coin
        val currentRotation = rotationY.value
        // Example: 1260 % 360 = 180, which is in range, so the back is showing. During the spin
        // the value passes through this range on every turn, so the letter alternates between H
        // and T.
        val isBackSide = (currentRotation % 360f) in 90f..270f
        val coinText = if (isBackSide) "T" else "H"
        
        Box(
            modifier = Modifier
                .size(180.dp)
                .graphicsLayer {
                    this.rotationY = rotationY.value
                    // Multiplying by density keeps the perspective depth the same across screen
                    // densities.
                    cameraDistance = 12f * density
                }
                .clip(CircleShape)
                .background(Brush.radialGradient(listOf(Color(0xFFFFDF00), Color(0xFFDAA520))))
                .border(8.dp, Color(0xFFFFF8DC), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = coinText,
                // Counter-rotate the letter so it is not mirrored on the back side
                modifier = Modifier.graphicsLayer { if (isBackSide) this.rotationY = 180f },
                color = Color(0xFF8B6508),
                fontSize = 80.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Result Text
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            if (state.phase == GamePhase.BETTING) {
                Text(
                    text = "PLACE YOUR BET", 
                    color = Color.Green, 
                    fontSize = 26.sp, 
                    fontWeight = FontWeight.ExtraBold,
                    style = TextStyle(shadow = Shadow(color = Color.Black, blurRadius = 8f))
                )
            } else if (state.phase == GamePhase.RESULT) {
                // showingResult becomes true when the flip starts, so the winner text appears
                // during the spin and stays for 3 s after landing. RESULT before the effect runs,
                // or after that hold, shows "STOP BETTING".
                if (showingResult) {
                    Text(
                        text = if (state.winningZone == "1" || state.winningZone == "HEAD") "HEAD WINS!" else "TAIL WINS!",
                        color = Color(0xFFFFD700),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.ExtraBold,
                        style = TextStyle(shadow = Shadow(color = Color.Black, blurRadius = 8f))
                    )
                } else {
                    Text(
                        text = "STOP BETTING", 
                        color = Color.Red, 
                        fontSize = 26.sp, 
                        fontWeight = FontWeight.ExtraBold,
                        style = TextStyle(shadow = Shadow(color = Color.Black, blurRadius = 8f))
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Betting Zones (HEAD and TAIL)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Head is ID 1, Tail is ID 2
            ZoneBetButton("HEAD", 1, Color(0xFFD32F2F), state.userBets[1] ?: 0, Modifier.weight(1f)) {
                // Clicks are passed on in every phase, and this screen does no phase or balance
                // check itself. The chip value is read at click time, not at composition time.
                viewModel.placeBet(1, selectedChip.value)
            }
            ZoneBetButton("TAIL", 2, Color(0xFF1976D2), state.userBets[2] ?: 0, Modifier.weight(1f)) {
                viewModel.placeBet(2, selectedChip.value)
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Chips
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Tapping a chip only changes selectedChip. That recomposes the row so the chosen chip
            // is drawn gold with a white border.
            chipOptions.forEach { chip ->
                val isSelected = selectedChip.value == chip
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(
                            color = if (isSelected) Color(0xFFFFD700) else Color(0xFF2C2C2C),
                            shape = CircleShape
                        )
                        .border(2.dp, if (isSelected) Color.White else Color.DarkGray, CircleShape)
                        .clickable { selectedChip.value = chip },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "₹$chip",
                        color = if (isSelected) Color.Black else Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Draws one betting zone as an outlined button whose fill is activeColor at 20% alpha and whose
 * border is activeColor. It shows the label, the fixed "1:2" text and the amount already staked.
 */
@Composable
fun ZoneBetButton(
    text: String,
    zoneId: Int,
    activeColor: Color,
    betAmount: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(100.dp),
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.outlinedButtonColors(containerColor = activeColor.copy(alpha = 0.2f)),
        border = BorderStroke(2.dp, activeColor)
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
            Text("1:2", color = Color(0xFFFFD700), fontSize = 12.sp)
            // The yellow stake badge and its spacer appear only for a positive amount, so a zone
            // with no bet stays shorter inside its fixed 100 dp height.
            if (betAmount > 0) {
                Spacer(modifier = Modifier.height(8.dp))
                Box(
                    modifier = Modifier
                        .background(Color.Yellow, RoundedCornerShape(12.dp))
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                ) {
                    Text("₹$betAmount", color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
    }
}
