/*
 * Shows the pool number Compose screen, handing it the view model and a back action that finishes
 * the activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class PoolNumberComposeActivity : BaseActivity() {
    /**
     * Created lazily on first use and kept across configuration changes by the viewModels
     * delegate.
     */
    private val viewModel: PoolNumberViewModel by viewModels {
        GameViewModelFactory(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PoolNumberScreen(viewModel) { finish() }
        }
    }

}
