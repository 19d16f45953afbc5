/*
 * Polls the server once a second for the active head-tail round and merges each reply into a
 * single `GameState` flow that the UI observes. Polling starts as soon as the view model is
 * created and runs until `viewModelScope` is cancelled. `placeBet` updates the same state
 * optimistically, so both the polling loop and bets write `_state`, each replacing the whole value
 * through `copy`.
 */
package com.calvirix.app.compose

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HeadTailViewModel(
    private val api: CasinoApiService, private val userId: String, private val token: String, private val roomId: String
) : ViewModel() {

    private val _state = MutableStateFlow(GameState())
    val state: StateFlow<GameState> = _state

    /**
     * Launching the loop here means the first request goes out during construction, before any
     * caller has collected `state`.
     */
    init {
        startPolling()
    }

    private fun startPolling() {
        viewModelScope.launch {
            while (isActive) {
                try {
                    val response = api.getHeadTailActiveGame(userId, token, roomId)

                    if (response.isSuccessful) {
                        val body = response.body()
                        Log.d("HeadTailViewModel", "API Response Body: ${response.body()}")

                        Log.d("RouletteViewModel", "API Response Body: ${response.body()}")

                        Log.d("BaccaratViewModel", "API Response Body: ${response.body()}")

                        if (body != null) {
                            if (body.code == 200) {
                                val gameData = body.game_data
                                if (!gameData.isNullOrEmpty()) {
                                    val serverGame = gameData[0]
                                    // Any nonzero status counts as a finished round, so status 0
                                    // gives BETTING and 1 or 2 both give RESULT.
                                    val serverPhase = if (serverGame.status != 0) GamePhase.RESULT else GamePhase.BETTING

                                    // Local bets are cleared only when a new game id arrives while
                                    // betting is open, so stakes stay visible through the rest of
                                    // their round and its result.
                                    val bets = if (_state.value.gameId != serverGame.id && serverPhase == GamePhase.BETTING) {
                                        emptyMap()
                                    } else {
                                        _state.value.userBets
                                    }

                                    // A missing time is treated as 0.
                                    val rawTime = serverGame.time_remaining ?: 0
                                    // A finished round that is overdue gets the server's cron jobs triggered
                                    val safeTime = if (rawTime < -2 && serverPhase == GamePhase.RESULT) {
                                        try { api.runHeadTailCronWinner() } catch (e: Exception) {}
                                        try { api.runHeadTailCronStart() } catch (e: Exception) {}
                                        rawTime
                                    } else rawTime

                                    // The wallet comes from the first profile entry; without one,
                                    // the current local balance is kept, including any deduction
                                    // `placeBet` has made.
                                    val serverBalance = body.profile?.firstOrNull()?.wallet
                                    val finalBalance = serverBalance ?: _state.value.balance

                                    _state.value = _state.value.copy(
                                        gameId = serverGame.id, phase = serverPhase,
                                        timeRemaining = if (safeTime < 0) 0 else safeTime,
                                        winningZone = serverGame.winning,
                                        userBets = bets, balance = finalBalance,
                                        serverSeedHash = serverGame.server_seed_hash ?: ""
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("HeadTailViewModel", "Polling Exception: ", e)
                    // On failure, the previous game fields stay as they were and only the message
                    // changes; the loop keeps running.
                    _state.value = _state.value.copy(message = "Network Error")
                }
                // The delay sits outside the try, so a failed request is also followed by a
                // one-second wait before the next poll.
                delay(1000L) 
            }
        }
    }

    fun placeBet(zone: Int, amount: Int) {
        // A bet is dropped silently unless betting is open, at least 2 seconds remain and the
        // balance covers it; with a balance of 50, a bet of 100 is ignored.
        if (_state.value.phase != GamePhase.BETTING || _state.value.timeRemaining < 2 || _state.value.balance < amount) return

        viewModelScope.launch {
            try {
                // The stake is applied before the network call, so the UI updates at once; if zone
                // 1 held 20, a bet of 10 makes it 30 and takes 10 off the balance.
                val prev = _state.value.userBets[zone] ?: 0
                val newBets = _state.value.userBets.toMutableMap().apply { put(zone, prev + amount) }
                _state.value = _state.value.copy(userBets = newBets, balance = _state.value.balance - amount)

                val response = api.placeHeadTailBet(userId, token, _state.value.gameId, zone, amount)
                if (response.isSuccessful && response.body()?.code == 200) {
                    // A wallet value from the server replaces the locally reduced balance; without
                    // one, the optimistic balance stays.
                    response.body()?.wallet?.let { serverWallet -> _state.value = _state.value.copy(balance = serverWallet.toFloat()) }
                } else {
                    // A rejected bet takes only its own stake off this zone and refunds it.
                    val rollbackBets = _state.value.userBets.toMutableMap().apply { put(zone, (get(zone) ?: amount) - amount) }
                    _state.value = _state.value.copy(userBets = rollbackBets, balance = _state.value.balance + amount)
                }
            } catch (e: Exception) {
                // The server never confirmed the bet: its stake comes off the zone and back to the balance.
                val rollbackBets = _state.value.userBets.toMutableMap().apply { put(zone, (get(zone) ?: amount) - amount) }
                _state.value = _state.value.copy(userBets = rollbackBets, balance = _state.value.balance + amount)
            }
        }
    }
}
