/*
 * Drives a Mines game screen by keeping one MinesUiState in a StateFlow and replacing it with copy
 * after each server call. Construction runs loadActive, which restores any round the server
 * reports as active. startGame, revealTile and cashOut each return early on a guard, set
 * isLoading, call the API with the user id and token, and fold the response into the state. When a
 * round ends by a mine hit, an auto cashout or a manual cashout, a background call refreshes only
 * the wallet and history.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class MinesViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors always receive whole snapshots
     * rather than partial edits.
     */
    private val _state = MutableStateFlow(MinesUiState())
    val state: StateFlow<MinesUiState> = _state.asStateFlow()

    init {
        // Fetch active state on load
        loadActive()
    }

    /**
     * Leaves the board, the mines and the message from the finished round on screen and swaps in
     * only the new wallet and history; any failure leaves the state as it was.
     */
    private fun loadActiveHistoryOnly() {
        viewModelScope.launch {
            try {
                val resp = api.getMinesActive(userId, token)
                val body = resp.body()
                // An HTTP success is not enough: the body's own code must also be 200, and a null
                // body fails the check.
                if (resp.isSuccessful && body?.code == 200) {
                    _state.update { it.copy(
                        wallet = body.wallet,
                        history = body.history
                    ) }
                }
            } catch (e: Exception) {
                // Silently ignore background fetch errors
            }
        }
    }

    fun loadActive() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val resp = api.getMinesActive(userId, token)
                val body = resp.body()
                if (resp.isSuccessful && body?.code == 200) {
                    // active_game is null when no round is running; then gameId becomes 0,
                    // isPlaying becomes false, and the bet amount and mines count keep the user's
                    // current picks.
                    val active = body.active_game
                    // toInt truncates the server bet, so 99.9 becomes 99. Mines are cleared for a
                    // resumed game, and potentialPayout is bet times current multiplier, so 100 at
                    // 1.5 gives 150.0.
                    _state.update { it.copy(
                        isLoading = false,
                        wallet = body.wallet,
                        gameId = active?.game_id ?: 0,
                        isPlaying = active != null,
                        betAmount = active?.bet_amount?.toInt() ?: it.betAmount,
                        minesCount = active?.mines_count ?: it.minesCount,
                        revealedTiles = active?.revealed_tiles?.toSet() ?: emptySet(),
                        mines = emptySet(),
                        currentMultiplier = active?.current_multiplier ?: 1.0,
                        nextMultiplier = active?.next_multiplier ?: 1.0,
                        potentialPayout = if (active != null) active.bet_amount * active.current_multiplier else 0.0,
                        history = body.history
                    ) }
                } else {
                    // The other fields stay untouched, so any earlier game stays shown with the
                    // server message, which may be null.
                    _state.update { it.copy(isLoading = false, message = body?.message) }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = "Network error: ${e.localizedMessage}") }
            }
        }
    }

    fun setBetAmount(amt: Int) {
        if (!_state.value.isPlaying) {
            _state.update { it.copy(betAmount = amt, message = null) }
        }
    }

    fun setMinesCount(count: Int) {
        if (!_state.value.isPlaying) {
            // The count is clamped to 1..24, so 0 becomes 1 and 30 becomes 24.
            _state.update { it.copy(minesCount = count.coerceIn(1, 24), message = null) }
        }
    }

    fun startGame() {
        val current = _state.value
        // current is captured here, so the bet and mines count sent are the values at the moment
        // of the call.
        if (current.isPlaying || current.isLoading) return

        viewModelScope.launch {
            // The previous round's board and message are cleared before the request, so a failed
            // start shows an empty board.
            _state.update { it.copy(isLoading = true, revealedTiles = emptySet(), mines = emptySet(), message = null) }
            try {
                val resp = api.startMines(userId, token, current.betAmount.toDouble(), current.minesCount)
                val body = resp.body()
                if (resp.isSuccessful && body?.code == 200) {
                    // With nothing revealed, the payout shown equals the stake, and the
                    // autoCashout flag from the last round is reset.
                    _state.update { it.copy(
                        isLoading = false,
                        isPlaying = true,
                        gameId = body.game_id,
                        wallet = body.wallet,
                        currentMultiplier = body.current_multiplier,
                        nextMultiplier = body.next_multiplier,
                        potentialPayout = body.bet_amount,
                        revealedTiles = emptySet(),
                        mines = emptySet(),
                        autoCashout = false
                    ) }
                } else {
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Unable to start game") }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = "Network error: ${e.localizedMessage}") }
            }
        }
    }

    fun revealTile(index: Int) {
        val current = _state.value
        // Taps on a tile already revealed are ignored, as are taps while a request is pending or
        // when no round is running.
        if (!current.isPlaying || current.isLoading || current.revealedTiles.contains(index)) return

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val resp = api.revealMineTile(userId, token, current.gameId, index)
                val body = resp.body()
                if (resp.isSuccessful && body?.code == 200) {
                    // A mine hit, a server auto cashout or a nonzero status each end the round,
                    // and only then are the mine positions shown.
                    val over = body.hit_mine || body.auto_cashout || body.status != 0
                    // The server's revealed list replaces the local set instead of adding the
                    // tapped index. On auto cashout, the shown payout is the final payout.
                    _state.update { it.copy(
                        isLoading = false,
                        isPlaying = !over,
                        wallet = body.wallet,
                        revealedTiles = body.revealed.toSet(),
                        mines = if (over) body.mines.toSet() else emptySet(),
                        currentMultiplier = body.multiplier,
                        nextMultiplier = body.next_multiplier,
                        potentialPayout = if (body.auto_cashout) body.payout else body.potential_payout,
                        message = if (body.hit_mine) "Boom! Hit a mine." 
                                  else if (body.auto_cashout) "All clear! Won ₹${String.format("%.2f", body.payout)}"
                                  else null,
                        autoCashout = body.auto_cashout
                    ) }
                    if (over) {
                        // Fetch history list updates in background
                        loadActiveHistoryOnly()
                    }
                } else {
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Reveal failed") }
                }
            } catch (e: Exception) {
                // isPlaying stays true, so the same tile can be tapped again.
                _state.update { it.copy(isLoading = false, message = "Network error") }
            }
        }
    }

    fun cashOut() {
        val current = _state.value
        // Cashing out needs at least one revealed tile; with none, the call does nothing.
        if (!current.isPlaying || current.isLoading || current.revealedTiles.isEmpty()) return

        viewModelScope.launch {
            _state.update { it.copy(isLoading = true) }
            try {
                val resp = api.cashoutMines(userId, token, current.gameId)
                val body = resp.body()
                if (resp.isSuccessful && body?.code == 200) {
                    // autoCashout is set true here as well, so it marks any cashed-out round.
                    // Payout 150.0 at multiplier 1.5 gives the message "Cashed Out ₹150.00
                    // (1.5x)!".
                    _state.update { it.copy(
                        isLoading = false,
                        isPlaying = false,
                        wallet = body.wallet,
                        mines = body.mines.toSet(),
                        currentMultiplier = body.multiplier,
                        potentialPayout = body.payout,
                        autoCashout = true,
                        message = "Cashed Out ₹${String.format("%.2f", body.payout)} (${body.multiplier}x)!"
                    ) }
                    // The refresh runs in its own coroutine after the result is stored, so if it
                    // fails, the cashout result stays on screen.
                    loadActiveHistoryOnly()
                } else {
                    // On failure the round stays active, so cashing out can be tried again.
                    _state.update { it.copy(isLoading = false, message = body?.message ?: "Cashout failed") }
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, message = "Network error") }
            }
        }
    }
}
