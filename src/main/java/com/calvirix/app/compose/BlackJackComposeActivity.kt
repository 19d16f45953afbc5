/*
 * Shows the blackjack Compose screen. The view model comes from GameViewModelFactory, which is
 * given this activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

class BlackJackComposeActivity : AppCompatActivity() {
    
    private val viewModel: BlackJackViewModel by viewModels { 
        GameViewModelFactory(this) 
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The callback calls finish(), so when BlackJackScreen invokes it the activity closes
            // and the user returns to the previous screen.
            BlackJackScreen(viewModel) { finish() }
        }
    }
}
