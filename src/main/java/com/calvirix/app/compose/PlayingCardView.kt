/*
 * Draws one playing card as a fixed-size rounded surface from a short text code. The last
 * character of the code picks the suit and its colour, and the rest is the rank. The literal
 * "BACK" or a blank code draws a face-down card instead.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PlayingCardChip(code: String, width: Dp = 56.dp, height: Dp = 80.dp) {
    // Blank covers both empty and whitespace-only codes, which would otherwise leave both the suit
    // and the rank empty.
    if (code == "BACK" || code.isBlank()) {
        // Card back
        Surface(
            modifier = Modifier.size(width, height),
            shape = RoundedCornerShape(10.dp),
            color = Color(0xFF1E3A8A),
            border = BorderStroke(1.5.dp, Color(0xFF93C5FD))
        ) {
            Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                Text(
                    text = "♠",
                    color = Color(0xFF93C5FD).copy(alpha = 0.6f),
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Light
                )
            }
        }
        // The early return keeps the face-up layout below from also being drawn over the card
        // back.
        return
    }

    // For "10H" the suit is "H" and the rank is "10". A two-character rank works because only the
    // final character is split off.
    val suit = code.takeLast(1) // H, D, C, S
    val rank = code.dropLast(1)

    val isRed = suit == "H" || suit == "D"
    // Unknown suit letters are shown unchanged, so "7X" shows rank 7 with an X in the middle.
    val suitSymbol = when (suit) {
        "H" -> "♥"
        "D" -> "♦"
        "C" -> "♣"
        "S" -> "♠"
        else -> suit
    }
    // Hearts and diamonds get the red tint, and every other suit, known or unknown, gets the dark
    // one.
    val tint = if (isRed) Color(0xFFDC2626) else Color(0xFF0F172A)
    
    Surface(
        modifier = Modifier.size(width, height),
        shape = RoundedCornerShape(10.dp),
        color = Color.White,
        border = BorderStroke(1.5.dp, Color(0xFFCBD5E1))
    ) {
        // SpaceBetween puts the rank at the top-left, the suit symbol in the middle and a smaller
        // rank at the bottom-right.
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .fillMaxSize()
                .padding(5.dp)
        ) {
            Text(
                text = rank,
                color = tint,
                fontSize = 14.sp,
                fontWeight = FontWeight.ExtraBold,
                modifier = Modifier.align(Alignment.Start)
            )
            Text(
                text = suitSymbol,
                color = tint,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Text(
                text = rank,
                color = tint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.End)
            )
        }
    }
}
