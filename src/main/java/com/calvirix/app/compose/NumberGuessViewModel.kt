/*
 * Keeps the number-guess screen state in one StateFlow and calls the game API for plays and
 * history. The setters change only the bet and the pick. play() sends those values, merges the
 * server's reply into state, then calls loadHistory() to refresh the wallet and history. Every
 * change goes through copy() on the flow, so observers always receive whole snapshots.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NumberGuessViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    private val _state = MutableStateFlow(NumberGuessUiState())
    val state: StateFlow<NumberGuessUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    fun setBetAmount(value: Int) {
        _state.update { it.copy(betAmount = value) }
    }

    fun setPickedNumber(value: Int) {
        _state.update { it.copy(pickedNumber = value) }
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val res = api.getNumberGuessHistory(userId, token)
                val body = res.body()
                // Both HTTP success and code 200 inside the body are required; anything else, or a
                // thrown exception, leaves the state unchanged.
                if (res.isSuccessful && body?.code == 200) {
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            history = body.history
                        )
                    }
                }
            } catch (_: Exception) {
            }
        }
    }

    fun play() {
        // Bet and pick are read once here, so edits made while the request runs apply only to the
        // next play.
        val current = _state.value
        if (current.isLoading) return

        viewModelScope.launch {
            _state.update {
                it.copy(isLoading = true, lastMessage = null)
            }

            try {
                val res = api.playNumberGuess(
                    userId,
                    token,
                    current.betAmount.toDouble(),
                    current.pickedNumber
                )

                val body = res.body()
                // An HTTP 200 whose body carries code 400 still takes the failure branch and shows
                // that body's message.
                if (res.isSuccessful && body?.code == 200) {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            wallet = body.wallet ?: it.wallet,
                            drawnNumber = body.drawn_number,
                            lastPayout = body.payout_amount,
                            lastMessage = body.message
                        )
                    }
                    // Fetches the history again; the wallet value it returns then replaces the one
                    // just set above.
                    loadHistory()
                } else {
                    // Drawn number and payout keep the previous round's values; only the message
                    // changes, plus the wallet if the body sends one.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            wallet = body?.wallet ?: it.wallet,
                            lastMessage = body?.message ?: "Failed"
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception from the call lands here and leaves the wallet unchanged.
                _state.update {
                    it.copy(
                        isLoading = false,
                        lastMessage = e.localizedMessage ?: "Network error"
                    )
                }
            }
        }
    }
}
