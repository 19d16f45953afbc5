/*
 * Shows the rock-paper-scissors Compose screen, bound to a view model that the viewModels delegate
 * builds from GameViewModelFactory.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

class RockPaperScissorsComposeActivity : AppCompatActivity() {
    private val viewModel: RockPaperScissorsViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The trailing lambda finishes this activity when the screen calls it.
            RockPaperScissorsScreen(viewModel = viewModel) { finish() }
        }
    }
}
