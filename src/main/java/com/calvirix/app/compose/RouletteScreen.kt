/*
 * Draws a European roulette wheel and betting table driven by the state flow of a
 * RouletteViewModel, and plays the spin result. RouletteScreen collects the state and sends every
 * tap on a number or outside zone to viewModel.placeBet with the current chip. When the phase
 * turns to RESULT with a winning zone, an effect spins the wheel and ball to that number's slice,
 * makes the ball hop outward and then picks a win or lose sound from the stakes. BettingCell draws
 * one tappable zone and shows a stake badge for the amount kept under that zone in state.userBets.
 * The sound players are remembered across recompositions and released when the screen leaves
 * composition.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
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
import kotlinx.coroutines.launch

// --- Betting Cell with Chip ---
@Composable
fun BettingCell(
    label: String,
    zoneId: Int,
    betAmount: Int?,
    bgColor: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    val goldColor = Color(0xFFFFD700)
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(6.dp))
            .background(bgColor)
            .border(1.dp, Color.White.copy(alpha = 0.3f), RoundedCornerShape(6.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(label, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            
            // The badge shows only for a positive stake: a zone with no entry in userBets (null)
            // or a zero stake shows the label alone.
            if (betAmount != null && betAmount > 0) {
                Box(
                    modifier = Modifier
                        .background(Color.Yellow, RoundedCornerShape(4.dp))
                        .padding(horizontal = 4.dp, vertical = 1.dp)
                ) {
                    Text(
                        text = "₹$betAmount",
                        color = Color.Black,
                        fontSize = 9.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}

// --- Main Compose Roulette Screen ---
@Composable
fun RouletteScreen(viewModel: RouletteViewModel) {
    // Each new state emitted by the view model recomposes the screen.
    val state by viewModel.state.collectAsState()
    // Kept across recompositions, it starts at 10, the smallest chip, and sets the amount of every
    // placeBet call made from this screen.
    var selectedChip by remember { mutableStateOf(10) } 
    val chips = listOf(10, 50, 100, 500, 1000)
    
    val context = LocalContext.current
    // Sound effects
    val spinSound = remember { MediaPlayer.create(context, R.raw.spin_sound) }
    val winSound = remember { MediaPlayer.create(context, R.raw.win_sound) }
    val loseSound = remember { MediaPlayer.create(context, R.raw.lose_sound) }

    // Theme Colors
    val rouletteGreen = Color(0xFF006400)
    val rouletteRed = Color(0xFFD32F2F)
    val rouletteBlack = Color(0xFF1E1E1E)
    val rouletteGold = Color(0xFFFFD700)

    // --- Animation States ---
    val rotationDegrees = remember { Animatable(0f) }
    // Both Animatables keep their last value between rounds, so animateTo starts from the previous
    // result angle and covers only the difference to the new target.
    val ballRotationDegrees = remember { Animatable(0f) }
    // A 0–1 fraction that pushes the ball outward and tells the status text when to show the
    // winning number.
    val ballHopRadius = remember { mutableFloatStateOf(0f) }
    
    // Standard European Wheel Numbers (0-36)
    val rouletteNumbers = listOf(
        0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11, 30, 8, 23, 10, 
        5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26
    )
    // The red numbers, for the wheel, the betting table and the outside bets alike.
    val redNumbers = listOf(1,3,5,7,9,12,14,16,18,19,21,23,25,27,30,32,34,36)
    // About 9.73° per pocket; pocket i of rouletteNumbers sits at i * sliceAngle from the top,
    // e.g. 17 at index 8 sits at about 77.8°.
    val sliceAngle = 360f / 37

    // --- Logic: Handle Spin Trigger and Sounds ---
    LaunchedEffect(state.phase, state.winningZone) {
        if (state.phase == GamePhase.RESULT && state.winningZone != null) {
            // winningZone is text; a value that doesn't parse as a number is treated as 0.
            val winNum = state.winningZone?.toIntOrNull() ?: 0
            val index = rouletteNumbers.indexOf(winNum)
            // E.g. winning number 19 is at index 3, giving a target of about 29.2°.
            val targetAngle = index * sliceAngle
            
            spinSound?.start() // Start ambient wheel spin
            
            // Puts the ball back on its inner track before the spin starts.
            ballHopRadius.floatValue = 0f
            
            // Both spins run in child coroutines next to the delay below. The wheel eases out
            // while the ball moves at a steady rate. The ball's layer sits inside the rotating
            // floor, so its angle on screen is the sum of both animations.
            launch { rotationDegrees.animateTo(targetAngle, tween(3000, easing = FastOutSlowInEasing)) }
            launch { ballRotationDegrees.animateTo(targetAngle, tween(3000, easing = LinearEasing)) }
            
            // Ball hop
            delay(3000) 
            // The 3000 ms delay matches the length of both spins, so the hop starts once they end.
            // It moves the fraction from 0 to 1 over one second.
            animate(0f, 1f, animationSpec = tween(1000)) { value, _ -> ballHopRadius.floatValue = value }

            // Sound Feedback after result display starts
            delay(500)
            // Sound plays only if something was staked. A straight bet on the winning number or an
            // outside bet (zones 37–40: RED, BLACK, EVEN, ODD) that the number makes counts as a win.
            if (state.userBets.values.sum() > 0) {
                // The winning number yields one colour zone (37 red, 38 black) and one parity zone
                // (39 even, 40 odd); 0 yields none. E.g. 7 is red and odd, giving [37, 40].
                val outside = if (winNum == 0) emptyList() else listOf(if (winNum in redNumbers) 37 else 38, if (winNum % 2 == 0) 39 else 40)
                // Adds up stakes, not payouts. E.g. with 7 winning, 100 on 7 and 50 on BLACK give
                // 100 + 0 + 0 = 100, so the win sound plays.
                val winAmt = (state.userBets[winNum] ?: 0) + outside.sumOf { state.userBets[it] ?: 0 }
                if (winAmt > 0) {
                    winSound?.start()
                } else {
                    loseSound?.start()
                }
            }
        } else if (state.phase == GamePhase.BETTING) {
            // A new betting round returns the ball to its inner track, which also brings back the
            // betting status text.
            ballHopRadius.floatValue = 0f
        }
    }

    // Cleanup MediaPlayers
    DisposableEffect(Unit) {
        // With the Unit key this runs once, when the screen leaves composition, and frees all
        // three players.
        onDispose {
            spinSound?.release()
            winSound?.release()
            loseSound?.release()
        }
    }

    // The column scrolls vertically, so the lazy grid inside it needs a bounded height; the fixed
    // 450 dp table column gives it one, since a lazy list with unbounded height fails at measure
    // time.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF121212))
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Info Bar
        Row(horizontalArrangement = Arrangement.SpaceBetween, modifier = Modifier.fillMaxWidth()) {
            Text("Balance: ₹${state.balance}", color = rouletteGold, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // Any phase other than BETTING shows "Spinning...".
            val timerText = if (state.phase == GamePhase.BETTING) "Place Bets: ${state.timeRemaining}s" else "Spinning..."
            // The red warning depends only on the time remaining, whatever the phase.
            Text(timerText, color = if(state.timeRemaining < 5) Color.Red else Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }

        Spacer(modifier = Modifier.height(24.dp))

        // On-Screen Status Text
        Box(modifier = Modifier.fillMaxWidth().height(60.dp), contentAlignment = Alignment.Center) {
            if (state.phase == GamePhase.BETTING) {
                Text("PLACE YOUR BET", color = Color.Green, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, style = TextStyle(shadow = Shadow(Color.Black, blurRadius = 8f)))
            } else if (state.phase == GamePhase.RESULT) {
                // "STOP BETTING" stays up during the spin and early in the hop; the winning number
                // appears once the fraction passes 0.8.
                if (ballHopRadius.floatValue > 0.8f) {
                    val winNum = state.winningZone?.toIntOrNull() ?: 0
                    // Determine color contrast for text
                    val winColor = when {
                        winNum == 0 -> Color.Green
                        // The same set as redNumbers, written out again here.
                        winNum in listOf(1,3,5,7,9,12,14,16,18,19,21,23,25,27,30,32,34,36) -> rouletteRed
                        else -> rouletteBlack
                    }
                    Text("NUMBER $winNum WINS!", color = winColor, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, style = TextStyle(shadow = Shadow(Color.White, blurRadius = 4f)))
                } else {
                    Text("STOP BETTING", color = Color.Red, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, style = TextStyle(shadow = Shadow(Color.Black, blurRadius = 8f)))
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // --- Static Outer Ring (Frame) ---
        Box(
            modifier = Modifier
                .size(260.dp)
                .clip(CircleShape)
                .background(Brush.radialGradient(listOf(Color(0xFF5D4037), Color(0xFF3E2723))))
                .border(8.dp, rouletteGold, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // --- The Spinning Floor ---
            Box(
                modifier = Modifier
                    .size(220.dp)
                    .graphicsLayer { rotationZ = rotationDegrees.value }
                    .clip(CircleShape)
                    .background(rouletteGreen)
                    .border(2.dp, rouletteGold, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // Wheel Numbers
                rouletteNumbers.forEachIndexed { index, number ->
                    val angle = index * sliceAngle
                    val isRed = number in redNumbers
                    val sliceColor = if (number == 0) Color.Green else if (isRed) rouletteRed else rouletteBlack
                    // Each label box fills the floor and turns by its pocket's angle, so text
                    // pinned to TopCenter sits at that pocket's place on the rim.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .graphicsLayer { rotationZ = angle }
                    ) {
                        Text(
                            text = number.toString(), color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold,
                            modifier = Modifier.align(Alignment.TopCenter).padding(top = 4.dp)
                        )
                    }
                }

                // --- The Moving Ball ---
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .graphicsLayer { rotationZ = ballRotationDegrees.value }
                ) {
                    // The ball's distance in from the top edge is 10 dp plus 20 dp times the hop
                    // fraction: 10 dp while spinning and 30 dp when the hop ends.
                    val baseRadiusPadding = 10.dp
                    val maxHopHeight = 20.dp
                    Box(
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.TopCenter)
                            .offset(y = baseRadiusPadding + (maxHopHeight * ballHopRadius.floatValue))
                            .clip(CircleShape)
                            .background(Color.White)
                            .border(1.dp, Color.LightGray, CircleShape)
                    )
                }

                // Center hub
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(Brush.radialGradient(listOf(rouletteGold, Color(0xFFB8860B))))
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // --- Betting Table UI ---
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(450.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(rouletteGreen)
                .border(2.dp, rouletteGold, RoundedCornerShape(12.dp))
                .padding(8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // Grid of Numbers (0-36)
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Zero takes the first cell and two spacers fill out its row of three, so 1–36
                // start a new row and lay out as 1,2,3 / 4,5,6 and so on.
                item {
                    BettingCell(
                        label = "0",
                        zoneId = 0,
                        betAmount = state.userBets[0],
                        bgColor = Color.Green,
                        modifier = Modifier.fillMaxWidth().height(45.dp),
                        onClick = { viewModel.placeBet(0, selectedChip) }
                    )
                }
                item { Spacer(modifier = Modifier.height(45.dp)) }
                item { Spacer(modifier = Modifier.height(45.dp)) }
                // Each number cell reads its own stake from userBets by number and bets the chip
                // selected at tap time.
                items((1..36).toList()) { num ->
                    val baseColor = if (num in redNumbers) rouletteRed else rouletteBlack
                    
                    BettingCell(
                        label = num.toString(),
                        zoneId = num,
                        betAmount = state.userBets[num],
                        bgColor = baseColor,
                        modifier = Modifier.fillMaxWidth().height(45.dp),
                        onClick = { viewModel.placeBet(num, selectedChip) }
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // Outside Bets Row
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                // Zones 37–40 must keep the same meaning as in the result logic above (37 red, 38
                // black, 39 even, 40 odd), or the sound will match the wrong bets.
                BettingCell("RED", 37, state.userBets[37], rouletteRed, Modifier.weight(1f).height(45.dp)) { viewModel.placeBet(37, selectedChip) }
                BettingCell("BLACK", 38, state.userBets[38], rouletteBlack, Modifier.weight(1f).height(45.dp)) { viewModel.placeBet(38, selectedChip) }
                BettingCell("EVEN", 39, state.userBets[39], Color.DarkGray, Modifier.weight(1f).height(45.dp)) { viewModel.placeBet(39, selectedChip) }
                BettingCell("ODD", 40, state.userBets[40], Color.DarkGray, Modifier.weight(1f).height(45.dp)) { viewModel.placeBet(40, selectedChip) }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // --- Chip Selector ---
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Tapping a chip sets selectedChip, which recomposes the row to highlight it in gold
            // with a white ring.
            chips.forEach { amount ->
                val isSelected = amount == selectedChip
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .background(
                            if (isSelected) rouletteGold else Color(0xFF333333),
                            CircleShape
                        )
                        .border(2.dp, if (isSelected) Color.White else Color.DarkGray, CircleShape)
                        .clickable { selectedChip = amount },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "₹$amount", 
                        color = if (isSelected) Color.Black else Color.White, 
                        fontSize = 12.sp, 
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }
}
