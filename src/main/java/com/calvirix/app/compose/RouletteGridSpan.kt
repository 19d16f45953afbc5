package com.calvirix.app.compose

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Gives the span (width) of each cell of the betting grid.
 */
internal class RouletteGridSpan(
    private val span: LazyGridItemSpanScope.(Int) -> GridItemSpan,
    private val items: List<Int>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * The span callback receives the cell's number, not its index, and runs in the grid's span
     * scope.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = scope.span(items[index])
}
