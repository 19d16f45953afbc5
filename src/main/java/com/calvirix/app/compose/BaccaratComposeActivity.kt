/*
 * Hosts the baccarat game as a Compose screen. BaccaratScreen gets a view model built by
 * GameViewModelFactory, which the viewModels delegate keeps across configuration changes.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class BaccaratComposeActivity : BaseActivity() {

    private val viewModel: BaccaratViewModel by viewModels {
        GameViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            BaccaratScreen(viewModel = viewModel)
        }
    }
}
