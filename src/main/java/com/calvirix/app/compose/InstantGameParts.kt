/*
 * Shared Compose parts for the instant-game screens. InstantGamePage draws a scrolling gradient
 * page with a header row, then runs the screen's content inside its Column. Because of that, the
 * other parts emit their children straight into that column instead of wrapping them. BetChips is
 * OptionChips with fixed stakes, mapping Int amounts to string keys and back. ResultLine and
 * HistoryRows draw nothing at all when they have nothing to show.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/*
 * The parts that the instant games' screens share: the page with its back button, title and
 * wallet; rows of choices and bet chips; the play button; the result line; the history rows.
 */

private val backText: @Composable RowScope.() -> Unit = {
    Text("\u2190 Back", color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
}

/**
 * backLabel defaults to the private backText. The screens instead pass their own label lambdas,
 * such as ComposableSingletonsBlackJackScreen.backLabel.
 */
@Composable
internal fun InstantGamePage(
    title: String,
    wallet: Double,
    onBack: () -> Unit,
    backLabel: @Composable RowScope.() -> Unit = backText,
    content: @Composable ColumnScope.() -> Unit
) {
    // Modifier order matters here. background comes before the inset paddings so the gradient also
    // fills behind the system bars, and verticalScroll comes before padding so the padding scrolls
    // with the content.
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
                    content = backLabel
                )
                Spacer(Modifier.width(10.dp))
                Text(title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            }
            Surface(shape = RoundedCornerShape(12.dp), color = Color(0xFF1E293B), border = BorderStroke(1.dp, Color(0xFF334155))) {
                // String.format uses the default locale, so 1234.5 shows as "₹1234.50", with a
                // comma in place of the point in locales that use one.
                Text(
                    text = "₹%.2f".format(wallet),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = Color(0xFF34D399), fontSize = 14.sp, fontWeight = FontWeight.Bold
                )
            }
        }
        // content runs in this Column's ColumnScope, so every part a screen calls here becomes a
        // direct child and is spaced 12 dp from the next.
        content()
    }
}

/** A row of choices as (key, label) pairs; the chip whose key is selected is highlighted. */
@Composable
internal fun OptionChips(
    label: String,
    options: List<Pair<String, String>>,
    selected: String,
    enabled: Boolean = true,
    onPick: (String) -> Unit
) {
    // Emits two siblings, this label and the row, into the caller's column rather than wrapping
    // them in a container.
    Text(label, color = Color(0xFFCBD5E1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    Row(
        modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Highlighting compares keys only. If selected matches no key, no chip is lit, and if two
        // options share a key, both are lit.
        options.forEach { (key, text) ->
            val isSel = key == selected
            Surface(
                modifier = Modifier.clickable(enabled = enabled) { onPick(key) },
                shape = RoundedCornerShape(10.dp),
                color = if (isSel) Color(0xFFF59E0B) else Color(0xFF1E293B),
                border = BorderStroke(1.dp, if (isSel) Color(0xFFFDE68A) else Color(0xFF334155))
            ) {
                Text(
                    text, Modifier.padding(horizontal = 14.dp, vertical = 9.dp),
                    if (isSel) Color(0xFF0F172A) else Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold
                )
            }
        }
    }
}

/**
 * Keys are the stakes as text, so a betAmount of 100 lights "₹100" while a value such as 75 lights
 * no chip. toInt cannot fail, because every key comes from this list of numbers.
 */
@Composable
internal fun BetChips(betAmount: Int, enabled: Boolean = true, onPick: (Int) -> Unit) =
    OptionChips("BET AMOUNT", listOf(10, 50, 100, 500, 1000).map { "$it" to "₹$it" }, "$betAmount", enabled) {
        onPick(it.toInt())
    }

@Composable
internal fun PlayButton(text: String, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = enabled,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF10B981))
    ) { Text(text, color = Color(0xFF06281E), fontSize = 16.sp, fontWeight = FontWeight.ExtraBold) }
}

/** The last round's message: green for a win, red otherwise. */
@Composable
internal fun ResultLine(message: String?, won: Boolean) {
    // Null, empty or whitespace-only messages draw nothing; after this check message is smart-cast
    // to non-null.
    if (message.isNullOrBlank()) return
    Text(message, color = if (won) Color(0xFF34D399) else Color(0xFFF87171), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/** The latest rounds as (what was played, stake, payout): a payout shows as won, else the stake as lost. */
@Composable
internal fun HistoryRows(rows: List<Triple<String, Double, Double>>) {
    // An empty list draws nothing, not even the heading.
    if (rows.isEmpty()) return
    Text("HISTORY", color = Color(0xFF94A3B8), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    // Only the first five entries are drawn, so the caller's ordering decides which rounds appear.
    rows.take(5).forEach { (text, bet, payout) ->
        Row(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF1E293B)).padding(10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(text, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Medium)
            Text(
                if (payout > 0) "+₹%.2f".format(payout) else "-₹%.2f".format(bet),
                color = if (payout > 0) Color(0xFF34D399) else Color(0xFFF87171), fontSize = 13.sp, fontWeight = FontWeight.Bold
            )
        }
    }
}

/** A hand of cards (codes such as "10H", "BACK") under its label and score. */
@Composable
internal fun CardHand(label: String, cards: List<String>) {
    Text(label, color = Color(0xFFCBD5E1), fontSize = 12.sp, fontWeight = FontWeight.Bold)
    // The cards sit in a plain Row without horizontal scrolling, unlike OptionChips, and each code
    // is drawn by PlayingCardChip.
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) { cards.forEach { PlayingCardChip(it) } }
}

/** The drawn result in a ring: green after a win. */
@Composable
internal fun ResultBall(text: String, won: Boolean) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // A 96 dp circle. When won is true it gets a green fill and border; otherwise a dark fill
        // with an indigo border.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(if (won) Color(0xFF065F46) else Color(0xFF0F172A))
                .border(3.dp, if (won) Color(0xFF34D399) else Color(0xFF6366F1), CircleShape),
            contentAlignment = Alignment.Center
        ) { Text(text, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold) }
    }
}
