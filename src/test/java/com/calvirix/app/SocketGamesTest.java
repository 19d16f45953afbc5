/*
 * Robolectric tests that play six live socket games against the GameServer's timed rounds. signIn
 * resets user 7's wallet to 1000 before each test. Each test waits until a round is open with
 * enough time left, places 10-coin bets and watches the wallet text and the server wallet fall.
 * After the countdown it checks that a late bet gets the refusal dialog. It then reads the settled
 * round from the user's history to check the result text, the payout and the final wallet. await
 * polls for up to 30 seconds, longer than one round.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._EvviTix.EvviTixSocket;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;
import com.calvirix.app._SevenUpGames.SevenUp_Socket;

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

import java.util.List;
import java.util.function.BooleanSupplier;

/** The live socket games (L1-L6) against the stand-in's rounds: bet, result, payout, late bet refused. */
@RunWith(RobolectricTestRunner.class)
public class SocketGamesTest {
    private static GameServer server;
    /**
     * Server-side record of user 7, refreshed before each test; its wallet and history are read
     * directly.
     */
    private GameServer.User user;

    @BeforeClass
    public static void startServer() {
        // Set before the server starts; the timer waits below, needing 8 or 5 left, are sized to
        // rounds of this length.
        System.setProperty("socketgames.seconds", "10");
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        user = server.user("7");
        // Every test starts from 1000, so the wallet figures below are exact.
        user.wallet = 1000;
        ApplicationProvider.getApplicationContext().getSharedPreferences("Login_data", 0).edit()
                .putString("user_id", "7").putString("token", user.token).commit();
    }

