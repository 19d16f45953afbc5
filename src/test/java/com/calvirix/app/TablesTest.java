/*
 * Drives the table-game screens under Robolectric against a GameServer started once for the class
 * on port 18765 and stopped after it. Each test first calls login, which puts a user id, token and
 * wallet into the "Login_data" preferences and sets the same wallet on the server. It then builds
 * a screen with open and advances it through click, confirmYes and until, which all call
 * Screen.run. Every test uses its own user id, so a wallet changed by one test never reaches
 * another, while the server object is shared by all of them.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.account.TableActivity;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The table games (issues 11 and 12): table lists, the Teen Patti table and the point rummy table. */
@RunWith(RobolectricTestRunner.class)
public class TablesTest {
    /**
     * Static so the one server built in startServer is seen by every test instance JUnit creates
     * for this class.
     */
    static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void login(String userId, double wallet) {
        // commit() writes synchronously, so the preferences hold the user before open builds any
        // activity. For login("21", 1000) the stored token is "tok21" and the wallet string is
        // "1000.0", the double's own text.
        ApplicationProvider.getApplicationContext().getSharedPreferences("Login_data", 0).edit()
                .putString("user_id", userId).putString("token", "tok" + userId).putString("wallet", "" + wallet).commit();
        // The server's wallet is set apart from the stored string, so a test that later changes
        // only this value leaves the device's figure as it was.
        server.user(userId).wallet = wallet;
    }

