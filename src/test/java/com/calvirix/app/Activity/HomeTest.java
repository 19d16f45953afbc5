/*
 * Robolectric tests of the home screen and the screens it opens, run against a local GameServer
 * started once for the class on port 18765. signIn creates user 4242 on the server with a name, a
 * wallet of 12345.5 and a token, and writes the same id, token and name into Login_data, so the
 * app's requests match that user. home() opens Homepage and waits for the formatted wallet. Tests
 * click buttons and check the started intents, dialogs, toasts and preferences; one test replaces
 * a server route for its own duration.
 */
package com.calvirix.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app.Screen;
import com.calvirix.app.account.LoginScreen;
import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.account.TableActivity;

import java.util.HashMap;

/**
 * Uses the same port as AccountTest; each class stops its server when it ends.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static GameServer server;
    /**
     * The server-side user of the current test; changing its token makes the token the app holds
     * stale.
     */
    private GameServer.User user;

    @BeforeClass
    public static void startServer() {
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** A signed-in user, as sign-in leaves Login_data. */
    @Before
    public void signIn() {
        Screen.signApp();
        // Picasso's provider starts as it would on a device.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calvirix.app.com.squareup.picasso");
        user = server.user("4242");
        user.name = "Asha Rao";
        user.wallet = 12345.5;
        user.token = "token-4242";
        // apply updates the in-memory preferences at once, so the activity created afterwards on
        // this thread reads them.
        prefs().edit().putString("user_id", user.id).putString("token", user.token).putString("name", user.name).apply();
    }

    private static SharedPreferences prefs() {
        return androidx.test.core.app.ApplicationProvider.getApplicationContext().getSharedPreferences("Login_data", 0);
    }

    private static Homepage home() {
        Homepage home = Robolectric.buildActivity(Homepage.class).setup().get();
        // Waits for 12345.5 as the screen formats it, with a thousands separator, so the profile
        // reply has been shown.
        Screen.waitFor(home, "12,345.5");
        return home;
    }

    @Test
    public void profileShowsWalletAndNameAndUnknownTokenLogsOut() {
        Homepage home = home();
        assertEquals("12,345.5", home.walletText.getText().toString());
        assertEquals("Asha Rao", home.nameText.getText().toString());
        // The ID label is picked out of all the screen's texts by its ID: prefix.
        assertEquals("ID:4242", Screen.texts(home).stream().filter(t -> t.startsWith("ID:")).findFirst().orElse(""));

        user.token = "signed-in-elsewhere";
        // The app still sends token-4242, which the server no longer knows.
        home.refreshProfile();
        Screen.run(1500);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), next.getComponent().getClassName());
        assertEquals("You are Logged in from another device.", ShadowToast.getTextOfLatestToast());
        // The name key must be present and empty; a removed key would give the default "x" and
        // fail.
        assertEquals("", prefs().getString("name", "x"));
    }

    @Test
    public void settingsSwitchesSaveSoundAndVibrateAndLogoutReturnsToLogin() {
        Homepage home = home();
        home.findViewById(R.id.btn_settings).performClick();
        Dialog settings = ShadowDialog.getLatestDialog();
        ((Switch) settings.findViewById(R.id.sound_option)).setChecked(false);
        ((Switch) settings.findViewById(R.id.vibrate_option)).setChecked(false);
        // Each switch writes its state as "0" or "1" as soon as it changes, with no wait.
        assertEquals("0", prefs().getString("issoundon", ""));
        assertEquals("0", prefs().getString("isvibrateon", ""));
        assertEquals("Sound OFF", ((TextView) settings.findViewById(R.id.left_txt)).getText().toString());
        ((Switch) settings.findViewById(R.id.sound_option)).setChecked(true);
        assertEquals("1", prefs().getString("issoundon", ""));

        settings.findViewById(R.id.logout_layout).performClick();
        assertEquals(LoginScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // The default here is also empty, so a removed user_id passes as well as an emptied one.
        assertEquals("", prefs().getString("user_id", ""));
    }

    @Test
    public void notificationsScreenListsTheServersNotifications() {
        Homepage home = home();
        home.findViewById(R.id.btn_notification).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The recorded intent builds NotificationActivity, because Robolectric does not launch
        // started activities.
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class, next).setup().get();
        // The message carries the wallet unformatted, 12345.5, unlike the home screen's 12,345.5.
        assertTrue(Screen.waitFor(screen, "Welcome Asha Rao! Your wallet holds 12345.5 chips."));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void privateTableCodeIsCheckedBeforeJoining() {
        Homepage home = home();
        home.findViewById(R.id.btn_private_table).performClick();
        Dialog join = ShadowDialog.getLatestDialog();
        join.findViewById(R.id.join_btn).performClick();
        assertEquals("Please enter valid code to join!", ShadowToast.getTextOfLatestToast());
        // An empty code is refused and the dialog stays open.
        assertTrue(join.isShowing());

        ((EditText) join.findViewById(R.id.entry_pin)).setText("999");
        join.findViewById(R.id.join_btn).performClick();
        Screen.run(1500);
        // Code 999 is expected to match no table once Screen.run(1500) has let the reply arrive.
        assertEquals("No table has this code", ShadowToast.getTextOfLatestToast());
    }

    /** C4, C7: the profile opens the game details, a rummy button its table count; contact and website. */
    @Test
    public void menuButtonsOpenTheirScreens() {
        Homepage home = home();
        home.findViewById(R.id.img_profile).performClick();
        assertEquals(GameDetails_A.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.btn_rummy6).performClick();
        Dialog tables = ShadowDialog.getLatestDialog();
        assertEquals("6 Players", ((TextView) tables.findViewById(R.id.txt_players)).getText().toString());
        tables.findViewById(R.id.btn_play).performClick();
        // The six-player button's dialog is expected to start its table with gameType rummy5.
        assertEquals("rummy5", shadowOf(home).getNextStartedActivity().getStringExtra("gameType"));

        home.findViewById(R.id.btn_contact).performClick();
        assertEquals("Contact Us", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.rate_msg)).getText().toString());
        home.findViewById(R.id.btn_website).performClick();
        // The website button opens the server URL itself as the intent's data.
        assertEquals(home.getString(R.string.server_url), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void everyGameTileOpensItsScreen() {
        Homepage home = home();
        RecyclerView games = home.findViewById(R.id.rec_games);
        // An exact 1080 by 20000 layout is tall enough for every tile to get a view holder, so no
        // lookup below comes back null.
        games.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        games.layout(0, 0, 1080, 20000);
        assertEquals(Homepage.TILES.length, games.getAdapter().getItemCount());
        for (int i = 0; i < Homepage.TILES.length; i++) {
            RecyclerView.ViewHolder holder = games.findViewHolderForAdapterPosition(i);
            assertNotNull(Homepage.TILES[i], holder);
            holder.itemView.findViewById(R.id.item_image).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            // Each tile must start the screen at the same index in SCREENS; table screens also
            // carry the tile's name as gameType.
            assertEquals(Homepage.TILES[i], Homepage.SCREENS[i].getName(), next.getComponent().getClassName());
            if (Homepage.SCREENS[i] == TableActivity.class) {
                assertEquals(Homepage.TILES[i], next.getStringExtra("gameType"));
            }
        }
        ((EditText) home.findViewById(R.id.search_games)).setText("rummy");
        Screen.run(300);
        // Typing rummy is expected to leave three tiles after Screen.run(300).
        assertEquals(3, games.getAdapter().getItemCount());
    }

    /** A setting without app_version and extra_spinner: the home screen and the profile parse still take the profile. */
    @Test
    public void profileWithoutVersionOrSpinnerSettingLoads() {
        GameServer.Route profile = server.routes.get("/api/User/profile");
        // The replacement asks the original handler for the usual reply, then drops app_version
        // and extra_spinner from setting.
        server.route("/api/User/profile", request -> {
            JSONObject answer = (JSONObject) profile.handle(request);
            answer.getJSONObject("setting").remove("app_version");
            answer.getJSONObject("setting").remove("extra_spinner");
            return answer;
        });
        try {
            Homepage home = home();
            Screen.run(500);
            // The wallet is stored with two decimals, 12345.50, while the screen shows 12,345.5.
            assertEquals("12345.50", prefs().getString("wallet", ""));

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user.id);
            params.put("token", user.token);
            // A second profile call goes through ResponseHandler with code 19 and a callback that
            // does nothing, so only that handler's own work on the reply is checked.
            ApiRequest.Call_Api(home, home.getString(R.string.server_url) + "api/User/profile", params,
                    new app.callback.ResponseHandler(home, (Callback) (resp, error, bundle) -> { }, 19));
            Screen.run(1000);
            assertEquals("REF4242", prefs().getString("referal_code", ""));
        } finally {
            // Restored in finally, so later tests get the unchanged route even when an assertion
            // fails.
            server.route("/api/User/profile", profile);
        }
    }
}
