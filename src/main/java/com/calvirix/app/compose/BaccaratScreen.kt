/*
 * Draws a baccarat betting table from the view model's state flow and plays a timed deal animation
 * when a round reaches its result. BaccaratScreen keeps the chosen chip locally and sends taps on
 * the three zone buttons to viewModel.placeBet, using zone ids 1 for Player, 2 for Banker and 3
 * for Tie. A LaunchedEffect keyed on phase and winning zone runs three Animatables and three
 * MediaPlayer sounds in sequence, then resets them. AnimatedCard reads those animated values on
 * each recomposition. A DisposableEffect releases the players when the screen leaves composition.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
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
fun BaccaratScreen(viewModel: BaccaratViewModel) {
    // collectAsState triggers a recomposition on every new emission, and every branch below reads
    // from this one snapshot.
    val state by viewModel.state.collectAsState()
    // The chip choice lives only in this composable, so remember keeps it across recompositions
    // but not across a configuration change; it starts at 10, the first entry in chips.
    var selectedChip by remember { mutableStateOf(10) }
    val chips = listOf(10, 50, 100, 500, 1000)
    
    val context = LocalContext.current
    
    // SOUND EFFECTS
    val flipSound = remember { MediaPlayer.create(context, R.raw.card_flip) }
    // MediaPlayer.create returns null when the resource can't be prepared, which is why every call
    // below uses ?. on these players; remember keeps a single player per screen instance instead
    // of creating one on each recomposition.
    val winSound = remember { MediaPlayer.create(context, R.raw.win) }
    val loseSound = remember { MediaPlayer.create(context, R.raw.lose) }

    // COLORS
    val BgDark = Color(0xFF1565C0)
    val BgMid = Color(0xFF0D47A1)
    val ElectricBlue = Color(0xFF1E88E5)
    val BankerRed = Color(0xFFD32F2F)
    val TieGreen = Color(0xFF43A047)
    val GoldAccent = Color(0xFFFFD700)
    
    // CARD ANIMATION STATES
    val playerCardOffsetY = remember { Animatable(-500f) }
    // Both cards start 500 pixels above their slots (graphicsLayer translation is in pixels), and
    // a rotation of 180 shows the card back.
    val bankerCardOffsetY = remember { Animatable(-500f) }
    val cardRotationY = remember { Animatable(180f) }
    var showCards by remember { mutableStateOf(false) }

    // Because the effect is keyed on both phase and winningZone, a change to either one cancels
    // the running coroutine and starts it again, so a move to BETTING during the 4-second wait
    // cancels the reset at the end and the BETTING branch does it instead.
    LaunchedEffect(state.phase, state.winningZone) {
        // A RESULT phase with a null winner leaves the cards hidden, so the status box shows STOP
        // BETTING until a winner arrives.
        if (state.phase == GamePhase.RESULT && state.winningZone != null) {
            showCards = true
            
            // Deal the cards one by one, then flip them
            // Player Card (Left)
            flipSound?.start()
            // animateTo suspends until the animation ends, so the steps run strictly in order: a
            // 400 ms deal, a 200 ms pause, a 400 ms deal, a 300 ms pause and a 600 ms flip, about
            // 1.9 seconds before any result sound.
            playerCardOffsetY.animateTo(0f, tween(400, easing = FastOutSlowInEasing))
            delay(200)
            
            // Banker Card (Right)
            flipSound?.start()
            bankerCardOffsetY.animateTo(0f, tween(400, easing = FastOutSlowInEasing))
            delay(300)

            // Flip both cards face up
            flipSound?.start()
            // Going from 180 down to 0 passes 90 partway through, which is the point where
            // AnimatedCard swaps the back for the face.
            cardRotationY.animateTo(0f, tween(600, easing = LinearOutSlowInEasing))
            
            // --- SOUND LOGIC ---
            val winner = state.winningZone?.toIntOrNull() ?: 1
            // This is the total across all zones, and if nothing was bet neither sound plays.
            val betPlaced = state.userBets.values.sum() > 0
            
            if (betPlaced) {
                // If we bet and won, play WIN. Otherwise play LOSE.
                val betOnWinner = state.userBets[winner] ?: 0
                if (betOnWinner > 0) {
                    winSound?.start()
                } else {
                    loseSound?.start()
                }
            }

            // WAIT BEFORE RESET (4 Seconds)
            delay(4000)
            
            // RESET TABLE FOR NEW ROUND
            showCards = false
            // snapTo jumps without animating, so the next deal starts from the hidden, face-down
            // position; this line is reached only if the effect wasn't cancelled during the wait.
            playerCardOffsetY.snapTo(-500f)
            bankerCardOffsetY.snapTo(-500f)
            cardRotationY.snapTo(180f)
        } else if (state.phase == GamePhase.BETTING) {
            // Reset visual state when betting starts
            showCards = false
            // This is the same reset as above, for the case where BETTING arrives and cancels the
            // result branch before it finishes.
            playerCardOffsetY.snapTo(-500f)
            bankerCardOffsetY.snapTo(-500f)
            cardRotationY.snapTo(180f)
        }
    }
    
    // CLEANUP SOUNDS
    DisposableEffect(Unit) {
        // The effect is keyed on Unit, so this runs once when the screen leaves composition and
        // frees the native resources of all three players.
        onDispose { 
            flipSound?.release()
            winSound?.release()
            loseSound?.release()
        }
    }

    // verticalScroll comes before padding, so the padding sits inside the scrolling content.
    Column(
        modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(BgDark, BgMid))).verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // HEADER (Balance & Timer)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                "Balance: ₹${state.balance}",
                color = GoldAccent,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold
            )
            // Any phase other than BETTING shows "Dealing...".
            val timeText = if (state.phase == GamePhase.BETTING) "Place Bets: ${state.timeRemaining}s" else "Dealing..."
            // The timer turns red below 5 seconds in any phase, not only during betting.
            val timeColor = if (state.timeRemaining < 5) Color.Red else Color.White
            Text(timeText, color = timeColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
        
        Spacer(modifier = Modifier.height(24.dp))

        // CARDS DISPLAY AREA
        Row(
            modifier = Modifier.fillMaxWidth().height(160.dp),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // PLAYER SIDE
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("PLAYER", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(bottom = 8.dp))
                // Both cards share cardRotationY, so they flip together even though they are dealt
                // one after the other.
                if (showCards) {
                    AnimatedCard(offsetY = playerCardOffsetY.value, rotationY = cardRotationY.value, isRed = false)
                } else {
                    CardPlaceholder()
                }
            }

            // BANKER SIDE
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("BANKER", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold, modifier = Modifier.padding(bottom = 8.dp))
                if (showCards) {
                    AnimatedCard(offsetY = bankerCardOffsetY.value, rotationY = cardRotationY.value, isRed = true)
                } else {
                    CardPlaceholder()
                }
            }
        }

        Spacer(modifier = Modifier.height(30.dp))

        // BET BUTTONS
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // The zone ids passed here must match the strings "1", "2" and "3" that the result
            // message and BaccaratBetButton compare against; the odds strings are only shown as
            // labels.
            BaccaratBetButton("PLAYER", "1:1", ElectricBlue, state.userBets[1] ?: 0, state.winningZone, 1) { viewModel.placeBet(1, selectedChip) }
            BaccaratBetButton("TIE", "8:1", TieGreen, state.userBets[3] ?: 0, state.winningZone, 3) { viewModel.placeBet(3, selectedChip) }
            BaccaratBetButton("BANKER", "0.95:1", BankerRed, state.userBets[2] ?: 0, state.winningZone, 2) { viewModel.placeBet(2, selectedChip) }
        }
        
        Spacer(modifier = Modifier.height(24.dp))
        
        // STATUS MESSAGES
        Box(modifier = Modifier.fillMaxWidth().height(60.dp), contentAlignment = Alignment.Center) {
            val shadowStyle = TextStyle(shadow = Shadow(color = Color.Black, offset = Offset.Zero, blurRadius = 8f))
            
            if (state.phase == GamePhase.BETTING) {
                Text("PLACE YOUR BET", color = Color.Green, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, style = shadowStyle)
            } else if (state.phase == GamePhase.RESULT) {
                // During RESULT, showCards is false either before a winner is set or after the
                // 4-second wait has reset the table.
                if(showCards) {
                    // The else branch is reached only for a winner string other than "1", "2" or
                    // "3" while the cards are showing.
                    val resultMsg = when(state.winningZone) {
                        "1" -> "PLAYER WINS!"
                        "2" -> "BANKER WINS!"
                        "3" -> "TIE!"
                        else -> "DEALING..."
                    }
                    Text(resultMsg, color = GoldAccent, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold, style = shadowStyle)
                } else {
                    Text("STOP BETTING", color = Color.Red, fontSize = 26.sp, fontWeight = FontWeight.ExtraBold, style = shadowStyle)
                }
            }
        }

        Spacer(modifier = Modifier.height(16.dp))

        // CHIPS SELECTOR
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
            // Tapping a chip circle only changes selectedChip; the amount is used on the next tap
            // of a bet button.
            chips.forEach { chip ->
                val isSelected = chip == selectedChip
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .background(if(isSelected) GoldAccent else Color(0xFF222222), CircleShape)
                        .border(2.dp, if(isSelected) Color.White else Color.DarkGray, CircleShape)
                        .clickable { selectedChip = chip },
                    contentAlignment = Alignment.Center
                ) {
                    Text("₹$chip", color = if(isSelected) Color.Black else Color.White, fontWeight = FontWeight.Bold, fontSize = 14.sp)
                }
            }
        }
        
        Spacer(modifier = Modifier.height(16.dp))
        
        // PROVABLY FAIR
        Text("Provably Fair Hash: ${state.serverSeedHash.take(16)}...", color = Color.White.copy(alpha=0.5f), fontSize = 12.sp)
    }
}

@Composable
fun CardPlaceholder() {
    // The placeholder has the same 90×130 dp size as AnimatedCard, so switching between them
    // doesn't shift the layout.
    Box(modifier = Modifier.size(90.dp, 130.dp).clip(RoundedCornerShape(8.dp)).background(Color.White.copy(0.1f)).border(2.dp, Color.White.copy(0.3f), RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
        Text("?", color = Color.White.copy(0.3f), fontSize = 40.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun AnimatedCard(offsetY: Float, rotationY: Float, isRed: Boolean) {
    Box(
        modifier = Modifier.size(90.dp, 130.dp).graphicsLayer {
            translationY = offsetY
            this.rotationY = rotationY
            // cameraDistance is scaled by density to keep the 3D flip perspective similar across
            // screen densities.
            cameraDistance = 12f * density
        }
    ) {
        // Past 90 degrees the back of the card faces the viewer
        if (rotationY > 90f) {
            // This branch draws the card back, used while rotationY is above 90.
            Box(
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)).background(Color(0xFF0D47A1)).border(3.dp, Color.White, RoundedCornerShape(8.dp)),
                contentAlignment = Alignment.Center
            ) {
                Text("Velora", color = Color.White, fontWeight = FontWeight.Bold)
            }
        } else {
            Box(
                modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(8.dp)).background(Color.White).border(1.dp, Color.LightGray, RoundedCornerShape(8.dp)).padding(8.dp)
            ) {
                val suitColor = if (isRed) Color.Red else Color.Black
                // isRed selects red diamonds for the Banker card and black clubs for the Player
                // card, and the same flag picks the rank text.
                val suit = if (isRed) "♦" else "♣"
                Text("${if (isRed) "8" else "9"}\n$suit", color = suitColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.align(Alignment.TopStart))
                Text(suit, color = suitColor, fontSize = 40.sp, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
fun BaccaratBetButton(title: String, odds: String, color: Color, betAmount: Int, winningZone: String?, zoneId: Int, onClick: () -> Unit) {
    // Because winningZone is compared as a string with zoneId.toString(), a null winningZone never
    // matches.
    val isWinner = winningZone == zoneId.toString()
    // The infinite transition runs on every button, but its value is read only when isWinner is
    // true; it moves between 0.5 and 1 alpha over 600 ms in each direction.
    val pulse = rememberInfiniteTransition().animateFloat(0.5f, 1f, infiniteRepeatable(tween(600), RepeatMode.Reverse))
    
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color.copy(alpha = if(isWinner) pulse.value else 0.8f))
            .border(if(isWinner) 3.dp else 1.dp, if(isWinner) Color(0xFFFFD700) else Color.White.copy(0.3f), RoundedCornerShape(12.dp))
            .clickable { onClick() },
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
                // The amount badge appears only once a positive bet sits on this zone.
                if (betAmount > 0) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Box(modifier = Modifier.background(Color.Yellow, RoundedCornerShape(8.dp)).padding(horizontal = 8.dp, vertical = 2.dp)) {
                        Text("₹$betAmount", color = Color.Black, fontWeight = FontWeight.Bold, fontSize = 12.sp)
                    }
                }
            }
            Text(odds, color = Color(0xFFFFD700), fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
