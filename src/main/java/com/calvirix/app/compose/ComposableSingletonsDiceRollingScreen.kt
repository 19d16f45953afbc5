/*
 * Keeps one back-button label lambda whose RowScope receiver lets it be handed directly to a
 * Material3 Button.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Shared button content of the dice rolling screen. */
@Suppress("unused")
object ComposableSingletonsDiceRollingScreen {
    /**
     * Styled the same as the back labels in the sibling objects, but each object holds its own
     * lambda, so changing this one leaves the others alone.
     */
    internal var backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u2190 Back",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
