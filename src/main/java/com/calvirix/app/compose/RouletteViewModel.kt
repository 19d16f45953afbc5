/*
 * Polls the server once a second for the active roulette game of one room and mirrors it into one
 * observable GameState, and lets the user place bets on it. Polling starts in init and runs in
 * viewModelScope until that scope is cancelled. placeBet writes the same state flow: it takes the
 * stake off the balance and adds it to the zone before the server answers, then undoes that if the
 * bet fails. Every update replaces the whole state through copy.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class RouletteViewModel(
    private val api: CasinoApiService, 
    private val userId: String, 
    private val token: String,
    private val roomId: String
) : ViewModel() {
    /**
     * The read-only state exposes this flow to the UI, and every writer below replaces its value
     * instead of mutating it.
     */
    private val _state = MutableStateFlow(GameState())
    val state: StateFlow<GameState> = _state
    
    init { 
        startPolling() 
    }

    /**
     * The loop runs while the scope's job is active. A failed round is logged and retried after
     * the one-second delay, so it never ends the loop.
     */
    private fun startPolling() {
        viewModelScope.launch {
            while (isActive) {
                try {
                    // Request only the active game of this room
                    val response = api.getRouletteActiveGame(userId, token, roomId)
                    
                    if (response.isSuccessful) {
                        val body = response.body()
                        
                        // Only a 200 code with at least one game changes the state. Other
                        // responses leave it as it was and set no message.
                        if (body?.code == 200 && !body.game_data.isNullOrEmpty()) {
                            val serverGame = body.game_data[0]
                            
                            // Status 0 maps to BETTING, and any other status maps to RESULT.
                            val currentPhase = if (serverGame.status == 0) GamePhase.BETTING else GamePhase.RESULT
                            
                            // Bets are kept while the game id stays the same or the phase is not
                            // BETTING. If game 7 ends and game 8 opens for betting, the map is
                            // cleared.
                            val bets = if (_state.value.gameId == serverGame.id || currentPhase != GamePhase.BETTING) {
                                _state.value.userBets
                            } else {
                                emptyMap()
                            }

                            // A missing time counts as 0, while a negative time means the round
                            // has overrun.
                            val timeLeft = serverGame.time_remaining ?: 0
                            
                            // Trigger the cron endpoints when the result phase has overrun its time
                            if (timeLeft < -2 && currentPhase == GamePhase.RESULT) {
                                // Each cron call has its own try, so a failing winner call still
                                // lets the start call run, and both errors are dropped.
                                try { api.runRouletteCronWinner() } catch (_: Exception) {}
                                try { api.runRouletteCronStart() } catch (_: Exception) {}
                            }

                            // Take the wallet from the first profile, else keep the current balance
                            val updatedBalance = body.profile?.firstOrNull()?.wallet ?: _state.value.balance

                            // A negative time shows as 0, so -3 becomes 0. A successful poll also
                            // clears any earlier error message.
                            _state.value = _state.value.copy(
                                gameId = serverGame.id,
                                phase = currentPhase,
                                timeRemaining = if (timeLeft < 0) 0 else timeLeft,
                                winningZone = serverGame.winning,
                                serverSeedHash = serverGame.server_seed_hash ?: "",
                                userBets = bets,
                                balance = updatedBalance,
                                message = ""
                            )
                        }
                    }
                } catch (e: Exception) { 
                    Log.e("RouletteViewModel", "Polling Exception: ", e) 
                    // Any exception, from the network or from parsing, sets this message until a
                    // later successful poll clears it.
                    _state.value = _state.value.copy(message = "Network Error")
                }
                delay(1000)
            }
        }
    }

    /**
     * Bets are rejected outside betting, with under 2 seconds left, or when the balance cannot
     * cover the amount.
     */
    fun placeBet(zone: Int, amount: Int) {
        if (_state.value.phase != GamePhase.BETTING || _state.value.timeRemaining < 2) return 
        if (_state.value.balance < amount) return

        viewModelScope.launch {
            try {
                val prevBet = _state.value.userBets[zone] ?: 0
                // With 20 already on zone 3, a new bet of 10 makes it 30 and the balance drops by
                // 10 before the request is sent.
                val newBets = _state.value.userBets.toMutableMap().apply { put(zone, prevBet + amount) }
                
                _state.value = _state.value.copy(
                    userBets = newBets, 
                    balance = _state.value.balance - amount
                )

                // gameId is read at send time, so the bet goes to whichever game the last poll
                // stored.
                val res = api.placeRouletteBet(userId, token, _state.value.gameId, zone, amount)
                
                if (res.isSuccessful && res.body()?.code == 200) {
                    // The server's wallet replaces the local balance. If the wallet is absent, the
                    // locally reduced balance stays.
                    res.body()?.wallet?.let { confirmed ->
                        _state.value = _state.value.copy(balance = confirmed.toFloat()) 
                    }
                } else {
                    // Only this bet's stake comes off its zone, so a bet placed meanwhile stays. Other
                    // zones keep their values.
                    val rollbackBets = _state.value.userBets.toMutableMap().apply { put(zone, (get(zone) ?: amount) - amount) }
                    _state.value = _state.value.copy(
                        userBets = rollbackBets, 
                        balance = _state.value.balance + amount
                    )
                }
            } catch (e: Exception) {
                // The server never confirmed the bet: its stake comes off the zone and back to the balance.
                val rollbackBets = _state.value.userBets.toMutableMap().apply { put(zone, (get(zone) ?: amount) - amount) }
                _state.value = _state.value.copy(userBets = rollbackBets, balance = _state.value.balance + amount)
            }
        }
    }
}
