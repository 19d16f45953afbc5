/*
 * Keeps one baccarat round's state in a StateFlow and lets the UI stake amounts on zones. From
 * init, it polls the active game once a second for as long as the view model scope lives. Each
 * successful poll rewrites phase, timer, winning zone, seed hash and balance, and clears the bets
 * when a new game id arrives during betting. placeBet changes bets and balance at once, then takes
 * the server's wallet on success, or takes the stake back off on a failed reply or exception. The
 * polling loop and the bet coroutines both write the same _state, and each copies the latest
 * value.
 */
package com.calvirix.app.compose

import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class BaccaratViewModel(
    private val api: CasinoApiService,
    private val userId: String,
    private val token: String,
    private val roomId: String
) : ViewModel() {

    /**
     * Single source of UI state; every writer builds the next value with copy, so fields a writer
     * leaves out keep their current values.
     */
    private val _state = MutableStateFlow(GameState())
    val state: StateFlow<GameState> = _state

    init {
        startPolling()
    }

    private fun startPolling() {
        viewModelScope.launch {
            while (isActive) {
                try {
                    poll()
                } catch (e: Exception) { 
                    Log.e("BaccaratViewModel", "Polling Exception: ", e)
                    // Keep polling, don't crash
                    _state.value = _state.value.copy(message = "Network Error")
                }
                delay(1000) 
            }
        }
    }

    private suspend fun poll() {
        val resp = api.getBaccaratActiveGame(userId, token, roomId)
        
        if (resp.isSuccessful && resp.body()?.code == 200) {
            val data = resp.body()?.game_data?.firstOrNull() ?: return
            
            // Any non-zero status counts as a result, so only status 0 gives BETTING.
            val isResult = data.status != 0
            val newPhase = if (isResult) GamePhase.RESULT else GamePhase.BETTING
            
            var targetUserBets = _state.value.userBets
            if (data.id != _state.value.gameId) {
                // A new game clears the bets once it is open for betting
                if (newPhase == GamePhase.BETTING) {
                    targetUserBets = emptyMap()
                }
            }
            
            // A missing timer counts as 0, so both cron calls need a real value below -2 during
            // RESULT. For example, -3 triggers them and -2 does not; each call's failure is
            // ignored.
            val timer = data.time_remaining ?: 0
            if (timer < -2 && newPhase == GamePhase.RESULT) {
                // Ensure cron is running
                try { 
                    api.runBaccaratCronWinner() 
                } catch(e:Exception){}
                try { 
                    api.runBaccaratCronStart() 
                } catch(e:Exception){}
            }
            
            // Negative timers show as 0, so -5 becomes 0.
            val safeTimer = if (timer < 0) 0 else timer
            val seedHash = data.server_seed_hash ?: ""
            
            // Wallet balance
            val newBalance = resp.body()?.profile?.firstOrNull()?.wallet?.toFloat() ?: _state.value.balance

            // The message is not set here, so a "Network Error" from an earlier failed poll stays
            // after polling recovers.
            _state.value = _state.value.copy(
                gameId = data.id,
                phase = newPhase,
                timeRemaining = safeTimer,
                winningZone = data.winning,
                serverSeedHash = seedHash,
                userBets = targetUserBets,
                balance = newBalance
            )
        }
    }

    fun placeBet(zone: Int, amount: Int) {
        // Refuses a bet outside BETTING or with under 2 seconds left, so a timer of 1 returns. It
        // also refuses a stake larger than the balance.
        if (_state.value.phase != GamePhase.BETTING || _state.value.timeRemaining < 2) return
        if (_state.value.balance < amount) return
        
        viewModelScope.launch {
            try {
                // Optimistic UI Update
                val currentZoneBet = _state.value.userBets.get(zone) ?: 0
                val newBets = _state.value.userBets.toMutableMap().apply {
                    set(zone, currentZoneBet + amount)
                }
                
                _state.value = _state.value.copy(
                    userBets = newBets,
                    balance = _state.value.balance - amount
                )
                
                // The gameId sent is read here, after the optimistic update, not when the bet was
                // checked.
                val resp = api.placeBaccaratBet(
                    userId,
                    token,
                    _state.value.gameId,
                    zone,
                    amount
                )
                
                if (resp.isSuccessful && resp.body()?.code == 200) {
                    // Confirm balance from server if provided
                    resp.body()?.wallet?.let { 
                        _state.value = _state.value.copy(balance = it.toFloat()) 
                    }
                } else {
                    // Rollback optimistic update if failed
                    val rollbackBets = _state.value.userBets.toMutableMap().apply { 
                        set(zone, (get(zone) ?: amount) - amount) 
                    }
                    // Takes only this bet's stake off the zone, keeping a bet placed meanwhile, and refunds it.
                    _state.value = _state.value.copy(
                        userBets = rollbackBets,
                        balance = _state.value.balance + amount
                    )
                }
            } catch (e: Exception) {
                // The server never confirmed the bet: its stake comes off the zone and back to the balance.
                val rollbackBets = _state.value.userBets.toMutableMap().apply { set(zone, (get(zone) ?: amount) - amount) }
                // For example, a zone at 150 after a 50 stake falls back to 100, and the balance
                // gains 50.
                _state.value = _state.value.copy(userBets = rollbackBets, balance = _state.value.balance + amount)
            }
        }
    }
}
