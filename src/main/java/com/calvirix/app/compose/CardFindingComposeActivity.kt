/*
 * Shows the card-finding screen in Compose, gets its view model from a factory built with this
 * activity, and closes when the screen calls back.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class CardFindingComposeActivity : BaseActivity() {
    /**
     * viewModels creates this lazily on first use and keeps the same instance across configuration
     * changes.
     */
    private val viewModel: CardFindingViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            CardFindingScreen(viewModel = viewModel, onBack = {
                finish()
            })
        }
    }
}
