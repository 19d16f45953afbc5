/*
 * Keeps the pool-number game state in a StateFlow and changes it only through two server calls.
 * Construction starts a history load. play sends the current bet and choice, merges the reply into
 * state, and on success reloads history so the wallet and list match the server. Every update
 * copies the previous state, so fields a reply doesn't touch keep their values.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PoolNumberViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    private val _state = MutableStateFlow(PoolNumberUiState())
    val state: StateFlow<PoolNumberUiState> = _state.asStateFlow()

    init { loadHistory() }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val r = api.getPoolNumberHistory(userId, token)
                val body = r.body()
                if (r.isSuccessful && body?.code == 200) {
                    _state.update { it.copy(wallet = body.wallet, history = body.history) }
                }
            } catch (e: Exception) {
                // A failed history load leaves the current state unchanged
            }
        }
    }

    fun setBetAmount(v: Int) = _state.update { it.copy(betAmount = v) }
    fun setChoice(c: String) = _state.update { it.copy(selectedChoice = c) }

    fun play() {
        val s = _state.value
        // Ignores a play request while an earlier one is still waiting for the server.
        if (s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, lastMessage = null) }
            try {
                // Bet and choice are read from the snapshot s, so changes made after tapping don't
                // alter this request.
                val r = api.playPoolNumber(
                    userId, token,
                    s.betAmount.toDouble(), s.selectedChoice
                )
                val body = r.body()
                if (r.isSuccessful && body?.code == 200) {
                    _state.update { it.copy(
                        wallet = body.wallet ?: it.wallet,
                        drawnBall = body.drawn_ball,
                        lastPayout = body.payout_amount,
                        lastMessage = body.message,
                        isLoading = false
                    ) }
                    // Fetches history and the wallet again in its own coroutine after a successful
                    // round.
                    loadHistory()
                } else {
                    // On a non-200 reply the server's message and balance are still shown when a
                    // body exists; with no body, the message falls back to Failed.
                    _state.update { it.copy(lastMessage = body?.message ?: "Failed", isLoading = false, wallet = body?.wallet ?: it.wallet) }
                }
            } catch (e: Exception) {
                // Any thrown exception clears the loading flag, so play can be tried again.
                _state.update { it.copy(lastMessage = e.localizedMessage ?: "Network error", isLoading = false) }
            }
        }
    }
}
