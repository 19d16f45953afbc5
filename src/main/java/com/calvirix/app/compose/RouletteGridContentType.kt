package com.calvirix.app.compose

/**
 * Gives the content type of each cell of the grid.
 */
internal class RouletteGridContentType(
    private val contentType: (Int) -> Any?,
    private val items: List<Int>,
) : (Int) -> Any? {
    /**
     * Like the key, the content type comes from the number at that index.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
