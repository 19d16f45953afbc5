/*
 * Hosts the player hub Compose screen. Its PlayerHubViewModel is built by GameViewModelFactory and
 * scoped to this activity, and the screen's back action finishes the activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class PlayerHubComposeActivity : BaseActivity() {
    private val viewModel: PlayerHubViewModel by viewModels {
        GameViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PlayerHubScreen(
                viewModel = viewModel,
                onBack = { finish() }
            )
        }
    }
}
