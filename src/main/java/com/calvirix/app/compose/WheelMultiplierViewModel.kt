/*
 * Runs a wheel-multiplier game screen in one of two variants, chosen once by isCrazyTimes, which
 * fixes the title, the choice list and which pair of service calls is used. All state sits in one
 * MutableStateFlow, exposed read-only as state and changed only through update with copy. History
 * and wallet load on creation and again after each successful spin. A spin sends the bet and
 * choice held at call time and keeps isSpinning true until its request ends.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class WheelMultiplierViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String,
    private val isCrazyTimes: Boolean
) : ViewModel() {

    /**
     * In each pair, the first value is what is sent to the service as the choice and the second is
     * the label shown; both variants share their first four entries.
     */
    private val initialOptions = if (isCrazyTimes) {
        listOf(
            Pair("1", "1 (2x)"),
            Pair("2", "2 (3x)"),
            Pair("5", "5 (6x)"),
            Pair("10", "10 (11x)"),
            Pair("COIN_FLIP", "Coin Flip (15x)"),
            Pair("PACHINKO", "Pachinko (25x)")
        )
    } else {
        listOf(
            Pair("1", "1 (2x)"),
            Pair("2", "2 (3x)"),
            Pair("5", "5 (6x)"),
            Pair("10", "10 (11x)"),
            Pair("20", "20 (21x)"),
            Pair("40", "40 (41x)")
        )
    }

    private val _state = MutableStateFlow(
        WheelMultiplierUiState(
            gameTitle = if (isCrazyTimes) "CRAZY TIMES" else "DREAM CATCHER",
            options = initialOptions,
            wallet = 0.0,
            betAmount = 50,
            selectedChoice = "1",
            lastResult = null,
            lastBonus = 1.0,
            lastPayout = 0.0,
            lastMessage = null,
            isSpinning = false,
            spinTrigger = 0
        )
    )
    val state: StateFlow<WheelMultiplierUiState> = _state.asStateFlow()

    init {
        loadHistory()
    }

    fun loadHistory() {
        viewModelScope.launch {
            try {
                val response = if (isCrazyTimes) {
                    api.getCrazyTimesHistory(userId, token)
                } else {
                    api.getDreamCatcherHistory(userId, token)
                }
                
                val body = response.body()
                // A non-success response, missing body, code other than 200 or thrown exception
                // leaves the state unchanged, so the earlier wallet and history stay on screen.
                if (response.isSuccessful && body != null && body.code == 200) {
                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            history = body.history
                        )
                    }
                }
            } catch (_: Exception) {}
        }
    }

    fun setBetAmount(amount: Int) {
        _state.update { it.copy(betAmount = amount) }
    }

    fun setChoice(choice: String) {
        _state.update { it.copy(selectedChoice = choice) }
    }

    fun spin() {
        val current = _state.value
        // A spin already in progress makes this call do nothing; current also fixes the bet and
        // choice sent, so setter calls made during the request do not change this spin.
        if (current.isSpinning) return

        viewModelScope.launch {
            // Starting a spin also clears the previous message
            _state.update { it.copy(lastMessage = null, isSpinning = true) }
            try {
                val response = if (isCrazyTimes) {
                    api.playCrazyTimes(userId, token, current.betAmount.toDouble(), current.selectedChoice)
                } else {
                    api.playDreamCatcher(userId, token, current.betAmount.toDouble(), current.selectedChoice)
                }

                val body = response.body()
                if (response.isSuccessful && body != null && body.code == 200) {
                    val didWin = body.payout_amount > 0
                    // Only a multiplier above 1.0 adds a bonus tag, truncated to a whole number:
                    // 2.5 shows as "2x BONUS!".
                    val bonusText = if (body.bonus_multiplier > 1.0) " • ${body.bonus_multiplier.toInt()}x BONUS!" else ""
                    val resultMsg = if (didWin) {
                        "Landed ${body.result}$bonusText • Won ₹${String.format("%.2f", body.payout_amount)}"
                    } else {
                        "Landed ${body.result}$bonusText • Try again!"
                    }

                    _state.update {
                        it.copy(
                            wallet = body.wallet,
                            lastResult = body.result,
                            lastBonus = body.bonus_multiplier,
                            lastPayout = body.payout_amount,
                            lastMessage = resultMsg,
                            isSpinning = false,
                            spinTrigger = it.spinTrigger + 1
                        )
                    }
                    // The wallet was already set from the spin response; if this refresh succeeds,
                    // its wallet replaces that one.
                    loadHistory()
                } else {
                    // Keeps the previous result, bonus and payout, replacing only the message and
                    // clearing the spinning flag.
                    val msg = body?.message ?: "Spin failed"
                    _state.update { it.copy(lastMessage = msg, isSpinning = false) }
                }
            } catch (_: Exception) {
                _state.update { it.copy(lastMessage = "Network error", isSpinning = false) }
            }
        }
    }
}
