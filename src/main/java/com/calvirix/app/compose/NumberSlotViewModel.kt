/*
 * Runs the number-slot game through a single state flow that a screen can observe, calling the
 * game API with a fixed user id and token. Wallet and history load on creation and again after
 * each successful spin. The bet and number setters change only local state, and spin sends them
 * and writes the result back into the same state.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NumberSlotViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    private val _state = MutableStateFlow(NumberSlotUiState())
    val state: StateFlow<NumberSlotUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    /**
     * Only a successful reply whose body reports code 200 replaces the wallet and history; any
     * other reply or exception leaves the state as it was and shows no message.
     */
    fun loadHistory() {
        viewModelScope.launch {
            try {
                val res = api.getNumberSlotHistory(userId, token)
                if (res.isSuccessful) {
                    res.body()?.let {
                        if (it.code == 200) {
                            _state.update { state ->
                                state.copy(
                                    wallet = it.wallet,
                                    history = it.history
                                )
                            }
                        }
                    }
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Clearing lastMessage drops the previous spin's result text once the player edits the bet.
     */
    fun setBetAmount(amount: Int) {
        _state.update { it.copy(betAmount = amount, lastMessage = null) }
    }

    fun setPickedNumber(number: Int) {
        _state.update { it.copy(pickedNumber = number, lastMessage = null) }
    }

    fun spin() {
        // The state is read once here, so the request uses the bet and number from the moment of
        // the tap, even if they change mid-request.
        val current = _state.value
        // While a spin is in flight, further calls return without sending a request.
        if (current.isSpinning) return
        viewModelScope.launch {
            _state.update { it.copy(isSpinning = true, lastMessage = null) }
            try {
                val res = api.playNumberSlot(
                    userId = userId,
                    token = token,
                    betAmount = current.betAmount.toDouble(),
                    pickedNumber = current.pickedNumber
                )
                if (res.isSuccessful) {
                    val body = res.body()
                    if (body?.code == 200) {
                        // A win is decided by payout alone, so a payout of 0 counts as no match
                        // whatever matches_count says.
                        val won = body.payout_amount > 0
                        // For example, 2 matches paying 150.0 produce a message starting "2 Match!
                        // Won ₹150.00", with the amount always shown to two decimals.
                        val message = if (won) {
                            "${body.matches_count} Match! Won ₹${String.format("%.2f", body.payout_amount)} (${body.multiplier}x)"
                        } else {
                            "No match — Spin again!"
                        }
                        // The reels are replaced only when exactly three come back, and
                        // spinTrigger rises by one so that a repeat of the same result is still a
                        // new state value.
                        _state.update {
                            it.copy(
                                wallet = body.wallet,
                                reels = if (body.reels.size == 3) body.reels else it.reels,
                                lastMatches = body.matches_count,
                                lastPayout = body.payout_amount,
                                lastMessage = message,
                                isSpinning = false,
                                spinTrigger = it.spinTrigger + 1
                            )
                        }
                        // Refresh history after the spin lands.
                        loadHistory()
                    } else {
                        // The server answered but without code 200, so its own message is shown
                        // when present.
                        _state.update {
                            it.copy(isSpinning = false, lastMessage = body?.message ?: "Spin failed")
                        }
                    }
                } else {
                    // Each failure path also resets isSpinning, since otherwise the guard above
                    // would block every later spin.
                    _state.update { it.copy(isSpinning = false, lastMessage = res.body()?.message ?: "Spin failed") }
                }
            } catch (e: Exception) {
                // Any exception, not only a connection failure, ends here and shows this same
                // message.
                _state.update { it.copy(isSpinning = false, lastMessage = "Network error") }
            }
        }
    }
}
