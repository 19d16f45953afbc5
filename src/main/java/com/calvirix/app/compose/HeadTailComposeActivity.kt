/*
 * Hosts the HeadTailScreen composable and hands it a HeadTailViewModel built by a
 * GameViewModelFactory that receives this activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import app.statement.BaseActivity

class HeadTailComposeActivity : BaseActivity() {
    
    /**
     * The viewModels delegate creates the model lazily on first access and keeps it across
     * configuration changes, so the factory runs only when no model exists yet.
     */
    private val viewModel: HeadTailViewModel by viewModels {
        GameViewModelFactory(this)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        setContent {
            HeadTailScreen(viewModel = viewModel)
        }
    }
}
