/*
 * Hosts the Pai Gow poker screen in an activity whose view model comes from GameViewModelFactory
 * and is scoped to the activity; the screen's back action finishes the activity.
 */
package com.calvirix.app.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

class PaiGowComposeActivity : AppCompatActivity() {

    private val viewModel: PaiGowViewModel by viewModels { GameViewModelFactory(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            PaiGowPokerScreen(viewModel = viewModel, onBack = { finish() })
        }
    }
}
