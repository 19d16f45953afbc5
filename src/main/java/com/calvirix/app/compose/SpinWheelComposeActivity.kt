/*
 * Opens the spin-wheel Compose screen, giving it a view model built by GameViewModelFactory and a
 * back callback that finishes this activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class SpinWheelComposeActivity : BaseActivity() {
    /**
     * The `viewModels` delegate keeps one instance across configuration changes, so the factory
     * runs only when none exists yet.
     */
    private val viewModel: SpinWheelViewModel by viewModels { GameViewModelFactory(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { SpinWheelScreen(viewModel) { finish() } }
    }
}
