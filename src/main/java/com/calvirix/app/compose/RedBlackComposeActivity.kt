package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.tip.ActivityRef

class RedBlackComposeActivity : ActivityRef() {

    /**
     * Created lazily through the factory and kept across configuration changes such as rotation.
     */
    private val viewModel: RedBlackViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(s: Bundle?) {
        super.onCreate(s)
        setContent {
            RedBlackScreen(viewModel)
        }
    }
}