    private static void await(String what, BooleanSupplier condition) {
        // 300 tries with 100 ms of looper time each give about 30 s.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Screen.run(100);
        }
        assertTrue(what, condition.getAsBoolean());
    }

    /**
     * Unlike Screen.texts, this keeps empty texts and hidden views.
     */
    private static List<String> texts(View view) {
        List<String> out = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static String shown(Activity activity) {
        return String.join("\n", Screen.texts(activity));
    }

    /** The stand-in's account of the user's last round: staked, won. */
    private double won() throws Exception {
        // The last history entry is the latest settled round; its "won" field is stored as a
        // string.
        JSONObject last = user.history.get(user.history.size() - 1);
        return Double.parseDouble(last.getString("won"));
    }

    /** The dialog shown last, if it has a view of that id. */
    private static TextView dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null when no dialog is showing, or when the dialog has no view with that id.
        return dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
    }

    private static void assertRefused(View bet) {
        bet.performClick();
        // android.R.id.message is the message view of a platform alert dialog.
        await("late bet refused", () -> dialogText(android.R.id.message) != null
                && dialogText(android.R.id.message).getText().toString().equals("Game Already Started You can not put coins"));
    }

    /** The user's last round at the stand-in, once it is settled after the given count of rounds. */
    private JSONObject settled(int rounds) throws Exception {
        // History grows by one for each settled round, so index rounds is the first round settled
        // after betting.
        await("round settled", () -> user.history.size() > rounds);
        return user.history.get(rounds);
    }

    /** Bets on three tiles of a roulette board and checks the result and its payout. */
    private void playRoulette(AnimalRoulette_Socket game) throws Exception {
        // At least 8 seconds left on the timer, so all three bets fit before betting closes.
        await("round open", () -> game.canPlaceBet && game.timerLayout.getVisibility() == View.VISIBLE
                && Integer.parseInt(((TextView) game.findViewById(R.id.txt_timer)).getText().toString()) >= 8);
        int rounds = user.history.size();
        RecyclerView board = game.betList;
        for (int i = 0; i < 3; i++) {
            board.findViewHolderForAdapterPosition(i).itemView.performClick();
            // Each bet is 10, so the wallet text should read 990, 980 and 970 after bets 0, 1 and
            // 2.
            String left = "" + (990 - 10 * i);
            await("bet taken", () -> left.equals(game.walletText.getText().toString()));
        }
        await("bets closed", () -> !game.canPlaceBet);
        assertRefused(board.findViewHolderForAdapterPosition(0).itemView);
        String winning = settled(rounds).getString("winning");
        // Winning numbers 1 to 3 count as won here, matching the three tiles bet on.
        boolean won = Integer.parseInt(winning) <= 3;
        await("result", () -> shown(game).contains((won ? "You won! Winner: " : "You lost. Winner: ") + winning));
        assertEquals(won ? 80 : 0, won(), 0);
        // A win pays 80, so 970 + 80 = 1050; a loss leaves 970.
        assertEquals(won ? 1050 : 970, user.wallet, 0);
    }

    @Test
    public void animalRoulette() throws Exception {
        playRoulette(Robolectric.buildActivity(AnimalRoulette_Socket.class).setup().get());
    }

    @Test
    public void carRoulette() throws Exception {
        playRoulette(Robolectric.buildActivity(CarRoullete_Socket.class).setup().get());
    }

    @Test
    public void andarBahar() throws Exception {
        ValriRex_Socket game = Robolectric.buildActivity(ValriRex_Socket.class).setup().get();
        // timerValue may be null before the first tick, hence the null check.
        await("round open", () -> game.gameRunning && game.timerValue != null && game.timerValue >= 5);
        game.andharWinLayout.performClick();
        game.baharWinLayout.performClick();
        // Two 10-coin bets take both the server wallet and the shown wallet to 980.
        await("bets taken", () -> user.wallet == 980 && "980".equals(game.walletText.getText().toString()));
        await("countdown over", () -> game.timerValue != null && game.timerValue <= 1);
        assertRefused(game.andharWinLayout);
        await("cards dealt, one side won", () -> game.winView.getVisibility() == View.VISIBLE);
        assertTrue(game.andharCards.getChildCount() + game.baharCards.getChildCount() > 0);
        assertEquals(20, won(), 0);
        // One side always wins and pays 20 on the two bets, so the wallet returns to 1000.
        assertEquals(1000, user.wallet, 0);
    }

    @Test
    public void dragonTiger() throws Exception {
        EvviTixSocket game = Robolectric.buildActivity(EvviTixSocket.class).setup().get();
        await("round open", () -> !game.betLocked && game.remainingTime >= 5);
        game.findViewById(R.id.dragon_layout).performClick();
        await("bet taken", () -> "990".equals(game.walletText.getText().toString()));
        game.findViewById(R.id.tiger_layout).performClick();
        await("bets taken", () -> user.wallet == 980 && "980".equals(game.walletText.getText().toString()));
        await("countdown over", () -> game.remainingTime <= 1);
        assertRefused(game.findViewById(R.id.dragon_layout));
        await("result", () -> game.findViewById(R.id.result_text).getVisibility() == View.VISIBLE);
        boolean tie = "tie".equals(game.winning);
        assertEquals(tie ? 0 : 20, won(), 0);
        // A tie pays nothing and leaves 980; otherwise 20 comes back to 1000.
        assertEquals(tie ? 980 : 1000, user.wallet, 0);
        // Only the tiger bet decides the message: "You won! tiger" if tiger won, otherwise "You
        // lost." and the winner.
        assertTrue(shown(game).contains("tiger".equals(game.winning) ? "You won! tiger" : "You lost. " + game.winning));
    }

    @Test
    public void sevenUp() throws Exception {
        SevenUp_Socket game = Robolectric.buildActivity(SevenUp_Socket.class).setup().get();
        await("round open", () -> !game.betLocked && game.remainingTime >= 5);
        game.findViewById(R.id.up_layout).performClick();
        await("bet taken", () -> user.wallet == 990 && "990".equals(game.walletText.getText().toString()));
        await("countdown over", () -> game.remainingTime <= 1);
        // The late bet goes to down_layout, a different side from the accepted bet.
        assertRefused(game.findViewById(R.id.down_layout));
        await("result", () -> game.findViewById(R.id.result_text).getVisibility() == View.VISIBLE);
        boolean up = "up".equals(game.winning);
        assertEquals(up ? 20 : 0, won(), 0);
        // up pays 20 on the one 10-coin bet, giving 1010; otherwise the wallet stays at 990.
        assertEquals(up ? 1010 : 990, user.wallet, 0);
        assertTrue(shown(game).contains(up ? "You won! up" : "You lost. " + game.winning));
    }

    @Test
    public void luckJackpotAndItsWinners() throws Exception {
        LuckJackPot_A_Socket game = Robolectric.buildActivity(LuckJackPot_A_Socket.class).setup().get();
        RecyclerView board = game.findViewById(R.id.bet_list);
        // The timer text is parsed, so it must hold a plain number once the game has started.
        await("round open", () -> !game.betLocked && game.gameStarted
                && Integer.parseInt(((TextView) game.findViewById(R.id.timertext)).getText().toString()) >= 8);
        int rounds = user.history.size();
        for (int i = 0; i < 2; i++) {
            board.findViewHolderForAdapterPosition(i).itemView.performClick();
            String left = "" + (990 - 10 * i);
            await("bet taken", () -> left.equals(game.walletView.getText().toString()));
        }
        // The settled winning value indexes LuckJackPot_A_Socket.HANDS.
        int hand = Integer.parseInt(settled(rounds).getString("winning"));
        String name = LuckJackPot_A_Socket.HANDS[hand];
        await("result", () -> shown(game).contains((hand <= 2 ? "You won! " : "You lost. ") + name));
        // Hands 0 to 2 count as won and pay 10 times ODDS[hand]; the others pay 0.
        assertEquals(hand <= 2 ? 10 * LuckJackPot_A_Socket.ODDS[hand] : 0, won(), 0);
        // Here the late bet is tried after the result is already shown.
        assertRefused(board.findViewHolderForAdapterPosition(0).itemView);

        game.findViewById(R.id.jackpot_winners).performClick();
        await("winners shown", () -> dialogText(R.id.title) != null && dialogText(R.id.title).getText().toString().equals("Jackpot : 5000"));
        RecyclerView listed = ShadowDialog.getLatestDialog().findViewById(R.id.players);
        // 300 ms more lets the winners list load into the dialog.
        Screen.run(300);
        if (hand <= 2) {
            // A winning round lists user 7 first as "Player 7: "; a losing one leaves the list
            // empty.
            assertEquals("Player 7: ", ((TextView) listed.getChildAt(0).findViewById(R.id.txt_PlayeNAme)).getText().toString());
        } else {
            assertEquals(0, listed.getAdapter().getItemCount());
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.close_btn).performClick();
        // The close button dismisses the jackpot dialog before the last-winners dialog opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        game.findViewById(R.id.last_winners).performClick();
        await("last winners listed", () -> dialogText(R.id.title) != null && dialogText(R.id.title).getText().toString().equals("Jackpot Last Win")
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.players)).getAdapter() != null);
        // The last-win dialog must include the name of this round's hand.
        assertTrue(String.join("\n", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()))
                .contains(name));
    }
}
