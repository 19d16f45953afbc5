/*
 * Holds the Keno screen state in a single StateFlow and changes it from user actions and two
 * server calls. Selection actions rewrite the picked set and clear the last round's drawn numbers,
 * matches and message, so an old result never shows beside new picks. play sends the sorted picks
 * and bet, stores the round result, then calls loadHistory to refresh wallet and history;
 * loadHistory also runs once at construction. Every write goes through update, so each coroutine
 * applies its change to the latest state.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class KenoViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    private val _state = MutableStateFlow(KenoUiState())
    val state: StateFlow<KenoUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    // ================= NUMBER SELECTION =================

    fun toggleNumber(number: Int) {
        // Tapping a chosen number removes it, and a new one is added only while fewer than 10 are
        // chosen, so an 11th tap keeps the set but still clears the last result.
        _state.update { current ->
            val newSelection = current.selectedNumbers.toMutableSet()

            if (newSelection.contains(number)) {
                newSelection.remove(number)
            } else if (newSelection.size < 10) {
                newSelection.add(number)
            }

            current.copy(
                selectedNumbers = newSelection,
                drawnNumbers = emptySet(),
                matchedNumbers = emptySet(),
                message = null
            )
        }
    }

    fun quickPick(amount: Int = 5) {
        // Gives amount distinct numbers from 1..80 without the 10-number cap that toggleNumber
        // keeps; a negative amount makes take throw.
        val numbers = (1..80).shuffled().take(amount).toSet()
        _state.update {
            it.copy(
                selectedNumbers = numbers,
                drawnNumbers = emptySet(),
                matchedNumbers = emptySet(),
                message = null
            )
        }
    }

    fun clearSelection() {
        _state.update {
            it.copy(
                selectedNumbers = emptySet(),
                drawnNumbers = emptySet(),
                matchedNumbers = emptySet(),
                message = null
            )
        }
    }

    // ================= BET AMOUNT =================

    fun setBetAmount(amount: Int) {
        _state.update {
            it.copy(
                betAmount = amount,
                message = null
            )
        }
    }

    // ================= PLAY =================

    fun play() {
        // The coroutine sends this snapshot's picks and bet, even if the user changes them while
        // the request is pending.
        val current = _state.value
        if (current.isLoading) return

        if (current.selectedNumbers.isEmpty()) {
            return
        }

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, message = null) }

            try {
                // For example, picks {12, 3, 40} are sent as "3,12,40".
                val numbersString = current.selectedNumbers.sorted().joinToString(",")

                val resp = api.playKeno(
                    userId = userId,
                    token = token,
                    betAmount = current.betAmount.toDouble(),
                    selectedNumbers = numbersString
                )

                val body = resp.body()

                // A round counts only when HTTP succeeds and the body code is 200; otherwise the
                // server message is shown, or "Play failed" when there is no body.
                if (resp.isSuccessful && body?.code == 200) {
                    // A payout of exactly 0.0 selects the "Try again" message.
                    val hasWin = body.payout_amount > 0.0
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            drawnNumbers = body.drawn_numbers.toSet(),
                            matchedNumbers = body.matched_numbers.toSet(),
                            isLoading = false,
                            payoutAmount = body.payout_amount,
                            multiplier = body.multiplier,
                            message = if (hasWin)
                                "Matched ${body.matches_count} • Won ₹${"%.2f".format(body.payout_amount)} (${body.multiplier}x)"
                            else
                                "Matched ${body.matches_count} • Try again!"
                        )
                    }
                    // Reloads so the new round enters history; the wallet it returns may replace
                    // the one just set.
                    loadHistory()
                } else {
                    _state.update {
                        it.copy(
                            isLoading = false,
                            message = body?.message ?: "Play failed"
                        )
                    }
                }

            } catch (e: Exception) {
                // Any thrown exception clears isLoading, so play is not blocked afterwards.
                _state.update {
                    it.copy(
                        isLoading = false,
                        message = "Network error: ${e.localizedMessage}"
                    )
                }
            }
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val resp = api.getKenoHistory(userId = userId, token = token)
                val body = resp.body()

                // Only wallet and history change, so a round result already on screen stays in
                // place.
                if (resp.isSuccessful && body?.code == 200) {
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            history = body.history
                        )
                    }
                }
            } catch (e: Exception) {
                // failures leave the state unchanged
            }
        }
    }
}
