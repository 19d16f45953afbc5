/*
 * Releases the screen's three optional sound players when the owning DisposableEffect is disposed.
 */
package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffectResult that releases the Roulette screen's MediaPlayers.
 */
class RouletteSoundDisposer(
    private val spinSound: MediaPlayer?,
    private val winSound: MediaPlayer?,
    private val loseSound: MediaPlayer?
) : DisposableEffectResult {
    override fun dispose() {
        // Safe calls skip any player that is null.
        spinSound?.release()
        winSound?.release()
        loseSound?.release()
    }
}
