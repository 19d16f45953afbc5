package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class KenoComposeActivity : BaseActivity() {

    // Creates the KenoViewModel through GameViewModelFactory
    private val viewModel: KenoViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Main Compose Screen
            KenoScreen(
                viewModel = viewModel,
                onBack = {
                    // Finishes the activity and returns to the previous screen
                    finish()
                }
            )
        }
    }
}
