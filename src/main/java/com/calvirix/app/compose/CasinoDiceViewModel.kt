/*
 * Drives a dice betting screen by calling a remote game API and publishing each result as a new
 * immutable state snapshot. The UI reads state, adjusts bet and choice, then calls play; a
 * successful play triggers a history reload, which also refreshes the wallet.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CasinoDiceViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    /**
     * Only this class writes the state; the read-only view below is what the UI collects.
     */
    private val _state = MutableStateFlow(CasinoDiceUiState())
    val state: StateFlow<CasinoDiceUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    /**
     * Clearing lastMessage hides a stale result once the player edits the bet.
     */
    fun setBetAmount(amount: Int) {
        _state.update { it.copy(betAmount = amount, lastMessage = null) }
    }

    fun setChoice(choice: String) {
        _state.update { it.copy(selectedChoice = choice, lastMessage = null) }
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val resp = api.getCasinoDiceHistory(userId, token)
                val body = resp.body()
                // A failed HTTP status, missing body or non-200 code is ignored, so history and
                // wallet keep their old values.
                if (resp.isSuccessful && body != null && body.code == 200) {
                    _state.update { it.copy(history = body.history, wallet = body.wallet) }
                }
            } catch (e: Exception) {
                // A failed history request leaves the current state unchanged
            }
        }
    }

    fun play() {
        // Bet and choice are read once here, so edits made during the request apply only to the
        // next play.
        val s = _state.value
        if (s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, lastMessage = null) }
            try {
                val resp = api.playCasinoDice(
                    userId = userId,
                    authToken = token,
                    betAmount = s.betAmount.toDouble(),
                    choice = s.selectedChoice
                )
                val body = resp.body()
                if (resp.isSuccessful && body != null && body.code == 200) {
                    _state.update {
                        it.copy(
                            wallet = body.wallet ?: it.wallet,
                            lastRoll = body.rolled_number,
                            lastPayout = body.payout_amount,
                            isLoading = false,
                            lastMessage = body.message
                        )
                    }
                    // Refetching replaces the history list and wallet with the server's values.
                    loadHistory()
                } else {
                    _state.update { it.copy(isLoading = false, lastMessage = body?.message ?: "Failed", wallet = body?.wallet ?: it.wallet) }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, lastMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }
}
