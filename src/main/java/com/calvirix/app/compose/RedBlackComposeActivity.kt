/*
 * Hosts the red/black game: gets a RedBlackViewModel from GameViewModelFactory, scoped to this
 * activity so it outlives configuration changes, and renders RedBlackScreen with it.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class RedBlackComposeActivity : BaseActivity() {

    private val viewModel: RedBlackViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RedBlackScreen(viewModel)
        }
    }
}
