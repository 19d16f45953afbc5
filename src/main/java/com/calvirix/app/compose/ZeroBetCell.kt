/*
 * Renders the zero cell of a lazy betting grid in translucent green, shows the bet stored for zone
 * 0, and places a bet on zone 0 with the selected chip when tapped.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The "0" cell of the betting grid.
 */
internal class ZeroBetCell(
    private val state: State<GameState>,
    private val viewModel: RouletteViewModel,
    private val selectedChip: MutableState<Int>,
) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope) {
        // Reading state.value during composition makes this cell recompose when the game state
        // changes, while the chip value is read only at tap time.
        BettingCell(
            label = "0", zoneId = 0, betAmount = state.value.userBets[0],
            bgColor = Color.Green.copy(alpha = 0.7f), modifier = Modifier.height(40.dp),
            onClick = { viewModel.placeBet(0, selectedChip.value) },
        )
    }
}
