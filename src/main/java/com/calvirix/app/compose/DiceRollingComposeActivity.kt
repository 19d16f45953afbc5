package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

/**
 * DiceRollingComposeActivity
 * Serves as the hosting container for the Compose Dice Rolling User Interface Screen.
 */
class DiceRollingComposeActivity : BaseActivity() {

    // ViewModel initialized with custom factory passing the activity reference
    private val viewModel: DiceRollingViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lazily created viewModel is first read here, after super.onCreate, and the same
        // instance is returned across configuration changes.
        setContent {
            DiceRollingScreen(
                viewModel = viewModel,
                onBackClick = {
                    finish()
                }
            )
        }
    }
}
