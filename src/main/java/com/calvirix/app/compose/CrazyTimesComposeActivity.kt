/*
 * Hosts the wheel multiplier Compose screen, building its view model through a factory asked to
 * spin automatically on open, and finishes the activity when the screen requests exit.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class CrazyTimesComposeActivity : BaseActivity() {

    private val viewModel: WheelMultiplierViewModel by viewModels {
        WheelMultiplierFactory(this, autoSpinOnOpen = true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WheelMultiplierScreen(
                viewModel = viewModel,
                onExit = { finish() }
            )
        }
    }
}