    /**
     * extras are read as key, value pairs, so their count must be even; open(X, "sel_table", "10")
     * puts one string extra sel_table=10. setup() takes the activity through create, start and
     * resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the screen until the condition holds, for ten seconds at most. */
    static boolean until(BooleanSupplier condition) {
        // The condition is checked before each run, so one that already holds costs no run; at
        // most 100 runs of Screen.run(100) happen.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Screen.run(100);
        }
        // The final check catches a condition that turned true on the last run; the result is
        // returned, not asserted, so callers wrap it in assertTrue.
        return condition.getAsBoolean();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The pause after the click gives the screen time to handle what the click started before
        // the caller checks anything.
        Screen.run(200);
    }

    /**
     * Presses the positive button of the most recent dialog, which must be an androidx AlertDialog
     * or the cast throws.
     */
    static void confirmYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.run(200);
    }

    /** J1: the list shows the stand-in's tables; Play opens the table; a table the wallet can't pay is refused. */
    @Test
    public void teenPattiTableListAndPlay() {
        login("21", 1000);
        TableActivity tables = open(TableActivity.class, "gameType", "teenpatti");
        // Waiting for the text "500" shows the list has loaded from the server before its first
        // row is read.
        assertTrue(Screen.waitFor(tables, "500"));
        ViewGroup list = tables.findViewById(R.id.tableList);
        list.getChildAt(0).findViewById(R.id.play).performClick();
        // getNextStartedActivity consumes the recorded intent, and the table below is built from
        // this same intent.
        Intent started = shadowOf(tables).getNextStartedActivity();
        assertEquals(TeenPattiSocket.class.getName(), started.getComponent().getClassName());
        assertEquals("10", started.getStringExtra("sel_table"));

        // Only the server's wallet drops to 40 while the stored one stays 1000, so the refusal
        // that follows depends on the server's figure when the table opens.
        server.user("21").wallet = 40;
        TeenPattiSocket table = Robolectric.buildActivity(TeenPattiSocket.class, started).setup().get();
        // The refused table closes itself, so isFinishing turns true and the latest toast gives
        // the reason.
        assertTrue(until(table::isFinishing));
        assertEquals("You don't have enough wallet amount.", ShadowToast.getTextOfLatestToast());
    }

    /** J2: a seat at the table, the deal, see card, chaal and pack to a winner, and a tip to the dealer. */
    @Test
    public void teenPattiRound() {
        login("22", 1000);
        server.random.setSeed(7); // two computer players, one of whom packs at the chaal, so the round goes on
        TeenPattiSocket table = open(TeenPattiSocket.class, "sel_table", "10");
        assertTrue(Screen.waitFor(table, "Table"));
        click(table, R.id.startNow);
        // The boot of 10 leaves the wallet at 1000 - 10 = 990.
        assertTrue(Screen.waitFor(table, "Boot 10 collected"));
        assertTrue(Screen.texts(table).contains("Wallet 990.0"));
        click(table, R.id.seeCard);
        // card1 has no content description until the cards are seen, so a non-null one shows the
        // face is up.
        assertTrue(until(() -> table.findViewById(R.id.card1).getContentDescription() != null));
        click(table, R.id.chaal);
        assertTrue(Screen.waitFor(table, "You chaal 20.0"));
        click(table, R.id.pack);
        assertTrue(Screen.waitFor(table, " won "));

        // Read into a local after the round so the lambda compares against a fixed value; the tip
        // must take exactly 100 more.
        double wallet = server.user("22").wallet;
        click(table, R.id.dealerImage);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.give_tip).performClick();
        assertTrue(until(() -> server.user("22").wallet == wallet - 100));
    }

    /** J2: the table's gift list shows the stand-in's gifts and prices; a tapped gift costs its coins, one above the wallet is refused. */
    @Test
    public void teenPattiGift() {
        // A wallet of 100 pays for the 50-coin Cake once and then leaves too little for the gift
        // at position 2.
        login("25", 100);
        TeenPattiSocket table = open(TeenPattiSocket.class, "sel_table", "10");
        assertTrue(Screen.waitFor(table, "Wallet 100.0"));
        click(table, R.id.gift);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView gifts = dialog.findViewById(R.id.giftList);
        // Waiting for a holder at position 2 makes sure at least three gifts are bound before one
        // is read.
        assertTrue(until(() -> gifts.findViewHolderForAdapterPosition(2) != null));
        View cake = gifts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Cake", ((TextView) cake.findViewById(R.id.nametext)).getText().toString());
        assertEquals("50", ((TextView) cake.findViewById(R.id.text)).getText().toString());
        cake.performClick();
        assertTrue(Screen.waitFor(table, "Wallet 50.0"));
        // A paid gift closes the dialog, and the server's wallet agrees with the 100 - 50 = 50
        // shown.
        assertTrue(!dialog.isShowing() && server.user("25").wallet == 50);

        click(table, R.id.gift);
        // The first dialog is closed, so the list is looked up in the newly shown one.
        RecyclerView again = ShadowDialog.getLatestDialog().findViewById(R.id.giftList);
        assertTrue(until(() -> again.findViewHolderForAdapterPosition(2) != null));
        again.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(until(() -> "You don't have enough wallet amount.".equals(ShadowToast.getTextOfLatestToast())));
        // The refused gift leaves the server's wallet at 50; 0.001 is the tolerance for comparing
        // doubles.
        assertEquals(50, server.user("25").wallet, 0.001);
    }

    /**
     * K1-K3: a 2-player table deals 13 cards; a card is picked from the deck and one dropped, the open card
     * picked, cards grouped; a wrong declare is refused, pack ends the round and the history lists it.
     */
    @Test
    public void rummyRound() {
        login("23", 1000);
        RummyPointSocket table = open(RummyPointSocket.class, "player2", "player2", "private_table", "0", "sel_table", "0.1");
        // The first move waits for all three: a full hand of 13, the hand grouped, and the
        // player's turn.
        assertTrue(until(() -> table.allCards.size() == 13 && table.isHandGrouped && table.isMyChaal));
        click(table, R.id.stockImage);
        assertTrue(until(() -> table.allCards.size() == 14));
        View card = ((ViewGroup) table.cardGroupLayout.getChildAt(0).findViewById(R.id.card_Layout)).getChildAt(0);
        // A down at time 0 and an up at time 50 at the same point make a short tap on the first
        // card of the first group, which selects it.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(1, table.selectedCards.size());
        click(table, R.id.drop);
        // Dropping the selected card brings the hand back to 13; isDropping must also be false
        // before the open card is taken.
        assertTrue(until(() -> table.allCards.size() == 13 && !table.isDropping));
        click(table, R.id.openCard);
        assertTrue(until(() -> table.allCards.size() == 14));

        ViewGroup cards = table.cardGroupLayout.getChildAt(0).findViewById(R.id.card_Layout);
        // Taps the first three cards so that group makes them a group of their own, leaving two
        // groups in cardList.
        for (int i = 0; i < 3; i++) {
            View view = cards.getChildAt(i);
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        }
        click(table, R.id.group);
        assertEquals(2, table.cardList.size());

        // The first card is read afresh after grouping rather than from cards, then selected
        // before finish.
        View last = ((ViewGroup) table.cardGroupLayout.getChildAt(0).findViewById(R.id.card_Layout)).getChildAt(0);
        last.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        last.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        click(table, R.id.finish);
        confirmYes();
        // String.valueOf turns a missing toast into "null", so the check keeps polling instead of
        // throwing.
        assertTrue(until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Wrong declare")));

        click(table, R.id.pack);
        confirmYes();
        assertTrue(until(() -> table.isGameOver));
        // Packing leaves the server's wallet at 998, 2 below the 1000 set by login.
        assertEquals(998.0, server.user("23").wallet, 0.001);
        click(table, R.id.history);
        RecyclerView history = table.findViewById(R.id.rvDiscardedCard);
        assertTrue(until(() -> history.getAdapter() != null && history.getAdapter().getItemCount() == 2));
    }

    /** C2: the home screen takes a player who still has a seat back to that rummy table. */
    @Test
    public void homeReopensTheRummyTableTheUserSitsAt() {
        login("24", 1000);
        RummyPointSocket table = open(RummyPointSocket.class, "player2", "player2", "private_table", "0", "sel_table", "0.1");
        assertTrue(until(() -> table.allCards.size() == 13));
        // Picasso's provider is set up by hand under the app-prefixed authority before Homepage is
        // built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calvirix.app.com.squareup.picasso");
        Homepage home = open(Homepage.class);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it
        // with getNextStartedActivity.
        assertTrue(until(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RummyPointSocket.class.getName(), next.getComponent().getClassName());
        // The reopened table carries the same player2 extra the seat was opened with.
        assertEquals("player2", next.getStringExtra("player2"));
    }
}
