/*
 * Drives the colour prediction screens in Robolectric against a local game server that listens on
 * the port of the app's server_url, with user 31 signed in before each test. The first setup
 * starts one server with 20-second rounds, and it is stopped after the class. Screens opened
 * through open are remembered and torn down after each test. Tests step the looper with Screen.run
 * and poll either the screen's visible texts or the server's user records until a round opens or
 * settles. They then check the toast, the wallet, the result text and the last-winnings strip.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.calvirix.app._ColorPrediction.ColorPrediction1_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction3_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;

import gameserver.GameServer;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ColorPredictionTest {
    /**
     * Static, so every test in the class shares one server; null means signIn must start it, and
     * stopServer sets it back to null.
     */
    private static GameServer server;
    /**
     * Controllers opened by the current test, in opening order; a test that removes one, as the
     * signed-out vertical test does with index 0, closes that one itself so closeScreens does not
     * destroy it twice.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes the screens, as leaving them would (paused screens play no sound). */
    @After
    public void closeScreens() {
        opened.forEach(screen -> screen.pause().stop().destroy());
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned, and
     * recording the controller lets closeScreens tear it down even when an assertion fails later.
     */
    private <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test; clearing the field lets signIn start a fresh server if
        // the class runs again in the same loader.
        server.stop();
        server = null;
    }

    @Before
    public void signIn() {
        // Every media source reports a 100 ms duration and no preparation delay, so screens that
        // load sounds can prepare their players under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Starts the manifest's image and Firebase init providers under their authorities, as a
        // device would at app start, before each screen is built.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calvirix.app.com.squareup.picasso");
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.calvirix.app.firebaseinitprovider");
        Context app = ApplicationProvider.getApplicationContext();
        // Only the first test starts the server; later tests reuse it and its accumulated user
        // histories.
        if (server == null) {
            startServer();
        }
        // commit() writes synchronously, so the screen opened next already reads user 31 and its
        // token.
        app.getSharedPreferences("Login_data", 0).edit().putString("user_id", "31").putString("token", "tok31").commit();
    }

    private static void startServer() {
        // Set before the server starts; the three-minute test waits for the countdown to read 20,
        // the round length given here.
        System.setProperty("color.round.seconds", "20");
        Context app = ApplicationProvider.getApplicationContext();
        // The port comes from the app's own server_url, so the screens' requests reach this
        // server; URI.getPort gives -1 when that URL names no port.
        server = GameServer.start(URI.create(app.getString(R.string.server_url)).getPort());
    }

    /** Runs the screen until it shows the text, for at most a round and a half. */
    private static boolean shows(android.app.Activity screen, String text) {
        // Matches a substring of all texts joined by newlines, so the text may sit inside a longer
        // view text; 300 steps of 100 ms give up after 30 s of looper time.
        for (int i = 0; i < 300 && !String.join("\n", Screen.texts(screen)).contains(text); i++) {
            Screen.run(100);
        }
        // Checks once more after the loop so the answer also covers the last step run.
        return String.join("\n", Screen.texts(screen)).contains(text);
    }

    /** Runs the screen until one of its views shows exactly the text, for at most ten seconds. */
    private static boolean lists(android.app.Activity screen, String text) {
        // Unlike shows, needs one view whose whole text equals the argument; 100 steps of 100 ms.
        for (int i = 0; i < 100 && !Screen.texts(screen).contains(text); i++) {
            Screen.run(100);
        }
        return Screen.texts(screen).contains(text);
    }

    /**
     * Adds each history entry's winning_amount to the balance left after betting; for example,
     * left 800 with amounts "0" and "1800" gives 2600. A missing or non-numeric amount throws.
     */
    private static double settledWallet(GameServer.User user, double left) throws Exception {
        for (JSONObject bet : user.history) {
            left += Double.parseDouble(bet.getString("winning_amount"));
        }
        return left;
    }

    @Test
    public void threeMinuteScreenTakesBetsAndPaysTheResult() throws Exception {
        // Room 1 with a 10 to 5000 coin range, passed as extras as a lobby would.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ColorPrediction3_Socket.class)
                .putExtra("room_id", "1").putExtra("min_coin", "10").putExtra("max_coin", "5000");
        ColorPrediction3_Socket screen = open(ColorPrediction3_Socket.class, intent);
        LinearLayout chips = screen.findViewById(R.id.chipsLayout);
        LinearLayout numbers = screen.findViewById(R.id.numbersLowRow);
        LinearLayout colours = screen.findViewById(R.id.multiplierRow);
        // A round and its result last 28 s; the next round opens within 40 s however the test joins.
        for (int i = 0; i < 800 && !screen.secondsTv.getText().toString().equals("20"); i++) {
            Screen.run(50);
        }
        Screen.run(300);
        // A number tapped before any chip is chosen must be refused with this toast.
        numbers.getChildAt(3).performClick();
        assertEquals("Please select a chip amount to Bet", ShadowToast.getTextOfLatestToast());

        // Chip 2, then number tile 3 and colour 2; the screen must then show 800.0, the balance
        // left after both bets, which settledWallet starts from.
        chips.getChildAt(2).performClick();
        numbers.getChildAt(3).performClick();
        colours.getChildAt(2).performClick();
        assertTrue(shows(screen, "800.0"));
        // The chosen number tile keeps its selection overlay visible.
        assertEquals(View.VISIBLE, numbers.getChildAt(3).findViewById(R.id.selectionOverlay).getVisibility());

        GameServer.User user = server.user("31");
        // Needs at least two history entries, both bets of this test, and waits up to 30 s for the
        // one at index 1 to get a winning number before the result is read from index 0.
        for (int i = 0; i < 300 && user.history.get(1).getString("winning").isEmpty(); i++) {
            Screen.run(100);
        }
        String winning = user.history.get(0).getString("winning");
        assertTrue(shows(screen, "Result " + winning));
        // The server's wallet must equal the 800 left after betting plus every payout in the
        // user's history.
        assertEquals(settledWallet(user, 800), user.wallet, 0.001);
        // The next round's status lists the result first among the last winnings.
        for (int i = 0; i < 150 && !(screen.lastWinningLayout != null && screen.lastWinningLayout.getChildCount() > 0
                && winning.equals(((TextView) screen.lastWinningLayout.getChildAt(0).findViewById(R.id.txtWinningNumber)).getText().toString())); i++) {
            Screen.run(100);
        }
        assertEquals(winning, ((TextView) screen.lastWinningLayout.getChildAt(0).findViewById(R.id.txtWinningNumber)).getText().toString());
    }

    @Test
    public void oneRoundScreenCountsDownAndShowsTheResult() {
        // Opened with no room or coin extras.
        ColorPrediction1_Socket screen = open(ColorPrediction1_Socket.class, new Intent(ApplicationProvider.getApplicationContext(), ColorPrediction1_Socket.class));
        assertTrue(shows(screen, "Result"));
        assertTrue(screen.nameTv.getText().toString().startsWith("GAME ID"));
        // The first number tile starts disabled while the result is shown, and the loop waits up
        // to 10 s in 50 ms steps for it to be enabled by the next round.
        assertTrue(!screen.numbersLowLayout.getChildAt(0).isEnabled());
        for (int i = 0; i < 200 && !screen.numbersLowLayout.getChildAt(0).isEnabled(); i++) {
            Screen.run(50);
        }
        assertTrue(screen.numbersLowLayout.getChildAt(0).isEnabled());
    }

    @Test
    public void colourScreenListsTheLastWinningNumbers() {
        ColorPrediction_Socket screen = open(ColorPrediction_Socket.class, new Intent(ApplicationProvider.getApplicationContext(), ColorPrediction_Socket.class));
        assertTrue(shows(screen, "Result"));
        LinearLayout strip = screen.findViewById(R.id.lastWinningLayout);
        // The strip's first entry must equal the shown result without its prefix; for example,
        // "Result 7" needs a first entry reading "7".
        assertEquals(screen.resultTv.getText().toString().replace("Result ", ""),
                ((android.widget.TextView) strip.getChildAt(0)).getText().toString());
    }

    /** Signed out, the round's result task runs on a round without a winning number yet; leaving lets go of the socket. */
    @Test
    public void verticalScreenSignedOutWaitsForTheRoundAndLetsGoOfItsSocketWhenLeft() {
        Context app = ApplicationProvider.getApplicationContext();
        // Removes only user_id, so the token stays while the screen counts as signed out.
        app.getSharedPreferences("Login_data", 0).edit().remove("user_id").commit();
        ColorPrediction_Vertical_Socket screen = open(ColorPrediction_Vertical_Socket.class, new Intent(app, ColorPrediction_Vertical_Socket.class));
        // Waits up to 30 s for a round that is running and not stopped, then 1.5 s more for the
        // round's result task to raise its toast.
        for (int i = 0; i < 600 && !(screen.roundActive && !screen.stopped); i++) {
            Screen.run(50);
        }
        Screen.run(1500);
        assertEquals("Please wait for Next Round!", ShadowToast.getTextOfLatestToast());

        // Taken out of opened so closeScreens does not tear it down a second time.
        opened.remove(0).pause().stop().destroy();
        // The socket may disconnect only after later looper steps, so this polls up to 5 s.
        for (int i = 0; i < 50 && screen.socket.connected(); i++) {
            Screen.run(100);
        }
        assertFalse(screen.socket.connected());
        assertFalse(screen.socket.hasListeners("color_prediction_3min_status"));
    }

    /**
     * Taps a tile, which must open a dialog, then picks amount button 2, ticks auto and confirms
     * in that dialog; getLatestDialog must be the one the tap opened.
     */
    private static void join(ColorPrediction_Vertical_Socket screen, LinearLayout row, int tile) {
        row.getChildAt(tile).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnAmount2).performClick();
        ((CheckBox) dialog.findViewById(R.id.auto)).setChecked(true);
        dialog.findViewById(R.id.bt_confirm).performClick();
    }

    @Test
    public void verticalScreenTakesColourAndNumberBetsAndListsHistory() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        // A separate user 32, so its history does not mix with user 31's bets on the shared
        // server.
        app.getSharedPreferences("Login_data", 0).edit().putString("user_id", "32").putString("token", "tok32").commit();
        Intent intent = new Intent(app, ColorPrediction_Vertical_Socket.class).putExtra("room_id", "1");
        ColorPrediction_Vertical_Socket screen = open(ColorPrediction_Vertical_Socket.class, intent);

        for (int i = 0; i < 600 && !(screen.roundActive && !screen.stopped); i++) {
            Screen.run(50);
        }
        // Clears any chip first, so the colour tap that follows must be refused with this toast.
        screen.findViewById(R.id.clear).performClick();
        screen.colorContainer.getChildAt(0).performClick();
        assertEquals("Please select a chip from bottom to bet!", ShadowToast.getTextOfLatestToast());

        screen.tagContainer.getChildAt(2).performClick();
        join(screen, screen.colorContainer, 0);
        // The balance reads 800.0 after the colour bet and 600.0 after the number bet, so each
        // join staked 200.
        assertTrue(shows(screen, "800.0"));
        join(screen, screen.normalContainer, 3);
        assertTrue(shows(screen, "600.0"));

        // Waits up to 30 s in 1 s steps for the second bet's round to be settled, then 2 s more
        // for the screen to receive it.
        for (int i = 0; i < 30 && server.user("32").history.get(1).getString("winning").isEmpty(); i++) {
            Screen.run(1000);
        }
        Screen.run(2000);
        String winning = server.user("32").history.get(0).getString("winning");
        screen.findViewById(R.id.nearby).performClick();
        // The history list must hold a view whose text is "10" followed by the latest bet's
        // game_id.
        assertTrue(lists(screen, "10" + server.user("32").history.get(0).getString("game_id")));
        screen.findViewById(R.id.search).performClick();
        // The expected line depends only on whether the winning number is "3": "+1800.00" then,
        // "-200.00" otherwise.
        assertTrue(lists(screen, winning.equals("3") ? "+1800.00" : "-200.00"));
        assertTrue(Screen.texts(screen).contains("G"));
    }
}
