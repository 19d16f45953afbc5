/*
 * Hosts the Mines Compose screen with a MinesViewModel created by GameViewModelFactory from this
 * activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class MinesComposeActivity : BaseActivity() {

    private val viewModel: MinesViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // The trailing lambda passed to MinesScreen finishes the activity, so invoking it
            // closes this screen.
            MinesScreen(viewModel) {
                finish()
            }
        }
    }
}
