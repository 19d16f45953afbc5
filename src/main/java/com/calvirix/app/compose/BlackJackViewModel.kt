/*
 * Holds the state of a blackjack round played against a remote game service and exposes it as one
 * StateFlow for the screen. Deal, hit and stand each take a snapshot of the state, set isLoading,
 * call the API and copy the returned wallet, cards, scores and payout into the state. When a round
 * ends, loadActive runs to refresh the wallet and history and to restore any game the server still
 * reports as active. Construction also calls loadActive, so an unfinished game resumes when the
 * screen opens.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BlackJackViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    /**
     * All writes go through update, so each coroutine applies its copy to the latest value instead
     * of a stale one.
     */
    private val _state = MutableStateFlow(BlackJackUiState())
    val state: StateFlow<BlackJackUiState> = _state.asStateFlow()

    init { loadActive() }

    fun setBetAmount(amount: Int) {
        // The bet is frozen while a round runs; clearing message removes the last result text once
        // the player adjusts the bet.
        if (!_state.value.isPlaying) _state.update { it.copy(betAmount = amount, message = null) }
    }

    fun startDeal() {
        val s = _state.value
        // Drops repeated taps while a round runs or a request is pending; s is captured here, so
        // the bet sent is the amount at call time.
        if (s.isPlaying || s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, message = null) }
            try {
                val r = api.startBlackJack(userId, token, s.betAmount.toDouble())
                val body = r.body()
                if (r.isSuccessful && body != null && body.code == 200) {
                    // Status 0 means the round continues; any other status is treated as settled
                    // at the deal, and the payout is appended, e.g. 12.5 shows as "₹12.50".
                    val playing = body.status == 0
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            gameId = body.game_id,
                            playerCards = body.player_cards,
                            dealerCards = body.dealer_cards,
                            playerScore = body.player_score,
                            dealerScore = body.dealer_score,
                            isPlaying = playing,
                            isLoading = false,
                            payoutAmount = body.payout_amount,
                            message = if (!playing) "${body.message} ${if (body.payout_amount > 0) "₹${"%.2f".format(body.payout_amount)}" else ""}" else null
                        )
                    }
                    // A round settled at the deal still needs the server's wallet and history
                    // refreshed.
                    if (!playing) loadActive()
                } else {
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Deal failed") }
                }
            } catch (e: Exception) {
                // Any exception clears isLoading without touching isPlaying, so the same action
                // can be retried.
                _state.update { it.copy(isLoading = false, message = "Network error") }
            }
        }
    }

    fun hit() {
        val s = _state.value
        // Hit is only valid mid-round and targets the gameId from the snapshot.
        if (!s.isPlaying || s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val r = api.hitBlackJack(userId, token, s.gameId)
                val body = r.body()
                if (r.isSuccessful && body != null && body.code == 200) {
                    // A nonzero status after a hit is shown as a bust with the player's score,
                    // e.g. 24 gives "Bust! (24)"; the server's message is not used.
                    val done = body.status != 0
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            playerCards = body.player_cards,
                            dealerCards = body.dealer_cards,
                            playerScore = body.player_score,
                            dealerScore = body.dealer_score,
                            isPlaying = !done,
                            isLoading = false,
                            payoutAmount = body.payout_amount,
                            message = if (done) "Bust! (${body.player_score})" else null
                        )
                    }
                    if (done) loadActive()
                } else {
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Hit failed") }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = "Network error") }
            }
        }
    }

    fun stand() {
        val s = _state.value
        // Same guard as hit: stand needs a running round and no pending request.
        if (!s.isPlaying || s.isLoading) return
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val r = api.standBlackJack(userId, token, s.gameId)
                val body = r.body()
                if (r.isSuccessful && body != null && body.code == 200) {
                    // Stand always ends the round locally; trim drops the trailing space when the
                    // payout is 0, leaving just the server message.
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            playerCards = body.player_cards,
                            dealerCards = body.dealer_cards,
                            playerScore = body.player_score,
                            dealerScore = body.dealer_score,
                            isPlaying = false,
                            isLoading = false,
                            payoutAmount = body.payout_amount,
                            message = "${body.message} ${if (body.payout_amount > 0) "₹${"%.2f".format(body.payout_amount)}" else ""}".trim()
                        )
                    }
                    loadActive()
                } else {
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Stand failed") }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = "Network error") }
            }
        }
    }

    /**
     * Leaves isLoading untouched, so it can run beside an action, and swallows failures, keeping
     * the current state.
     */
    fun loadActive() {
        viewModelScope.launch {
            try {
                val r = api.getBlackJackActive(userId, token)
                val body = r.body()
                if (r.isSuccessful && body != null && body.code == 200) {
                    val activeGame = body.active_game
                    _state.update {
                        // With no active game, gameId resets to 0 and isPlaying to false, but the
                        // cards and scores keep their old values, so the last finished hand stays
                        // on screen.
                        it.copy(
                            wallet = body.wallet,
                            gameId = activeGame?.game_id ?: 0,
                            playerCards = activeGame?.player_cards ?: it.playerCards,
                            dealerCards = activeGame?.dealer_cards ?: it.dealerCards,
                            playerScore = activeGame?.player_score ?: it.playerScore,
                            dealerScore = activeGame?.dealer_score ?: it.dealerScore,
                            isPlaying = activeGame != null,
                            history = body.history
                        )
                    }
                }
            } catch (e: Exception) { }
        }
    }
}
