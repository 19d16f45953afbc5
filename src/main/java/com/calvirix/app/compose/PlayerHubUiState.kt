/*
 * Immutable snapshot of the player hub screen: wallet balance, tab index, four item lists,
 * two-factor settings, a loading flag and an optional status message.
 */
package com.calvirix.app.compose

data class PlayerHubUiState(
    val wallet: Double = 0.0,
    val selectedTab: Int = 0,
    val liveWins: List<LiveWinItem> = emptyList(),
    val transfers: List<TransferHistoryItem> = emptyList(),
    val tickets: List<SupportTicketItem> = emptyList(),
    val notifications: List<NotificationInboxItem> = emptyList(),
    val twoFaEnabled: Boolean = false,
    val twoFaSecret: String = "",
    val isLoading: Boolean = false,
    val statusMessage: String? = null
)
