/*
 * Robolectric tests for the game-details screen's menu dialogs and redeem list, and for the home
 * screen's profile and ranking buttons, against a GameServer on port 18765. signIn registers
 * Picasso's provider and rewrites the login preferences for user 7. Tests set server state
 * directly through server.user or MenusRoutes.refer, or over HTTP in fillProfile. The find, tap
 * and texts helpers walk only visible views. dialogShowing polls the most recent dialog until its
 * texts contain a string. The last test measures MyFlowLayout directly, without any server.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.Details.GameDetails_A;
import com.squareup.picasso.PicassoProvider;

import gameserver.GameServer;
import gameserver.MenusRoutes;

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

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The menus' jobs (E4-E7): the game-details screen's menu and redeem options, and the home screen's ranking. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {
    /**
     * Shared by all tests, so wallets, histories and referrals set in one test remain for the
     * later ones.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        // Picasso's content provider starts with the app on a device.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.calvirix.app.com.squareup.picasso");
        Context app = ApplicationProvider.getApplicationContext();
        // clear() first drops keys left by earlier tests, so the screens see exactly this user,
        // token and mobile.
        app.getSharedPreferences("Login_data", 0).edit().clear().putString("user_id", "7").putString("token", "tok7")
                .putString("mobile", "9000000007").commit();
    }

    /** Saves the profile's Aadhaar number on the stand-in, as the profile sheet does. */
    private static void fillProfile() throws Exception {
        // Calls the profile route over plain HTTP, so the Aadhaar number is already saved before
        // any screen opens.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:18765/api/User/update_profile").openConnection();
        // setDoOutput gives the request a body, so HttpURLConnection sends it as a POST.
        post.setDoOutput(true);
        // The body is form-encoded; getResponseCode below sends the request and waits for the
        // status.
        post.getOutputStream().write("user_id=7&token=tok7&adhar_card=123412341234".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, post.getResponseCode());
    }

    private static GameDetails_A open() {
        // Opens with no intent extras; setup() takes the activity through resume.
        return Robolectric.buildActivity(GameDetails_A.class).setup().get();
    }

    /** Taps the view that shows the text, in the activity or in its latest dialog. */
    private static void tap(View root, String text) {
        // Depth-first, the first visible TextView whose text matches exactly wins.
        View view = find(root, text);
        assertTrue("no " + text, view != null);
        view.performClick();
        // 100 ms of looper time lets the click's posted work and any dialog it opens run.
        Screen.run(100);
    }

    private static View find(View view, String text) {
        // A hidden view hides its whole subtree, so hidden copies of a label are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Appends to out and returns it, so callers pass a fresh list; empty texts are skipped.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    /** Runs the looper until the latest dialog shows the text, for at most ten seconds; gives the dialog. */
    private static Dialog dialogShowing(String text) {
        // 100 tries with 100 ms of looper time each give the ten-second limit.
        for (int i = 0; i < 100; i++) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and the match is a substring of the joined list's
            // string, so the text may be part of a longer label.
            if (dialog != null && texts(dialog.getWindow().getDecorView(), new ArrayList<>()).toString().contains(text)) {
                return dialog;
            }
            Screen.run(100);
        }
        throw new AssertionError("no dialog showing " + text);
    }

    /** E7: the home screen's profile reply turns on the games the server serves; its profile button opens the list. */
    @Test
    public void gameListShowsTheGamesTheServerTurnsOn() {
        Homepage home = Robolectric.buildActivity(Homepage.class).setup().get();
        // "ID:7" appears once the profile reply has reached the screen.
        assertTrue(Screen.waitFor(home, "ID:7"));
        home.findViewById(R.id.img_profile).performClick();
        // Reopens the intent the profile button started, so GameDetails_A gets the extras Homepage
        // gave it.
        GameDetails_A details = Robolectric.buildActivity(GameDetails_A.class, shadowOf(home).getNextStartedActivity()).setup().get();
        tap(details.getWindow().getDecorView(), "Games");
        List<String> shown = texts(dialogShowing("Teen Patti").getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("Car Roulette"));
        // Car Roulette is listed but Ludo Online is not, so only the games the server turns on
        // appear.
        assertFalse(shown.contains("Ludo Online"));
    }

    @Test
    public void withdrawalIsRefusedAboveTheWalletAndLoggedWhenValid() throws Exception {
        // The profile is filled first, so the withdrawal tests run with an Aadhaar number saved.
        fillProfile();
        server.user("7").wallet = 700;
        GameDetails_A details = open();
        assertTrue(Screen.waitFor(details, "Redeem 100"));
        // Position 1 is a redeem option above the 700 in the wallet.
        View bigOption = details.redeemList.findViewHolderForAdapterPosition(1).itemView;
        bigOption.findViewById(R.id.redeemButton).performClick();
        Screen.run(2000);
        // The refusal is shown as a toast, and the wallet stays at 700.
        assertEquals("Insufficient wallet balance", ShadowToast.getTextOfLatestToast());
        assertEquals(700, server.user("7").wallet, 0.001);

        // The first option succeeds: the wallet falls from 700 to 200, so this option withdraws
        // 500.
        details.redeemList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.redeemButton).performClick();
        dialogShowing("Successfully Withdrawn");
        assertEquals(200, server.user("7").wallet, 0.001);

        tap(details.getWindow().getDecorView(), "Redeem History");
        // The redeem log lists the 500 withdrawal as Pending.
        List<String> log = texts(dialogShowing("Pending").getWindow().getDecorView(), new ArrayList<>());
        assertTrue(log.contains("500"));
    }

    @Test
    public void referralHistoryAndLevelsListTheReferralTree() throws Exception {
        server.user("8").name = "Asha";
        server.user("9").name = "Ravi";
        // User 7 refers 8 and user 8 refers 9, giving user 7 a two-level referral tree.
        MenusRoutes.refer(server, "7", "8");
        MenusRoutes.refer(server, "8", "9");
        GameDetails_A details = open();
        tap(details.getWindow().getDecorView(), "Referral History");
        List<String> history = texts(dialogShowing("Asha").getWindow().getDecorView(), new ArrayList<>());
        // The plain history lists only direct referrals, so user 9's name must be absent.
        assertFalse(history.contains("Ravi"));

        tap(details.getWindow().getDecorView(), "Referral Level History");
        Dialog levels = dialogShowing("Asha");
        ((Spinner) levels.findViewById(R.id.sp_spin_ref_level)).setSelection(2);
        dialogShowing("Ravi");

        // A purchase of 1000 recorded for user 8, the direct referral.
        server.user("8").history.add(new JSONObject().put("game", "purchase").put("amount", 1000));
        tap(details.getWindow().getDecorView(), "Referral Purchase");
        List<String> purchases = texts(dialogShowing("Asha").getWindow().getDecorView(), new ArrayList<>());
        // The referral purchase dialog must show 100.0 for that 1000 purchase.
        assertTrue(purchases.contains("100.0"));
    }

    /** E6: the home screen's ranking button lists the ranking categories and the coins each takes. */
    @Test
    public void userRankingListsTheCategories() {
        Homepage home = Robolectric.buildActivity(Homepage.class).setup().get();
        home.findViewById(R.id.btn_ranking).performClick();
        // The dialog opened by the ranking button lists Platinum, and a row with 10000.
        List<String> shown = texts(dialogShowing("Platinum").getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.contains("10000"));
    }

    @Test
    public void transactionsHistoryListsWhatWasPlayed() throws Exception {
        // A teenpatti game of 250 is added to user 7's history before the screen opens.
        server.user("7").history.add(new JSONObject().put("game", "teenpatti").put("amount", 250));
        GameDetails_A details = open();
        tap(details.getWindow().getDecorView(), "Transactions History");
        List<String> rows = texts(dialogShowing("teenpatti").getWindow().getDecorView(), new ArrayList<>());
        assertTrue(rows.contains("250"));
    }

    /** The game list's flow layout starts a wrapped row below the tallest child of the row above. */
    @Test
    public void flowRowStartsBelowTheTallerChildAbove() {
        Context app = ApplicationProvider.getApplicationContext();
        MyFlowLayout flow = new MyFlowLayout(app, null);
        View tall = new View(app);
        View low = new View(app);
        flow.addView(tall, new ViewGroup.LayoutParams(200, 80));
        flow.addView(low, new ViewGroup.LayoutParams(150, 30));
        // Width is exactly 300 and height is unconstrained. The children are 200 and 150 wide, and
        // 200 + 150 > 300, so the second child wraps.
        flow.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        flow.layout(0, 0, 300, flow.getMeasuredHeight());
        // The wrapped child starts at 90, 10 below the 80-high first child.
        assertEquals(90, low.getTop());
        // Total height 120 is the wrapped row's top of 90 plus its 30 height.
        assertEquals(120, flow.getMeasuredHeight());
    }
}
