/*
 * Draws a PIN field and a button that asks the view model to switch two-factor authentication on
 * or off. The caller owns both the typed PIN and the UI state that says whether it is enabled now.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
internal fun TwoFaToggleControls(
    viewModel: PlayerHubViewModel,
    state: State<PlayerHubUiState>,
    twoFaPin: MutableState<String>,
) {
    // The PIN is kept in the caller's MutableState, so each keystroke writes there. Nothing in
    // this function clears the PIN after a toggle.
    OutlinedTextField(
        value = twoFaPin.value,
        onValueChange = { twoFaPin.value = it },
        singleLine = true,
        label = { Text(text = "Enter 2FA PIN", color = Color.White) },
        modifier = Modifier.fillMaxWidth()
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Toggles 2FA to the opposite of its current state using the entered PIN.
    Button(
        onClick = { viewModel.toggleTwoFa(!state.value.twoFaEnabled, twoFaPin.value) },
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp)
    ) {
        // The label names the action a click will take, so it reads DISABLE while 2FA is on.
        Text(
            text = if (state.value.twoFaEnabled) "DISABLE 2FA" else "ENABLE 2FA",
            color = Color.White,
            fontWeight = FontWeight.Bold
        )
    }
}
