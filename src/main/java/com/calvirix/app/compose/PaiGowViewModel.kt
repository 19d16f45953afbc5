/*
 * Holds the Pai Gow screen state in one StateFlow, which two API calls feed: playPaiGow plays a
 * round and getPaiGowHistory fetches past rounds and the wallet. History loads once on
 * construction and again after each successful deal. Because of that, the wallet set by a deal is
 * later replaced by the wallet in the history response. The isLoading flag keeps a new deal from
 * starting while one is still pending.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PaiGowViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String,
) : ViewModel() {
    private val _state = MutableStateFlow(PaiGowUiState())
    val state: StateFlow<PaiGowUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    fun setBetAmount(amount: Int) {
        _state.update { it.copy(betAmount = amount, message = null) }
    }

    fun deal() {
        val current = _state.value
        // Returns early while a deal is pending. The bet is read from this snapshot, so calling
        // setBetAmount after this point does not change the amount sent.
        if (current.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, message = null) }
            try {
                val response = api.playPaiGow(userId, token, current.betAmount.toDouble())
                val body = response.body()
                // Success needs a successful HTTP response, a non-null body and code 200 inside
                // the body. Any other case shows the server's message, or "Deal failed" if there
                // is no body.
                if (response.isSuccessful && body != null && body.code == 200) {
                    // Example: a payout of 150.0 gives "₹150.00". A payout of zero or less adds
                    // nothing, and trim then removes the trailing space from the message.
                    val payoutText = if (body.payout_amount > 0) "\u20b9" + "%.2f".format(body.payout_amount) else ""
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            playerCards = body.player_cards,
                            dealerCards = body.dealer_cards,
                            outcome = body.outcome,
                            payoutAmount = body.payout_amount,
                            message = "${body.message ?: ""} $payoutText".trim(),
                            isLoading = false,
                        )
                    }
                    // Refreshes the history so the new round appears in it. The wallet from that
                    // response overwrites the one just set.
                    loadHistory()
                } else {
                    _state.update {
                        it.copy(
                            message = body?.message ?: "Deal failed",
                            isLoading = false,
                        )
                    }
                }
            } catch (e: Exception) {
                // Any exception clears isLoading so a deal can be tried again. The result fields
                // from the last round stay as they were.
                _state.update { it.copy(message = "Network error", isLoading = false) }
            }
        }
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val response = api.getPaiGowHistory(userId, token)
                val body = response.body()
                if (response.isSuccessful && body != null && body.code == 200) {
                    // Only a successful response updates history and wallet; any other result
                    // leaves the state as it is.
                    _state.update { it.copy(history = body.history, wallet = body.wallet) }
                }
            } catch (e: Exception) {
                // History is optional; failures leave the current state unchanged.
            }
        }
    }
}
