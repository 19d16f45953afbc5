/*
 * Provides one reusable back-button label as a composable lambda with a RowScope receiver, which
 * fits a Material3 Button content slot.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Shared button content of the card finding screen. */
@Suppress("unused")
object ComposableSingletonsCardFindingScreen {
    /**
     * As an internal var it may be reassigned anywhere in the module, changing what later callers
     * render.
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
