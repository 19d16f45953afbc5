package com.calvirix.app.compose

/**
 * Keys every cell of the betting grid as null.
 */
internal object RouletteNoGridKey : (Int) -> Any? {
    /**
     * Returning null for every item makes the grid fall back to keying cells by position.
     */
    override fun invoke(item: Int): Any? = null
}
