/*
 * Carries a status code and a list of notifications, which is empty by default.
 */
package com.calvirix.app.compose

data class NotificationsResponse(
    val code: Int = 0,
    val notifications: List<NotificationInboxItem> = emptyList()
)
