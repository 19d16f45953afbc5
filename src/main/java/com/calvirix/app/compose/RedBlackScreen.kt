/*
 * Draws one red/black betting round from the view model's state flow: balance and countdown, an
 * animated card reveal, tappable bet zones, a chip picker and a seed hash. RedBlackScreen collects
 * the state and keeps its own UI state for the chosen chip and the card animation. It hands each
 * zone's bet and the winning zone to ZoneBox, which draws one tappable zone and pulses its border
 * when that zone won. A LaunchedEffect keyed on phase and winning zone runs the reveal in order:
 * drop, flip sound, flip, win or lose sound, a four-second hold, then reset. The three
 * MediaPlayers are created once and released when the screen leaves composition.
 */
package com.calvirix.app.compose

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvirix.app.R
import kotlinx.coroutines.delay

/**
 * Taps never change bets locally; each zone tap calls viewModel.placeBet, and the screen redraws
 * from the state the view model emits back.
 */
@Composable
fun RedBlackScreen(viewModel: RedBlackViewModel) {
    val state by viewModel.state.collectAsState()
    // Held with remember, not rememberSaveable, so the chosen chip survives recomposition but
    // resets to 10 when the composition is recreated.
    var selectedChip by remember { mutableStateOf(10) } // Default 10₹
    // These are the amounts sent per tap, so one tap on a zone with 500 selected places 500.
    val chips = listOf(10, 50, 100, 500, 1000)

    val context = androidx.compose.ui.platform.LocalContext.current
    // MediaPlayer.create returns null when a player cannot be created, which is why every start
    // and release below uses a safe call.
    val flipSound = remember { android.media.MediaPlayer.create(context, R.raw.card_flip) }
    val winSound = remember { android.media.MediaPlayer.create(context, R.raw.win) }
    val loseSound = remember { android.media.MediaPlayer.create(context, R.raw.lose) }

    // Animation state for the card drop
    val cardOffsetY = remember { androidx.compose.animation.core.Animatable(-500f) }
    // The card starts 500 px above its slot and turned 180 degrees, so it falls in showing its
    // back; the flip later rotates it to 0.
    val cardRotationY = remember { androidx.compose.animation.core.Animatable(180f) }
    var showCard by remember { mutableStateOf(false) }
    var cardColorIsRed by remember { mutableStateOf(true) }

    // A change to either key cancels the running coroutine, including its animations and the
    // four-second delay. If the phase returns to BETTING mid-hold, the reset in the else branch
    // takes over.
    LaunchedEffect(state.phase, state.winningZone) {
        if (state.phase == GamePhase.RESULT && state.winningZone != null) {
            showCard = true
            // Only zone 1 counts as red; any other winning zone is drawn as black.
            cardColorIsRed = state.winningZone == 1

            // Drop from sky (0.5 secs)
            cardOffsetY.animateTo(
                targetValue = 0f,
                animationSpec = androidx.compose.animation.core.tween(500, easing = FastOutSlowInEasing)
            )
            
            // animateTo suspends until the drop ends, so the flip sound starts only once the card
            // has landed.
            flipSound?.start()

            // Flip to reveal front (0.6 secs)
            cardRotationY.animateTo(
                targetValue = 0f,
                animationSpec = androidx.compose.animation.core.tween(600, easing = androidx.compose.animation.core.LinearOutSlowInEasing)
            )

            // Play sound based on win/loss
            if (state.userBets.values.sum() > 0) {
                // A lose sound needs some bet on the board but none on the winner. For bets {1:
                // 50, 3: 10} and winning zone 2, the sum is 60 and zone 2's bet is 0, so the lose
                // sound plays. With no bets, neither sound plays.
                if ((state.userBets[state.winningZone] ?: 0) > 0) {
                    winSound?.start()
                } else {
                    loseSound?.start()
                }
            }

            // Wait 4 seconds to show results and then hide the card
            delay(4000)
            // Snapping back to the start values lets the next result replay the full drop and
            // flip. This block runs again only when a key changes.
            showCard = false
            cardOffsetY.snapTo(-500f)
            cardRotationY.snapTo(180f)
        } else if (state.phase == GamePhase.BETTING) {
            // This resets the card even when a result coroutine was cancelled before it reached
            // its own reset.
            showCard = false
            cardOffsetY.snapTo(-500f)
            cardRotationY.snapTo(180f)
        }
    }

    // The Unit key makes this effect run once, so the players are released only when the screen
    // leaves composition, not on recomposition.
    androidx.compose.runtime.DisposableEffect(Unit) {
        onDispose {
            flipSound?.release()
            winSound?.release()
            loseSound?.release()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF0A2E12), Color(0xFF061A0A))
                )
            )
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Top Info Row (Timer & Balance)
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                "Balance: ₹${state.balance}",
                color = Color.Yellow,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // The colour checks only timeRemaining, not the phase. With 4 seconds left the text is
            // red; with 5 it is white.
            Text(
                text = if (state.phase == GamePhase.BETTING) "Place Bets: ${state.timeRemaining}s" else "Result Phase",
                color = if (state.timeRemaining < 5) Color.Red else Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
        }

        Spacer(Modifier.height(24.dp))

        // Game Card Center Area
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0x22FFFFFF))
                .border(2.dp, Color(0x55FFD700), RoundedCornerShape(16.dp)),
            contentAlignment = Alignment.Center
        ) {
            if (showCard) {
                Box(
                    modifier = Modifier
                        .size(100.dp, 140.dp)
                        .graphicsLayer {
                            // translationY is in pixels: -500 puts the card above its slot and 0
                            // is its resting place.
                            translationY = cardOffsetY.value
                            rotationY = cardRotationY.value
                            // Scaling the camera distance by density keeps the flip's perspective
                            // similar across screen densities.
                            cameraDistance = 12f * density
                        }
                ) {
                    // Past 90 degrees the card faces away, so its back is drawn. The face swaps to
                    // the front as the flip crosses 90. Reading the value here recomposes this
                    // part on every animation frame.
                    if (cardRotationY.value > 90f) {
                        // Back of Card (Hidden)
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color(0xFF8B0000))
                                .border(4.dp, Color.White, RoundedCornerShape(8.dp)),
                            contentAlignment = Alignment.Center
                        ) {
                            Text("Lumora", color = Color.White, fontWeight = FontWeight.Bold)
                        }
                    } else {
                        // Front of Card (Revealed Ace)
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(RoundedCornerShape(8.dp))
                                .background(Color.White)
                                .border(1.dp, Color.LightGray, RoundedCornerShape(8.dp))
                                .padding(8.dp)
                        ) {
                            // The suit and its colour both follow cardColorIsRed: hearts in red,
                            // spades in black.
                            val color = if (cardColorIsRed) Color.Red else Color.Black
                            val suit = if (cardColorIsRed) "♥" else "♠"
                            
                            // Top Left
                            Text("A\n$suit", color = color, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.TopStart))
                            // Center
                            Text(suit, color = color, fontSize = 48.sp, modifier = Modifier.align(Alignment.Center))
                            // Bottom Right
                            Text("A\n$suit", color = color, fontSize = 24.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.BottomEnd).graphicsLayer { rotationZ = 180f })
                        }
                    }
                }
            } else {
                // Shown whenever showCard is false, including during the betting phase and after
                // the result hold ends.
                Text(
                    text = "Waiting for cards...",
                    color = Color.White.copy(0.5f),
                    fontSize = 18.sp
                )
            }
        }

        Spacer(Modifier.height(24.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // RED BLACK ZONE
            Row(modifier = Modifier.fillMaxWidth().height(110.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Zone IDs 1 and 2 are the keys used in userBets and winningZone. The lambda is
                // rebuilt on each recomposition, so it sends the currently selected chip.
                ZoneBox("RED", 1, "1:1", Color(0xFFD32F2F), Modifier.weight(1f), state.userBets[1] ?: 0, state.winningZone) {
                    viewModel.placeBet(1, selectedChip)
                }
                ZoneBox("BLACK", 2, "1:1", Color(0xFF1E1E1E), Modifier.weight(1f), state.userBets[2] ?: 0, state.winningZone) {
                    viewModel.placeBet(2, selectedChip)
                }
            }

            // SIDE BETS ZONE
            Row(
                modifier = Modifier.fillMaxWidth().height(90.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each Triple holds the zone ID, the label and the payout text. The payout strings
                // are only displayed here, not used in any calculation.
                val sideBets = listOf(
                    Triple(3, "PAIR", "1:2"),
                    Triple(4, "COLOR", "1:3"),
                    Triple(5, "SEQ", "1:5"),
                    Triple(6, "P.SEQ", "1:10"),
                    Triple(7, "SET", "1:15")
                )
                // Each side-bet zone gets an equal weight, so the five share the row width, with 6
                // dp gaps between them.
                sideBets.forEach { (zoneId, name, multiplier) ->
                    ZoneBox(name, zoneId, multiplier, Color(0xFF2E7D32), Modifier.weight(1f), state.userBets[zoneId] ?: 0, state.winningZone) {
                        viewModel.placeBet(zoneId, selectedChip)
                    }
                }
            }
        }

        Spacer(Modifier.height(24.dp))

        // Betting Progress Status
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            // The banner follows the phase. During RESULT, the winner text shows only while the
            // card is up. After the hold, it reads STOP BETTING until the phase changes.
            if (state.phase == GamePhase.BETTING) {
                Text(
                    text = "PLACE YOUR BET",
                    color = Color.Green,
                    fontSize = 26.sp,
                    fontWeight = FontWeight.ExtraBold,
                    style = androidx.compose.ui.text.TextStyle(
                        shadow = androidx.compose.ui.graphics.Shadow(
                            color = Color.Black,
                            blurRadius = 8f
                        )
                    )
                )
            } else if (state.phase == GamePhase.RESULT) {
                if (showCard) {
                    // Any winning zone other than 1, side-bet zones included, reads as BLACK WINS
                    // here.
                    Text(
                        text = if (state.winningZone == 1) "RED WINS!" else "BLACK WINS!",
                        color = Color(0xFFFFD700),
                        fontSize = 28.sp,
                        fontWeight = FontWeight.ExtraBold,
                        style = androidx.compose.ui.text.TextStyle(
                            shadow = androidx.compose.ui.graphics.Shadow(
                                color = Color.Black,
                                blurRadius = 8f
                            )
                        )
                    )
                } else {
                    Text(
                        text = "STOP BETTING",
                        color = Color.Red,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.ExtraBold,
                        style = androidx.compose.ui.text.TextStyle(
                            shadow = androidx.compose.ui.graphics.Shadow(
                                color = Color.Black,
                                blurRadius = 8f
                            )
                        )
                    )
                }
            }
        }

        Spacer(Modifier.height(16.dp))

        // CHIP SELECTION BAR
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Tapping a chip only changes which amount later zone taps send; bets already placed
            // stay as they are.
            chips.forEach { chip ->
                val isSelected = chip == selectedChip
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(if (isSelected) Color(0xFFFFD700) else Color(0xFF222222), RoundedCornerShape(28.dp))
                        .border(2.dp, if (isSelected) Color.White else Color.DarkGray, RoundedCornerShape(28.dp))
                        .clickable { selectedChip = chip },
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

        Spacer(Modifier.height(16.dp))

        // take(16) shows at most the first 16 characters. A shorter hash is shown whole, still
        // followed by the ellipsis.
        Text(
            text = "Provably Fair Hash: ${state.serverSeedHash.take(16)}...",
            color = Color.Gray,
            fontSize = 12.sp
        )
    }
}

/**
 * Draws one bet zone: its label, payout text, a badge for the user's stake, and a pulsing gold
 * border when winningZone equals zoneId.
 */
@Composable
fun ZoneBox(
    name: String,
    zoneId: Int,
    multiplier: String,
    color: Color,
    modifier: Modifier,
    betAmount: Int,
    winningZone: Int?,
    onPlaceBet: () -> Unit
) {
    val isWinner = winningZone == zoneId
    // The infinite transition runs in every ZoneBox, but only a winning zone uses its value.
    val infiniteTransition = androidx.compose.animation.core.rememberInfiniteTransition()
    // Alpha goes from 0.3 to 1.0 over 500 ms and then back (Reverse), so one full pulse takes one
    // second.
    val glowAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 1.0f,
        animationSpec = androidx.compose.animation.core.infiniteRepeatable(
            animation = androidx.compose.animation.core.tween(500),
            repeatMode = androidx.compose.animation.core.RepeatMode.Reverse
        )
    )

    // A winning zone gets a 4 dp gold border whose alpha follows the pulse; every other zone gets
    // a 1 dp faint white border.
    val borderColor = if (isWinner) Color(0xFFFFD700).copy(alpha = glowAlpha) else Color.White.copy(0.2f)
    val borderWidth = if (isWinner) 4.dp else 1.dp

    // Modifier order matters. clip comes before background and clickable, so the fill and the
    // touch ripple stay inside the rounded corners. The padding comes after clickable, so the tap
    // area still covers the whole zone.
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(color)
            .border(borderWidth, borderColor, RoundedCornerShape(12.dp))
            .clickable { onPlaceBet() }
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(name, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.ExtraBold, textAlign = TextAlign.Center)
            Text(multiplier, color = Color(0xFFFFD700), fontSize = 11.sp, fontWeight = FontWeight.Bold)
            
            // The stake badge appears only for a positive amount; the screen passes 0 for zones
            // with no entry in userBets.
            if (betAmount > 0) {
                Spacer(Modifier.height(8.dp))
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
