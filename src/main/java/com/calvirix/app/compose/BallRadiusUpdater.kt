/*
 * Stores the first float it is given as the ball radius and discards the second argument.
 */
package com.calvirix.app.compose

import androidx.compose.runtime.MutableFloatState

internal class BallRadiusUpdater(private val ballRadius: MutableFloatState) : (Float, Float) -> Unit {
    override fun invoke(radius: Float, ignored: Float) {
        ballRadius.floatValue = radius
    }
}
