/*
 * Renders one numbered cell of a lazy betting grid: it looks up the number by index, colours it
 * red or black, shows the current bet on that number, and on tap places a bet with the selected
 * chip.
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
 * Composes one cell of the betting grid.
 * Draws a BettingCell in the colour
 * of the number at [index].
 */
internal class RouletteGridCell(
    private val items: List<Int>,
    private val redColor: Color,
    private val blackColor: Color,
    private val state: State<GameState>,
    private val viewModel: RouletteViewModel,
    private val selectedChip: MutableState<Int>,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // Index must lie within items, or the lookup throws; the number itself is then the bet
        // zone.
        val number = items[index]
        // The roulette's red numbers
        val color = if (listOf(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36).contains(number)) redColor else blackColor
        // The click lambda reads selectedChip.value only when tapped, so the chip chosen at that
        // moment is bet, not the one at composition.
        BettingCell(
            label = number.toString(), zoneId = number, betAmount = state.value.userBets[number],
            bgColor = color, modifier = Modifier.height(40.dp),
            onClick = { viewModel.placeBet(number, selectedChip.value) },
        )
    }
}
