/*
 * Shows the wheel multiplier Compose screen inside an AppCompat activity, and the screen's exit
 * callback finishes the activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

class DreamCatcherComposeActivity : AppCompatActivity() {
    /**
     * The view model is built by WheelMultiplierFactory and kept across configuration changes.
     */
    private val viewModel: WheelMultiplierViewModel by viewModels {
        WheelMultiplierFactory(this, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { WheelMultiplierScreen(viewModel) { finish() } }
    }
}
