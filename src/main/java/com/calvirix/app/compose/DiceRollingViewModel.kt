/*
 * Runs the dice game screen by calling the instant-game API with a fixed user id and token, and
 * publishes the results as one immutable state. The setters edit bet and choice locally. play
 * sends them, writes dice, payout and message, then reloads history to refresh the wallet and the
 * list. History also loads once at construction.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiceRollingViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {
    /**
     * Only this class writes the state; the UI observes the read-only view below.
     */
    private val _state = MutableStateFlow(DiceRollingUiState())
    val state: StateFlow<DiceRollingUiState> = _state.asStateFlow()

    init { loadHistory() }

    /**
     * Clearing lastMessage on each edit hides the previous round's result text.
     */
    fun setBetAmount(amount: Int) = _state.update { it.copy(betAmount = amount, lastMessage = null) }
    fun setChoice(choice: String) = _state.update { it.copy(selectedChoice = choice, lastMessage = null) }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val r = api.getDiceRollingHistory(userId, token)
                // A non-200 code or a thrown exception leaves the state unchanged.
                if (r.isSuccessful && r.body()?.code == 200) {
                    _state.update { s -> s.copy(wallet = r.body()!!.wallet, history = r.body()!!.history) }
                }
            } catch (e: Exception) {}
        }
    }

    fun play() {
        val s = _state.value
        // Taps are ignored while a round is in flight; the bet and choice come from this snapshot,
        // not from later edits.
        if (s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, lastMessage = null) }
            try {
                val r = api.playDiceRolling(userId, token, s.betAmount.toDouble(), s.selectedChoice)
                val b = r.body()
                if (r.isSuccessful && b?.code == 200) {
                    _state.update {
                        // A null wallet in the reply keeps the current balance.
                        it.copy(
                            isLoading = false, wallet = b.wallet ?: it.wallet,
                            die1 = b.die1, die2 = b.die2, totalSum = b.total_sum,
                            lastPayout = b.payout_amount, lastMessage = b.message
                        )
                    }
                    // Runs only after a successful round, pulling the updated wallet and history
                    // list.
                    loadHistory()
                } else _state.update { it.copy(isLoading = false, lastMessage = b?.message ?: "Failed",
                    wallet = b?.wallet ?: it.wallet) }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, lastMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }
}
