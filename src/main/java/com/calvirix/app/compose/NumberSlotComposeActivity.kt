/*
 * Shows the number slot screen through Compose, backed by a view model scoped to this activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class NumberSlotComposeActivity : BaseActivity() {
    
    private val viewModel: NumberSlotViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The screen's exit callback finishes this activity.
            NumberSlotScreen(viewModel) { finish() }
        }
    }
}
