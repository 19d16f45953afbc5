/*
 * Holds one immutable PlayerHubUiState for the hub screen and exposes it read-only through state.
 * Every call to the API service uses the constructor's userId and token, and each result is merged
 * in with copy, so a null response field keeps the earlier value. Actions that change data set
 * isLoading, put the server message or the exception text into statusMessage, and then call
 * refreshAll to reload the lists.
 */
package com.calvirix.app.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PlayerHubViewModel(
    private val api: InstantGameApiService,
    private val userId: String,
    private val token: String
) : ViewModel() {
    private val _state = MutableStateFlow(PlayerHubUiState())
    val state: StateFlow<PlayerHubUiState> = _state.asStateFlow()
    /**
     * A userId that is not numeric gives 0, so for example "abc" becomes 0.
     */
    val currentUserId: Int = userId.toIntOrNull() ?: 0

    /**
     * Runs one full load as soon as the view model is built.
     */
    init { refreshAll() }

    /**
     * Runs the five requests one after another in one coroutine. An exception in any of them skips
     * the remaining requests and the state update. It sets no status message, so the screen keeps
     * its old data without any notice.
     */
    fun refreshAll() {
        viewModelScope.launch {
            try {
                val winsRes  = api.getLiveWins(userId, token).body()
                val txRes    = api.getTransferHistory(userId, token).body()
                val ticketRes= api.getTickets(userId, token).body()
                val notifRes = api.getNotifications(userId, token).body()
                val twoFa    = api.getTwoFaStatus(userId, token).body()
                // The wallet comes from the live-wins response first and from the transfer history
                // second. If both give null, the earlier wallet stays.
                _state.update { s ->
                    s.copy(
                        wallet        = winsRes?.wallet ?: txRes?.wallet ?: s.wallet,
                        liveWins      = winsRes?.wins ?: s.liveWins,
                        transfers     = txRes?.history ?: s.transfers,
                        tickets       = ticketRes?.tickets ?: s.tickets,
                        notifications = notifRes?.notifications ?: s.notifications,
                        twoFaEnabled  = twoFa?.enabled ?: s.twoFaEnabled,
                        twoFaSecret   = twoFa?.secret ?: s.twoFaSecret
                    )
                }
            } catch (_: Exception) { }
        }
    }

    /**
     * Changing tabs clears any status message left from the previous tab.
     */
    fun selectTab(index: Int) { _state.update { it.copy(selectedTab = index, statusMessage = null) } }

    fun sendTransfer(recipient: String, amountText: String, note: String) {
        // Text that cannot be parsed becomes 0.0, so it fails the minimum check below. For
        // example, "9.5" is rejected and "10" passes.
        val amount = amountText.toDoubleOrNull() ?: 0.0
        // This check runs before the coroutine starts, so invalid input never sets isLoading.
        if (recipient.isBlank() || amount < 10.0) {
            _state.update { it.copy(statusMessage = "Enter valid recipient & min ₹10") }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                val res = api.transferBalance(
                    userId = userId,
                    token = token,
                    recipient = recipient.trim(),
                    amount = amount,
                    note = note.trim()
                ).body()
                // When body() yields null, the wallet is kept and the message is "Transfer request
                // failed".
                _state.update {
                    it.copy(
                        isLoading = false,
                        wallet = res?.wallet ?: it.wallet,
                        statusMessage = res?.message ?: "Transfer request failed"
                    )
                }
                // refreshAll launches its own coroutine and is not awaited. The wallet it loads
                // later replaces the one set just above.
                refreshAll()
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, statusMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }

    fun submitTicket(subject: String, message: String) {
        if (subject.isBlank() || message.isBlank()) {
            _state.update { it.copy(statusMessage = "Subject & message required") }
            return
        }
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                // Subject and message are trimmed here, but the blank check above runs on the
                // untrimmed text.
                val res = api.createTicket(userId, token, subject.trim(), message.trim()).body()
                _state.update {
                    it.copy(
                        isLoading = false,
                        statusMessage = res?.message ?: "Submitted"
                    )
                }
                refreshAll()
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, statusMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }

    fun toggleTwoFa(enable: Boolean, pin: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                // The enable flag is sent as 1 or 0. A null message here clears statusMessage,
                // because there is no fallback text.
                val res = api.toggleTwoFa(userId, token, enabled = if (enable) 1 else 0, otp = pin.trim()).body()
                _state.update {
                    it.copy(
                        isLoading = false,
                        twoFaEnabled = res?.enabled ?: it.twoFaEnabled,
                        twoFaSecret = res?.secret ?: it.twoFaSecret,
                        statusMessage = res?.message
                    )
                }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, statusMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }

    fun verifyTwoFa(pin: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, statusMessage = null) }
            try {
                val res = api.verifyTwoFa(userId, token, pin.trim()).body()
                // Only the message is updated. twoFaEnabled changes only on the next refreshAll or
                // toggleTwoFa.
                _state.update { it.copy(isLoading = false, statusMessage = res?.message ?: "Done") }
            } catch (e: Exception) {
                _state.update { it.copy(isLoading = false, statusMessage = e.localizedMessage ?: "Network error") }
            }
        }
    }

    /**
     * Does not set isLoading and shows no error. The refresh starts only after the mark-read
     * request returns without throwing.
     */
    fun markRead(notificationId: Int) {
        viewModelScope.launch {
            try {
                api.markNotificationRead(userId, token, notificationId)
                refreshAll()
            } catch (_: Exception) { }
        }
    }
}
