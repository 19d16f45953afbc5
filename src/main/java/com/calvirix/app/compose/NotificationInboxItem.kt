/*
 * Holds one inbox notification, with a default for every field.
 */
package com.calvirix.app.compose

data class NotificationInboxItem(
    val id: Int = 0,
    val title: String = "",
    val body: String = "",
    val is_read: Int = 0,
    val added_date: String = ""
)
