/*
 * Plays each live game screen against a local game server on the port of the app's server_url. The
 * server is started once with live.betting set to 8, then stopped and the property cleared after
 * the class. play signs a user in, opens the game and checks that a bet refused with a non-JSON
 * reply stakes nothing. It then places a real ₹10 bet and waits for one of the given results,
 * matching the on-screen balance and the server wallet to that result's amount. The single test
 * runs the games in turn and adds red/black cases for taps after a result, a chip above the
 * balance and two quick bets.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app.compose.BaccaratComposeActivity;
import com.calvirix.app.compose.HeadTailComposeActivity;
import com.calvirix.app.compose.RedBlackComposeActivity;
import com.calvirix.app.compose.RedBlackViewModel;
import com.calvirix.app.compose.RouletteComposeActivity;

import gameserver.GameServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Jobs F1-F4: each live game, opened for a signed-in player, takes a ₹10 bet, draws its round and pays a win. */
@RunWith(RobolectricTestRunner.class)
public class LiveGamesTest {

    private static GameServer server;

    @Before
    public void startServer() {
        if (server == null) {
            // Set before the server starts and cleared after the class, so other classes' servers
            // start without it.
            System.setProperty("live.betting", "8");
            Application app = ApplicationProvider.getApplicationContext();
            server = GameServer.start(URI.create(app.getString(R.string.server_url)).getPort());
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
        System.clearProperty("live.betting");
    }

    /**
     * Opens the game for the user; a ₹10 bet whose request throws (the stand-in answers no JSON) shows no stake; then
     * bets the ₹10 chip on the zone and checks the balance the shown result leaves.
     */
    private static Activity play(Class<? extends Activity> type, String user, String zone, Map<String, String> balances) {
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("Login_data", Context.MODE_PRIVATE).edit()
                .putString("user_id", user).putString("token", "tok" + user).commit();
        // Pausing the frame clock lets setup() return even though the game animates endlessly.
        ShadowChoreographer.setPaused(true);
        Activity activity = Robolectric.buildActivity(type, new Intent(app, type)).setup().get();
        // Waits for betting to open and for the starting balance of 1000.
        await(activity, "Place Bets: ");
        await(activity, "Balance: ₹1000.0");
        // The route comes from the class name; for example, BaccaratComposeActivity gives
        // "/api/Baccarat/place_bet".
        String bet = "/api/" + type.getSimpleName().replace("ComposeActivity", "") + "/place_bet";
        // Keeps the real handler, answers "busy" meanwhile, and puts the real one back before the
        // second tap.
        GameServer.Route route = server.routes.get(bet);
        server.route(bet, request -> "busy");
        Screen.click(activity, zone);
        Screen.run(500);
        // "₹10" must appear exactly once, as the chip's own label, so the refused bet left no
        // stake on the zone.
        assertEquals(Screen.texts(activity).toString(), 1, Collections.frequency(Screen.texts(activity), "₹10"));
        server.route(bet, route);
        Screen.click(activity, zone);
        // A taken bet lowers the balance by 10, from 1000 to 990.
        await(activity, "Balance: ₹990.0");
        String result = null;
        // Polls up to 15 s for any text that is a key of balances, that is, a result banner.
        for (int i = 0; i < 150 && result == null; i++) {
            Screen.run(100);
            result = Screen.texts(activity).stream().filter(balances::containsKey).findFirst().orElse(null);
        }
        assertNotNull("no result in " + Screen.texts(activity), result);
        assertTrue(result, Screen.waitFor(activity, "Balance: ₹" + balances.get(result)));
        assertEquals(Double.parseDouble(balances.get(result)), server.user(user).wallet, 0.001);
        return activity;
    }

    /**
     * A win leaves 1010.0 and each loss 990.0; for example, pays("HEAD WINS!", "TAIL WINS!") maps
     * those two banners to 1010.0 and 990.0.
     */
    private static Map<String, String> pays(String win, String... losses) {
        Map<String, String> balances = new HashMap<>();
        balances.put(win, "1010.0");
        Arrays.stream(losses).forEach(loss -> balances.put(loss, "990.0"));
        return balances;
    }

    /** One test for the four games: Robolectric's frame clock, paused for their endless animations, serves one test. */
    @Test
    public void liveGamesTakeBetsDrawRoundsAndPayWins() {
        play(BaccaratComposeActivity.class, "11", "PLAYER", pays("PLAYER WINS!", "BANKER WINS!", "TIE!"));
        play(HeadTailComposeActivity.class, "12", "HEAD", pays("HEAD WINS!", "TAIL WINS!"));

        Activity activity = play(RedBlackComposeActivity.class, "13", "RED", pays("RED WINS!", "BLACK WINS!"));
        // Right after play returns, a RED tap must leave the server wallet unchanged.
        double wallet = server.user("13").wallet;
        Screen.click(activity, "RED");
        Screen.run(1500);
        assertEquals(wallet, server.user("13").wallet, 0.001);
        // With a server wallet of 500, a ₹1000 chip on RED must not be staked: both the shown
        // balance and the server wallet stay at 500.
        server.user("13").wallet = 500;
        await(activity, "Place Bets: ");
        await(activity, "Balance: ₹500.0");
        Screen.click(activity, "₹1000");
        Screen.click(activity, "RED");
        Screen.run(1500);
        assertTrue(Screen.texts(activity).toString(), Screen.texts(activity).contains("Balance: ₹500.0"));
        assertEquals(500, server.user("13").wallet, 0.001);

        // Two quick bets on RED: the first (₹50, above the server's wallet) is refused after the second (₹10) is shown.
        RedBlackViewModel model = new ViewModelProvider((ViewModelStoreOwner) activity).get(RedBlackViewModel.class);
        // Waits up to 15 s until at least 3 s of the round remain, so both bets fit in it.
        for (int i = 0; i < 150 && model.getState().getValue().getTimeRemaining() < 3; i++) {
            Screen.run(100);
        }
        // getOrDefault gives 0 when zone 1 has no stake yet.
        int before = model.getState().getValue().getUserBets().getOrDefault(1, 0);
        // A wallet of 20 refuses the ₹50 bet and takes the ₹10 one, so zone 1 grows by 10 and the
        // wallet drops from 20 to 10.
        server.user("13").wallet = 20;
        model.placeBet(1, 50);
        model.placeBet(1, 10);
        Screen.run(1500);
        assertEquals(before + 10, (int) model.getState().getValue().getUserBets().get(1));
        assertEquals(10, server.user("13").wallet, 0.001);

        Map<String, String> balances = new HashMap<>();
        // Every number from 0 to 36 gets a balance: the 18 listed red numbers pay 1010.0 for the
        // RED bet, and the rest, including 0, leave 990.0.
        for (int n = 0; n <= 36; n++) {
            boolean red = Arrays.asList(1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34, 36).contains(n);
            balances.put("NUMBER " + n + " WINS!", red ? "1010.0" : "990.0");
        }
        play(RouletteComposeActivity.class, "14", "RED", balances);
    }

    private static void await(Activity activity, String text) {
        // A failed wait reports the text it wanted and the screen's current texts.
        assertTrue(text + " not in " + Screen.texts(activity), Screen.waitFor(activity, text));
    }
}
