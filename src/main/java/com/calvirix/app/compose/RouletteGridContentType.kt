package com.calvirix.app.compose

/**
 * Lambda que devuelve el tipo de contenido de cada celda del grid.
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
