/*
 * Holds the spin-wheel screen state in one StateFlow that only this view model writes and the UI
 * reads. Creating it starts a history load. The setters change the bet or choice and clear the
 * message. spin sends the current bet and choice, merges the reply into state, bumps spinTrigger
 * and then reloads history.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SpinWheelViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {
    private val _state = MutableStateFlow(SpinWheelUiState())
    val state: StateFlow<SpinWheelUiState> = _state.asStateFlow()
    init { loadHistory() }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val resp = api.getSpinWheelHistory(userId, token)
                val body = resp.body()
                // A non-200 code, a missing body or an exception leaves wallet and history
                // unchanged.
                if (resp.isSuccessful && body != null && body.code == 200) {
                    _state.update { it.copy(wallet = body.wallet, history = body.history) }
                }
            } catch (e: Exception) { }
        }
    }

    fun setBetAmount(amount: Int) { _state.update { it.copy(betAmount = amount, message = null) } }
    fun setChoice(choice: String) { _state.update { it.copy(selectedChoice = choice, message = null) } }

    fun spin() {
        val current = _state.value
        // Ignores taps while a spin is running; every outcome below sets isSpinning back to false.
        if (current.isSpinning) return
        viewModelScope.launch {
            _state.update { it.copy(isSpinning = true, message = null) }
            try {
                // Uses the bet and choice captured before launch, so setter calls made later do
                // not change this request.
                val resp = api.playSpinWheel(userId, token, current.betAmount.toDouble(), current.selectedChoice)
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.code == 200) {
                    // Any positive payout counts as a win: 12.5 shows "…Won ₹12.50", while 0 shows
                    // "Try again!".
                    val won = body.payout_amount > 0
                    _state.update {
                        it.copy(
                            isSpinning = false,
                            wallet = body.wallet,
                            lastResult = body.result,
                            lastPayout = body.payout_amount,
                            message = if (won) "${body.result}! Won ₹${String.format("%.2f", body.payout_amount)}" else "${body.result} — Try again!",
                            spinTrigger = it.spinTrigger + 1
                        )
                    }
                    // Fetches the wallet and history from the server again after a successful
                    // spin.
                    loadHistory()
                } else {
                    // Shows the server's message when one is present, otherwise a generic one.
                    _state.update { it.copy(isSpinning = false, message = body?.message ?: "Spin failed") }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isSpinning = false, message = "Network error") }
            }
        }
    }
}
