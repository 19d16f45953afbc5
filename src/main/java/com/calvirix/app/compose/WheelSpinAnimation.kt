/*
 * Suspends the caller while the wheel rotation eases forward over four seconds to an angle derived
 * from its current value and the target angle.
 */
package com.calvirix.app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal class WheelSpinAnimation(
    private val wheelRotation: Animatable<Float, AnimationVector1D>,
    private val targetAngle: Float,
) {
    suspend operator fun invoke() {
        // Adds three full turns plus the target angle; from 90 with a target of 45 the wheel ends
        // at 1215, with the same four-second tween as the ball.
        val finalWheelRotation = wheelRotation.value + 1080f + targetAngle
        wheelRotation.animateTo(
            targetValue = finalWheelRotation,
            animationSpec = tween(durationMillis = 4000, delayMillis = 0, easing = FastOutSlowInEasing),
        )
    }
}
