package com.calvirix.app.compose

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult

// Releases the game's sound players when the screen leaves the composition
class BaccaratScreenDisposable(
    private val flipSound: MediaPlayer?,
    private val winSound: MediaPlayer?,
    private val loseSound: MediaPlayer?,
) : DisposableEffectResult {
    /**
     * Runs once when the screen leaves composition; players that were never created are skipped.
     */
    override fun dispose() {
        flipSound?.release()
        winSound?.release()
        loseSound?.release()
    }
}
