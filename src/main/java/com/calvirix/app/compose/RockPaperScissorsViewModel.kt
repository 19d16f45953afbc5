/*
 * Keeps rock-paper-scissors UI state in a StateFlow and calls InstantGameApiService with the user
 * id and token it was built with. Construction starts a history load. setBetAmount and setChoice
 * edit the pending bet and clear any message. play sends the bet, writes the round's result into
 * state, then reloads history and wallet.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RockPaperScissorsViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {
    private val _state = MutableStateFlow(RpsUiState())
    val state: StateFlow<RpsUiState> = _state.asStateFlow()

    init { loadHistory() }

    fun setBetAmount(value: Int) {
        _state.update { it.copy(betAmount = value, message = null) }
    }

    fun setChoice(choice: String) {
        _state.update { it.copy(playerChoice = choice, message = null) }
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val response = api.getRpsHistory(userId, token)
                val body = response.body()
                // An HTTP failure, a missing body or a body code other than 200 leaves wallet and
                // history unchanged.
                if (!response.isSuccessful || body == null || body.code != 200) return@launch
                _state.update { it.copy(wallet = body.wallet, history = body.history) }
            } catch (e: Exception) {
                // History refresh failures are silently ignored.
            }
        }
    }

    fun play() {
        // Bet and choice are read once here, so later edits don't change a round already sent. A
        // round already marked loading returns at once.
        val current = _state.value
        if (current.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, message = null) }
            try {
                val response = api.playRps(userId, token, current.betAmount.toDouble(), current.playerChoice)
                val body = response.body()
                if (!response.isSuccessful || body == null || body.code != 200) {
                    // The server's message and wallet are used when the body carries them;
                    // otherwise the message is "Failed" and the wallet stays as it was.
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Failed", wallet = body?.wallet ?: it.wallet) }
                    return@launch
                }
                _state.update {
                    it.copy(
                        isLoading = false,
                        wallet = body.wallet ?: it.wallet,
                        houseChoice = body.house_choice,
                        outcome = body.outcome,
                        lastPayout = body.payout_amount,
                        message = body.message
                    )
                }
                // The history reload runs as a separate request, and its failure leaves the shown
                // result in place.
                loadHistory()
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = e.localizedMessage ?: "Network error") }
            }
        }
    }
}
