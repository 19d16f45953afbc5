/*
 * Supplies a single back label as a composable lambda with a RowScope receiver, ready to pass as
 * Button content.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Shared button content of the casino dice screen. */
@Suppress("unused")
object ComposableSingletonsCasinoDiceScreen {
    /**
     * Semibold 13 sp white text; as a var it can be swapped at runtime from anywhere in the
     * module.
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
