/*
 * Shows the dice game screen, giving it this activity's view model and a back callback that
 * finishes the activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class CasinoDiceComposeActivity : BaseActivity() {
    /**
     * Built lazily by the factory on first use; survives configuration changes.
     */
    private val viewModel: CasinoDiceViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            CasinoDiceScreen(
                viewModel = viewModel,
                onBack = { finish() }
            )
        }
    }
}
