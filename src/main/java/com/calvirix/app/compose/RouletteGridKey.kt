package com.calvirix.app.compose

/**
 * Lambda que devuelve la key de cada celda del grid de apuestas.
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
