/*
 * Drives the card-finding screen: it exposes a single StateFlow of CardFindingUiState and changes
 * it only with update and copy. The setters record the bet and the choice. drawCard sends them to
 * the server and shows the outcome. loadHistory refreshes the history list and wallet, once at
 * creation and again after each successful draw.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardFindingViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    /**
     * Private mutable source; the public state is a read-only view of it, so only this class
     * writes.
     */
    private val _state = MutableStateFlow(CardFindingUiState())
    val state: StateFlow<CardFindingUiState> = _state.asStateFlow()

    /**
     * Fetches history and wallet as soon as the view model exists, so the screen starts with
     * server values rather than the 0.0 default.
     */
    init {
        loadHistory()
    }

    /**
     * Both setters clear lastMessage, so an old result text disappears once the player changes the
     * next bet or choice.
     */
    fun setBetAmount(amount: Int) = _state.update { it.copy(betAmount = amount, lastMessage = null) }
    fun setChoice(choice: String) = _state.update { it.copy(selectedChoice = choice, lastMessage = null) }

    fun drawCard() {
        // The snapshot is taken before launching, so the request uses the bet and choice as they
        // stood at the moment of the call; a call made while a draw is loading does nothing.
        val current = _state.value
        if (current.isLoading) return

        viewModelScope.launch {
            _state.update { it.copy(lastMessage = null, isLoading = true) }
            try {
                val res = api.playCardFinding(
                    userId,
                    token,
                    current.betAmount.toDouble(),
                    current.selectedChoice
                )
                val body = res.body()
                if (res.isSuccessful && body != null && body.code == 200) {
                    // A win is decided only by a positive payout: payout_amount 100.0 with
                    // multiplier 2 gives "Matched <card>! Won ₹100.00 (2x)", while 0.0 gives the
                    // try-again text.
                    val isWin = body.payout_amount > 0
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            drawnCard = body.drawn_card,
                            lastPayout = body.payout_amount,
                            lastMessage = if (isWin)
                                "Matched ${body.drawn_card}! Won ₹${String.format("%.2f", body.payout_amount)} (${body.multiplier}x)"
                            else
                                "Drew ${body.drawn_card} — Try again!",
                            isLoading = false
                        )
                    }
                    // Refreshes history after a win or a loss; the wallet value from that reply
                    // then overwrites the one just set from the draw response.
                    loadHistory()
                } else {
                    // Covers HTTP errors, an empty body and any code other than 200, and prefers
                    // the server's message whenever a body exists.
                    _state.update { it.copy(isLoading = false, lastMessage = body?.message ?: "Draw failed") }
                }
            } catch (e: Exception) {
                // Any thrown exception, such as a connection failure, ends loading and shows a
                // generic text.
                _state.update { it.copy(isLoading = false, lastMessage = "Network error") }
            }
        }
    }

    /**
     * Errors and non-200 replies are ignored, leaving the previous history and wallet in place.
     */
    fun loadHistory() {
        viewModelScope.launch {
            try {
                val res = api.getCardFindingHistory(userId, token)
                val body = res.body()
                if (res.isSuccessful && body != null && body.code == 200) {
                    _state.update { it.copy(history = body.history, wallet = body.wallet) }
                }
            } catch (_: Exception) {}
        }
    }
}
