package com.calvirix.app.compose

// ── Tickets ──────────────────────────────────────────────────────────────────
data class SupportTicketItem(
    val id: Int = 0,
    val subject: String = "",
    val message: String = "",
    val admin_reply: String? = null,
    val status: Int = 0,
    val added_date: String = ""
)
