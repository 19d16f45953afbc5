/*
 * Keeps one user's red/black round in a StateFlow, refreshed by a once-per-second polling loop
 * started at construction. Each poll turns the first game record into phase, countdown, result and
 * wallet balance, and decides whether stored bets survive. placeBet deducts the stake locally
 * before the request, then takes the server's wallet or reverses only its own stake.
 */
package com.calvirix.app.compose

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RedBlackViewModel( private val api: CasinoApiService, private val userId: String, private val token: String, private val roomId: String ) : ViewModel() {

    private val _state = MutableStateFlow(RedBlackState())
    val state: StateFlow<RedBlackState> = _state

    /**
     * Polling starts with the ViewModel and ends when viewModelScope is cancelled, which ends the
     * isActive loop.
     */
    init { startPolling() }

    private fun startPolling() { 
        viewModelScope.launch { 
            while (isActive) { 
                try { 
                    val response = api.getRedBlackActiveGame(userId, token, roomId) 
                    if (response.isSuccessful) {
                        val body = response.body()
                        Log.d("RedBlackViewModel", "API Response Body: $body")
                        val data = body?.game_data
                        // An unsuccessful response, a body code other than 200 or an empty game
                        // list leaves the state unchanged for this tick.
                        if (body != null && body.code == 200 && data != null && data.isNotEmpty()) { 
                            val g = data[0]
                            // Status 0 means betting; any other status is treated as the result
                            // phase.
                            val newPhase = if (g.status == 0) GamePhase.BETTING else GamePhase.RESULT
                            // Bets are cleared only when the game id differs from the stored one
                            // and the new status is betting, so a new id first seen in the result
                            // phase keeps the previous bets.
                            val existingBets = if (_state.value.gameId != g.id && newPhase == GamePhase.BETTING) emptyMap() else _state.value.userBets
                            // A missing countdown counts as 0; negatives stay unclamped here so
                            // the overrun check below can see them.
                            val time = g.time_remaining ?: 0
                            // The result phase has overrun: trigger the backend cron jobs to move the round on.
                            // Their failures are ignored and the state is still updated.
                            if (time < -2 && newPhase == GamePhase.RESULT) {
                                try {
                                    api.runRedBlackCronWinner()
                                } catch (e: Exception) {
                                }
                                try {
                                    api.runRedBlackCronStart()
                                } catch (e: Exception) {
                                }
                            }
                            // Negative countdowns show as 0 (e.g. -5 becomes 0); a null or
                            // non-numeric winning value gives null, and a missing wallet keeps the
                            // current balance.
                            _state.value = _state.value.copy( 
                                gameId = g.id, 
                                phase = newPhase, 
                                timeRemaining = maxOf(0, time), 
                                winningZone = g.winning?.toIntOrNull(), 
                                serverSeedHash = g.server_seed_hash ?: "", 
                                userBets = existingBets,
                                balance = body.profile?.firstOrNull()?.wallet ?: _state.value.balance
                            ) 
                        } 
                    }
                } catch (e: Exception) { 
                    Log.e("RedBlackViewModel", "Polling Exception: ", e)
                    // Any request or parsing failure only sets the message; the last good state
                    // stays and polling continues.
                    _state.value = _state.value.copy(message = "Network Error: ${e.message}") 
                }
                delay(1000) 
            } 
        } 
    }

    fun placeBet(zone: Int, amount: Int) {
        val currentPhase = _state.value.phase
        val timeLeft = _state.value.timeRemaining
        // Fewer than 2 seconds left closes betting, so timeRemaining 1 during BETTING is refused.
        if (currentPhase != GamePhase.BETTING || timeLeft < 2) {
            _state.value = _state.value.copy(message = "Betting closed!")
            return
        }

        if (_state.value.balance < amount) {
            _state.value = _state.value.copy(message = "Insufficient balance!")
            return
        }

        viewModelScope.launch {
            try {
                // Optimistically update UI
                val currentBets = _state.value.userBets.toMutableMap()
                val previousAmount = currentBets[zone] ?: 0
                // Stakes on one zone add up: 50 already on zone 1 plus a bet of 20 gives 70, and a
                // balance of 1000 becomes 980.
                currentBets[zone] = previousAmount + amount

                _state.value = _state.value.copy(
                    userBets = currentBets,
                    balance = _state.value.balance - amount
                )

                // Reads the game id at send time, which a poll may have changed since the checks
                // above.
                val response = api.placeRedBlackBet(userId, token, _state.value.gameId, zone, amount)
                
                if (response.isSuccessful && response.body()?.code == 200) {
                    _state.value = _state.value.copy(message = "Bet placed successfully")
                    // A wallet value from the server replaces the optimistic balance; without one,
                    // the local deduction stands.
                    response.body()?.wallet?.let {
                        _state.value = _state.value.copy(balance = it.toFloat())
                    }
                } else {
                    // Rollback
                    val rollbackBets = _state.value.userBets.toMutableMap()
                    // Takes only this bet's stake off the zone, keeping a bet placed meanwhile, and refunds it.
                    rollbackBets[zone] = (rollbackBets[zone] ?: amount) - amount
                    
                    val errorMsg = response.body()?.message ?: "Bet failed"
                    _state.value = _state.value.copy(
                        userBets = rollbackBets,
                        balance = _state.value.balance + amount,
                        message = errorMsg
                    )
                }
            } catch (e: Exception) {
                // The server never confirmed the bet: its stake comes off the zone and back to the balance.
                val rollbackBets = _state.value.userBets.toMutableMap().apply { put(zone, (get(zone) ?: amount) - amount) }
                _state.value = _state.value.copy(userBets = rollbackBets, balance = _state.value.balance + amount, message = "Network Error during bet")
            }
        }
    }
}
