/*
 * Reply holding a status code and a ticket list, with both defaulting empty.
 */
package com.calvirix.app.compose

data class TicketsResponse(val code: Int = 0, val tickets: List<SupportTicketItem> = emptyList())
