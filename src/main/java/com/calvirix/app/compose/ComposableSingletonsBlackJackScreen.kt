/*
 * Holds three fixed text labels as composable lambdas with a RowScope receiver, the shape a
 * Material3 Button expects for its content. The fields are internal vars, so code anywhere in the
 * module can replace one, and later reads see the replacement.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Shared button contents of the blackjack screen. */
@Suppress("unused")
object ComposableSingletonsBlackJackScreen {
    internal var backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u2190 Back",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    internal var hitLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "HIT",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * The only label in this object drawn in black; the other two are white.
     */
    internal var standLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "STAND",
            color = Color.Black,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }
}
