/*
 * Suspends the caller while the ball rotation eases backwards over four seconds to an angle
 * derived from its current value and the target angle.
 */
package com.calvirix.app.compose

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween

internal class BallSpinAnimation(
    private val ballRotation: Animatable<Float, AnimationVector1D>,
    private val targetAngle: Float,
) {
    suspend operator fun invoke() {
        // Subtracts four full turns plus the target angle, so the ball runs against the wheel's
        // direction; from 0 with a target of 30 it ends at -1470.
        val finalBallRotation = ballRotation.value - 1440f - targetAngle
        ballRotation.animateTo(
            targetValue = finalBallRotation,
            animationSpec = tween(durationMillis = 4000, delayMillis = 0, easing = FastOutSlowInEasing),
        )
    }
}
