/*
 * Shows the roulette Compose screen, bound to a RouletteViewModel built by GameViewModelFactory
 * through the viewModels delegate, which keeps it across configuration changes.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

class RouletteComposeActivity : AppCompatActivity() {
    private val viewModel: RouletteViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RouletteScreen(viewModel = viewModel) }
    }
}
