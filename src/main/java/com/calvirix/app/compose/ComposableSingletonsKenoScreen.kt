/*
 * Offers three labels for buttons as composable lambdas with a RowScope receiver: a back label and
 * two smaller 12 sp labels with no font weight set. All are internal vars, so code in the module
 * can replace them.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Shared button contents of the keno screen. */
@Suppress("unused")
object ComposableSingletonsKenoScreen {
    internal var backLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = "\u2190 Back",
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    internal var quickPickLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Quick 5", color = Color.White, fontSize = 12.sp)
    }

    /**
     * The only label in this object not drawn in plain white; its colour is given as an ARGB hex
     * literal.
     */
    internal var clearLabel: @Composable RowScope.() -> Unit = {
        Text(text = "Clear", color = Color(0xFFCBD5E1), fontSize = 12.sp)
    }
}
