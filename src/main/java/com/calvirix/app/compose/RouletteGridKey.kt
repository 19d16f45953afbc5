package com.calvirix.app.compose

/**
 * Gives the key of each cell of the betting grid.
 */
internal class RouletteGridKey(
    private val key: (Int) -> Any,
    private val items: List<Int>,
) : (Int) -> Any {
    /**
     * Maps the grid index to its number before keying; index must be within items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
