/*
 * Renders one scrollable screen with a wallet header, a row of five tabs, an optional status
 * banner and one panel for the selected tab: recent wins, a balance transfer form with a short
 * ledger, a support ticket form with the ticket list, a notification inbox, and a two-factor PIN
 * panel. Everything displayed comes from a single state object collected from the view model.
 * Every user action is passed to a view-model method, and its result comes back only through that
 * state. Text typed into the forms is kept in local remembered state, outside the view model. The
 * isLoading flag disables the transfer, ticket and two-factor toggle buttons.
 */
package com.calvirix.app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Stateless apart from the form text: tab selection, lists, balance and flags all come from
 * viewModel.state, and onBack is invoked only by the Back button in the header.
 */
@Composable
fun PlayerHubScreen(
    viewModel: PlayerHubViewModel,
    onBack: () -> Unit
) {
    // collectAsState with no initial value works on a StateFlow, so the screen starts from its
    // current value and recomposes on each new emission; every uiState read below sees that latest
    // snapshot.
    val uiState by viewModel.state.collectAsState()
    // A tab's list position is the index passed to selectTab and matched by the when below, so
    // reordering this list without renumbering the branches shows the wrong panel. A selectedTab
    // outside 0..4 highlights no tab and renders no panel.
    val tabs = listOf("Live Wins", "Transfer", "Tickets", "Inbox", "2FA")

    // The form fields are remembered here, above the tab switch, so their text stays in
    // composition and survives switching tabs. Plain remember, not rememberSaveable, means the
    // text is lost on a configuration change such as rotation.
    var recipient by remember { mutableStateOf("") }
    // The amount starts as the text "100" and stays a String; nothing on this screen parses or
    // checks it before it reaches sendTransfer.
    var transferAmt by remember { mutableStateOf("100") }
    var transferNote by remember { mutableStateOf("") }
    var ticketSubject by remember { mutableStateOf("") }
    var ticketMessage by remember { mutableStateOf("") }
    var twoFaPin by remember { mutableStateOf("") }
    // Kept separate from twoFaPin so the setup PIN and the verification PIN can hold different
    // values at the same time.
    var verifyPin by remember { mutableStateOf("") }

    // Modifier order matters: the gradient is drawn before the inset padding, so it also fills
    // behind the system bars. The inner padding comes after verticalScroll, so it scrolls with the
    // content. All lists below are plain forEach loops inside this scrolling column, so every item
    // is composed at once.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF0F172A), Color(0xFF1E293B), Color(0xFF0F172A))))
            .statusBarsPadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Header
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Groups the Back button and the title so that SpaceBetween in the parent row pushes
            // the balance chip to the far edge.
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedButton(
                    onClick = onBack, shape = RoundedCornerShape(10.dp),
                    border = BorderStroke(1.dp, Color(0xFF475569)),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp)
                ) { Text("Back", color = Color.White) }
                Spacer(Modifier.width(10.dp))
                Text("PLAYER HUB", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            }
            Surface(shape = RoundedCornerShape(12.dp), color = Color(0xFF1E293B), border = BorderStroke(1.dp, Color(0xFF334155))) {
                // String.format uses the default locale and always shows two decimals, e.g. a
                // wallet of 1234.5 shows as "₹1234.50" where the locale's decimal separator is a
                // dot.
                Text("₹" + "%.2f".format(uiState.wallet), modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp), color = Color(0xFF34D399), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
        }

        // Horizontal Tabs
        Row(
            modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // The tab row has its own scroll state, so it scrolls sideways independently of the
            // page's vertical scroll.
            tabs.forEachIndexed { index, title ->
                val isSelected = uiState.selectedTab == index
                // Selection is not stored locally: tapping only calls selectTab, and the highlight
                // changes once the view model emits a new selectedTab.
                Surface(
                    modifier = Modifier.clickable { viewModel.selectTab(index) },
                    shape = RoundedCornerShape(10.dp),
                    color = if (isSelected) Color(0xFF6366F1) else Color(0xFF1E293B),
                    border = BorderStroke(1.dp, if (isSelected) Color(0xFFA5B4FC) else Color(0xFF334155))
                ) {
                    Text(title, modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp), color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
            }
        }

        // Status message bar
        uiState.statusMessage?.let { msg ->
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(10.dp),
                color = Color(0xFF0F172A),
                border = BorderStroke(1.dp, Color(0xFF34D399))
            ) {
                // The banner has the same green style whatever the message says, and it appears
                // above whichever panel is open because it sits outside the tab switch.
                Text(msg, modifier = Modifier.padding(10.dp), color = Color(0xFF34D399), fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }

        // Tab Content Panels
        when (uiState.selectedTab) {
            // The win feed is read-only; the only action here is the Refresh button.
            0 -> { // Global Live Wins
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("LIVE WIN TICKER", color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                    TextButton(onClick = { viewModel.refreshAll() }) { Text("Refresh", color = Color.White) }
                }

                // An empty list shows a placeholder line instead of an empty area.
                if (uiState.liveWins.isEmpty()) {
                    Text("No recent wins yet. Play any instant game!", color = Color(0xFF94A3B8), fontSize = 13.sp)
                } else {
                    uiState.liveWins.forEach { item ->
                        Row(
                            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFF1E293B)).padding(12.dp),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {
                            Column {
                                Text(item.player + " won in " + item.game, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                                // added_date is shown exactly as received, without any parsing or
                                // reformatting.
                                Text(item.added_date, color = Color(0xFF94A3B8), fontSize = 11.sp)
                            }
                            // The payout always gets a plus sign and two decimals, e.g. 50.0 shows
                            // as "+₹50.00".
                            Text("+₹" + "%.2f".format(item.payout_amount), color = Color(0xFF34D399), fontSize = 15.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                }
            }

            // The three inputs pass their raw text to sendTransfer, and any validation of
            // recipient or amount is left to the view model.
            1 -> { // P2P Transfers
                Text("P2P BALANCE TRANSFER", color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                OutlinedTextField(
                    value = recipient, onValueChange = { recipient = it },
                    modifier = Modifier.fillMaxWidth(), label = { Text("Mobile or Friend ID") },
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                )
                OutlinedTextField(
                    value = transferAmt, onValueChange = { transferAmt = it },
                    modifier = Modifier.fillMaxWidth(), label = { Text("Amount (₹)") },
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                )
                OutlinedTextField(
                    value = transferNote, onValueChange = { transferNote = it },
                    modifier = Modifier.fillMaxWidth(), label = { Text("Note (Optional)") },
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                )
                // Unlike the ticket form, these fields are not cleared after sending, so a second
                // tap resends the same recipient, amount and note unless the user edits them.
                Button(
                    onClick = { viewModel.sendTransfer(recipient, transferAmt, transferNote) },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF10B981)),
                    enabled = !uiState.isLoading
                ) { Text("SEND TRANSFER", fontWeight = FontWeight.ExtraBold) }

                // Transfer Ledger
                uiState.transfers.take(6).forEach { item ->
                    val isSent = item.sender_id == viewModel.currentUserId
                    // Only the first six entries of uiState.transfers are listed. Direction is
                    // decided by comparing sender_id with viewModel.currentUserId; any entry that
                    // does not match is shown as received.
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color(0xFF1E293B)).padding(10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // A blank receiver_mobile falls back to the receiver id, e.g. an empty
                        // mobile and id 42 show "Sent to #42". Received rows always show the
                        // sender id.
                        Text(
                            if (isSent) "Sent to ${item.receiver_mobile.ifBlank { "#" + item.receiver_id }}" else "Received from #${item.sender_id}",
                            color = Color.White, fontSize = 13.sp
                        )
                        // Sent amounts get a minus sign and red text, received ones a plus and
                        // green, e.g. a sent 250.0 shows "-₹250.00".
                        Text(
                            (if (isSent) "-" else "+") + "₹" + "%.2f".format(item.amount),
                            color = if (isSent) Color(0xFFF87171) else Color(0xFF34D399),
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            2 -> { // In-App Tickets
                Text("IN-APP SUPPORT TICKETS", color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                OutlinedTextField(
                    value = ticketSubject, onValueChange = { ticketSubject = it },
                    modifier = Modifier.fillMaxWidth(), label = { Text("Subject") },
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                )
                OutlinedTextField(
                    value = ticketMessage, onValueChange = { ticketMessage = it },
                    modifier = Modifier.fillMaxWidth(), label = { Text("Detailed Message") },
                    minLines = 3,
                    colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                )
                // Both fields are cleared in the same click handler, right after submitTicket
                // returns, without waiting for any result to show up in uiState.
                Button(
                    onClick = { viewModel.submitTicket(ticketSubject, ticketMessage); ticketSubject = ""; ticketMessage = "" },
                    modifier = Modifier.fillMaxWidth().height(48.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6366F1)),
                    enabled = !uiState.isLoading
                ) { Text("SUBMIT TICKET", fontWeight = FontWeight.ExtraBold) }

                // Unlike the transfer ledger, every ticket is listed, with no limit on the count.
                uiState.tickets.forEach { ticket ->
                    Column(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(Color(0xFF1E293B)).padding(12.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text("#" + ticket.id + " • " + ticket.subject, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text(ticket.message, color = Color(0xFFCBD5E1), fontSize = 12.sp)
                        // A reply is shown only when it is non-null and not blank. The spacer sits
                        // inside the let, so the extra gap appears only with a reply.
                        ticket.admin_reply?.takeIf { it.isNotBlank() }?.let { adminReply ->
                            Spacer(Modifier.height(4.dp))
                            Text("Admin: $adminReply", color = Color(0xFF34D399), fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }

            3 -> { // Notification Inbox
                Text("NOTIFICATION INBOX", color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                // An is_read of 0 means unread: such rows get the indigo background and the NEW
                // label, and any other value is treated as read. Tapping any row calls markRead
                // with its id, including rows already read.
                uiState.notifications.forEach { notif ->
                    Row(
                        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)).background(if (notif.is_read == 0) Color(0xFF312E81) else Color(0xFF1E293B)).clickable { viewModel.markRead(notif.id) }.padding(12.dp),
                        horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the text column the width left over after the NEW
                        // label, so long titles or bodies wrap instead of pushing the label off
                        // the row.
                        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                            Text(notif.title, color = Color.White, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                            Text(notif.body, color = Color(0xFFCBD5E1), fontSize = 12.sp)
                        }
                        if (notif.is_read == 0) {
                            Text("NEW", color = Color(0xFFFDE68A), fontSize = 11.sp, fontWeight = FontWeight.ExtraBold)
                        }
                    }
                }
            }

            // The panel switches on twoFaEnabled: the status line, the toggle button's colour and
            // text, and whether the verify controls appear all follow that one flag.
            4 -> { // 2FA Security
                Text("2-FACTOR AUTHENTICATION (2FA)", color = Color(0xFFFDE68A), fontSize = 13.sp, fontWeight = FontWeight.Bold)
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(14.dp),
                    color = Color(0xFF1E293B),
                    border = BorderStroke(1.dp, Color(0xFF334155))
                ) {
                    Column(
                        modifier = Modifier.padding(14.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // The stored secret is never displayed; only its length is shown as
                        // bullets, e.g. a six-character secret becomes six dots.
                        Text(
                            if (uiState.twoFaEnabled) "Status: ENABLED (PIN: ${"•".repeat(uiState.twoFaSecret.length)})" else "Status: DISABLED",
                            color = if (uiState.twoFaEnabled) Color(0xFF34D399) else Color(0xFFF87171),
                            fontSize = 14.sp, fontWeight = FontWeight.Bold
                        )

                        // The label asks for 4 or 6 digits, but nothing here checks the length or
                        // whether the text is numeric before it is passed to toggleTwoFa.
                        OutlinedTextField(
                            value = twoFaPin, onValueChange = { twoFaPin = it },
                            modifier = Modifier.fillMaxWidth(), label = { Text("Enter Setup PIN (4 or 6 digits)") },
                            colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                        )

                        // Which action runs depends on twoFaEnabled at the moment of the click.
                        // The same typed PIN goes to toggleTwoFa, to disable or to enable accordingly.
                        Button(
                            onClick = { if (uiState.twoFaEnabled) viewModel.toggleTwoFa(false, twoFaPin) else viewModel.toggleTwoFa(true, twoFaPin) },
                            modifier = Modifier.fillMaxWidth(),
                            colors = ButtonDefaults.buttonColors(containerColor = if (uiState.twoFaEnabled) Color(0xFFEF4444) else Color(0xFF10B981)),
                            enabled = !uiState.isLoading
                        ) { Text(if (uiState.twoFaEnabled) "DISABLE TWO-FACTOR" else "ENABLE TWO-FACTOR", fontWeight = FontWeight.ExtraBold) }
                    }
                }

                // The verify field and its button exist only while two-factor is enabled.
                // verifyPin keeps its text if two-factor is later disabled and enabled again,
                // because it is remembered above the tab switch.
                if (uiState.twoFaEnabled) {
                    OutlinedTextField(
                        value = verifyPin, onValueChange = { verifyPin = it },
                        modifier = Modifier.fillMaxWidth(), label = { Text("Verify Security PIN") },
                        colors = OutlinedTextFieldDefaults.colors(focusedTextColor = Color.White, unfocusedTextColor = Color.White)
                    )
                    // Passes the typed PIN as-is, and any outcome comes back through uiState, for
                    // example the status banner.
                    Button(
                        onClick = { viewModel.verifyTwoFa(verifyPin) },
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF6366F1))
                    ) { Text("VERIFY PIN", fontWeight = FontWeight.ExtraBold) }
                }
            }
        }
    }
}
