/*
 * Robolectric tests for the Compose player hub: live wins, wallet transfers, support tickets, the
 * inbox and the PIN two-factor setup. The GameServer is started on the port taken from the app's
 * server_url string and kept for the whole class. open signs in as the given user and waits for
 * the ₹1000.00 balance before clicking a tab. Each test uses its own user id, from 41 to 47, so
 * one server serves all tests without their wallets or tickets mixing. Input goes through
 * Screen.type and Screen.click on semantics nodes; await fails with the screen's texts in the
 * message.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app.compose.PlayerHubComposeActivity;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;

/** Jobs H1-H5: the player hub, opened for a signed-in player, against the stand-in's hub routes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHubTest {

    private static GameServer server;

    @Before
    public void startServer() {
        // Started on first use, so the port can be read from the application's resources; the null
        // check keeps one server for the class.
        if (server == null) {
            Application app = ApplicationProvider.getApplicationContext();
            server = GameServer.start(URI.create(app.getString(R.string.server_url)).getPort());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Reset to null, so a later run of this class in the same JVM starts a new server.
        server = null;
    }

    private static Activity open(String user, String tab) {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("Login_data", Context.MODE_PRIVATE).edit()
                .putString("user_id", user).putString("token", "tok" + user).commit();
        Activity activity = Robolectric.buildActivity(PlayerHubComposeActivity.class,
                new Intent(app, PlayerHubComposeActivity.class)).setup().get();
        // The starting balance must be shown before the tab is clicked, so the hub has loaded the
        // wallet.
        await(activity, "₹1000.00");
        Screen.click(activity, tab);
        return activity;
    }

    @Test
    public void listsLiveWins() throws Exception {
        // The win is recorded for user 41 while user 42 watches, so the feed shows other players'
        // wins.
        server.user("41").history.add(new JSONObject().put("game", "Roulette").put("payout_amount", 360)
                .put("added_date", "2026-12-16 18:00:00"));
        Activity activity = open("42", "Live Wins");
        await(activity, "Player #41 won in Roulette");
        assertTrue(Screen.texts(activity).contains("+₹360.00"));
    }

    @Test
    public void transferMovesBothWalletsAndRefusesUnderTen() {
        server.user("44").mobile = "9000000044";
        Activity activity = open("43", "Transfer");
        Screen.type(activity, "Mobile or Friend ID", "9000000044");
        Screen.type(activity, "Amount (₹)", "5");
        Screen.click(activity, "SEND TRANSFER");
        // 5 is below the ₹10 minimum, so the transfer is refused.
        await(activity, "Enter valid recipient & min ₹10");

        Screen.type(activity, "Amount (₹)", "150");
        Screen.click(activity, "SEND TRANSFER");
        await(activity, "Sent to 9000000044");
        // The sender goes from 1000 to 850, and the recipient from 1000 to 1150, checked below.
        await(activity, "₹850.00");
        assertTrue(Screen.texts(activity).contains("-₹150.00"));
        assertEquals(1150, server.user("44").wallet, 0.001);
    }

    @Test
    public void createdTicketShowsInTheList() {
        Activity activity = open("45", "Tickets");
        Screen.type(activity, "Subject", "Withdrawal");
        Screen.type(activity, "Detailed Message", "Pending for two days");
        Screen.click(activity, "SUBMIT TICKET");
        // The new ticket's row shows its subject after a bullet.
        await(activity, " • Withdrawal");
        assertTrue(Screen.texts(activity).contains("Pending for two days"));
    }

    @Test
    public void tapMarksNotificationRead() {
        Activity activity = open("46", "Tickets");
        Screen.type(activity, "Subject", "Inbox check");
        Screen.type(activity, "Detailed Message", "Any word");
        Screen.click(activity, "SUBMIT TICKET");
        await(activity, " • Inbox check");
        Screen.click(activity, "Inbox");
        // Creating a ticket leaves an unread inbox notification marked NEW.
        await(activity, "NEW");
        Screen.click(activity, "Inbox check");
        Screen.run(1500);
        // Tapping the notification marks it read, so NEW must be gone.
        assertFalse(Screen.texts(activity).contains("NEW"));
    }

    @Test
    public void twoFaEnablesAndVerifiesThePin() {
        Activity activity = open("47", "2FA");
        Screen.type(activity, "Enter Setup PIN (4 or 6 digits)", "1234");
        Screen.click(activity, "ENABLE TWO-FACTOR");
        await(activity, "Status: ENABLED (PIN: ••••)");
        // The stored PIN must never appear on screen, only its masked form.
        assertFalse(Screen.texts(activity).toString(), Screen.texts(activity).stream().anyMatch(t -> t.contains("1234")));
        Screen.type(activity, "Verify Security PIN", "9999");
        Screen.click(activity, "VERIFY PIN");
        // A wrong PIN is rejected before the right one is tried.
        await(activity, "Wrong PIN");
        Screen.type(activity, "Verify Security PIN", "1234");
        Screen.click(activity, "VERIFY PIN");
        await(activity, "PIN verified");
    }

    private static void await(Activity activity, String text) {
        assertTrue(text + " not in " + Screen.texts(activity), Screen.waitFor(activity, text));
    }
}
