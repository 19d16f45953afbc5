/*
 * Runs a socket round game with eight bet tiles. onCreate builds the result strips and the tile
 * grid, then opens a per-user socket named by gameName() and listens on its "_timer" and "_status"
 * events. gameName, addBetItems, betClickListener, the two listener factories and resetBetItems
 * are hooks a subclass overrides to run the same round with other tiles and events. startRound
 * opens betting and zeroes the stakes, onTimerEnd closes it, and showResult starts resultTimer on
 * the drawn number. The static helpers update the wallet, the table totals, the players and the
 * chip flights.
 */
package com.calvirix.app._AnimalRoulate;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.game.timer.SessionManager;
import app.statement.BaseActivity;

import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;

import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Animal roulette: a round counts down on the game server's socket, bets go to the place_bet route
 * while it runs, and the drawn animal is shown and paid when the round ends. ResponseTask (kinds
 * 10-14) and GameCountdownTimer (3) drive it.
 */
public class AnimalRoulette_Socket extends BaseActivity {
    public Context context;
    public Socket socket;
    public TextView walletText;
    public String wallet = "", betId = "", userId = "", gameId = "", status = "", winning = "";
    public String selectedBet, selectedNumber, resultNumber;
    /**
     * Each name becomes a tile numbered from 1, so Lion is 1 and Fox is 8.
     */
    public String[] animalNames = {"Lion", "Tiger", "Elephant", "Panda", "Monkey", "Zebra", "Rabbit", "Fox"};
    public int totalBet0, totalBet1, totalBet2, totalBet3, totalBet4, totalBet5, totalBet6, totalBet7;
    /**
     * Each bet stakes betAmount, 10 unless changed.
     */
    public int betAmount = 10, coinCount = 5, boardWidth, boardHeight, chipWidth;
    public boolean betStarted, canPlaceBet, gameRunning, isRevealStarted, soundOff;
    public ArrayList betItems = new ArrayList();
    public ArrayList placedBets = new ArrayList();
    public ArrayList gameCards = new ArrayList();
    public ArrayList results;
    public AnimalRouletteAdapter betAdapter;
    public RecyclerView betList;
    public View coinView, timerLayout;
    public int[] resultImageIds = new int[12];
    /**
     * Not a copy: both names refer to the same twelve ids.
     */
    public int[] highlightIds = resultImageIds;
    public CountDownTimer resultTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette);
        context = this;
        soundOff = !SessionManager.getInstance().isSoundEnabled();
        userId = SessionManager.getUserId();
        walletText = findViewById(R.id.wallet_text);
        wallet = SessionManager.getInstance().getString("wallet", "");
        walletText.setText(wallet);
        timerLayout = findViewById(R.id.timer_layout);
        coinView = findViewById(R.id.coin_view);
        LinearLayout resultRow = findViewById(R.id.result_row);
        for (int i = 0; i < resultImageIds.length; i++) {
            ImageView image = new ImageView(this);
            // Generated ids let the twelve strips be found by id later. They start hidden.
            resultImageIds[i] = View.generateViewId();
            image.setId(resultImageIds[i]);
            image.setBackgroundColor(Color.rgb(255, 193, 7));
            image.setVisibility(View.GONE);
            resultRow.addView(image, new LinearLayout.LayoutParams(0, 24, 1f));
        }
        // The tiles must exist before the adapter is built, because the adapter keeps this same
        // list.
        addBetItems();
        betList = findViewById(R.id.bet_list);
        betList.setLayoutManager(new GridLayoutManager(this, 4));
        betAdapter = new AnimalRouletteAdapter(this, betItems, betClickListener());
        betList.setAdapter(betAdapter);
        coinView.post(new app.tasks.ResponseTask(this, coinView, 14));
        betList.post(new app.tasks.ResponseTask(this, betList, 13));
        showLoading(true);
        // A subclass's gameName changes both the namespace and the event names, e.g.
        // "car_roulette_timer".
        socket = GameSockets.open(this, gameName(), userId);
        socket.on(gameName() + "_timer", timerListener());
        socket.on(gameName() + "_status", statusListener());
        socket.connect();
        socket.emit(gameName() + "_timer", gameName() + "_timer");
    }

    @Override
    protected void onDestroy() {
        socket.disconnect();
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Overridden by a subclass to run the same round on another namespace with other tiles, clicks
     * and listeners.
     */
    protected String gameName() {
        return "animal_roulette";
    }

    protected void addBetItems() {
        for (int i = 0; i < animalNames.length; i++) {
            betItems.add(new AnimalRouletteBet(i + 1, animalNames[i]));
        }
    }

    protected Object betClickListener() {
        return new BetClickListener(this);
    }

    protected Emitter.Listener timerListener() {
        return new AnimalTimerListener(this);
    }

    protected Emitter.Listener statusListener() {
        return new AnimalSocketListener(this);
    }

    /** The countdown reached its end: bets are closed until the next round. */
    public void onTimerEnd() {
        // Betting then stays closed until startRound opens it again.
        setBetLocked(true);
        setStatusText("Bets closed");
    }

    /** Plays a raw sound unless sound is off; keys that are not resources play nothing. */
    public void playSound(int resId) {
        if (!soundOff) {
            play(this, resId);
        }
    }

    public static void play(Context context, int resId) {
        // App resources carry package byte 0x7f in their top eight bits, so 0x7f0a0001 plays while
        // 0 or a framework id is skipped.
        if (resId >>> 24 != 0x7f) {
            return;
        }
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player != null) {
                // Each sound gets its own player, which frees itself when the sound ends.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void setBetLocked(boolean locked) {
        // canPlaceBet is the inverse of locked, and the car board's taps check it.
        canPlaceBet = !locked;
    }

    /** Called with true when the round is past betting, false while it is open. */
    public void setBettingEnabled(boolean locked) {
        // True means locked, as in setBetLocked.
        setBetLocked(locked);
    }

    /** 2: the player's first bet of the round went through. */
    public void setState(int state) {
        // Any state other than 2 clears betStarted.
        betStarted = state == 2;
    }

    public void onBetFailed() {
        app.game.timer.AppUtils.showToast(this, "Bet failed");
    }

    public void setStatusText(String text) {
        ((TextView) findViewById(R.id.status_text)).setText(text);
    }

    public void setSubText(String text) {
        ((TextView) findViewById(R.id.sub_text)).setText(text);
    }

    public void showLoading(boolean show) {
        findViewById(R.id.loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showWinMessage(String userId) {
        GameSockets.showResultText(findViewById(R.id.result_text), userId, "You won! Winner: " + resultNumber);
    }

    public void showLossMessage(String userId) {
        GameSockets.showResultText(findViewById(R.id.result_text), userId, "You lost. Winner: " + resultNumber);
    }

    public static void startRound(AnimalRoulette_Socket s) {
        s.gameRunning = true;
        s.betStarted = false;
        s.isRevealStarted = false;
        s.setBetLocked(false);
        s.placedBets.clear();
        s.gameCards.clear();
        // Chained assignment zeroes all eight per-tile stakes in one statement.
        s.totalBet0 = s.totalBet1 = s.totalBet2 = s.totalBet3 = s.totalBet4 = s.totalBet5 = s.totalBet6 = s.totalBet7 = 0;
        // Virtual, so the car board zeroes its car totals here instead of the animal ones.
        s.resetBetItems();
        s.betAdapter.refresh();
    }

    protected void resetBetItems() {
        for (Object item : betItems) {
            ((AnimalRouletteBet) item).total = 0;
            ((AnimalRouletteBet) item).isWinner = false;
        }
    }

    /** Starts the result timer on the drawn number; GameCountdownTimer shows and judges it. */
    public static void showResult(AnimalRoulette_Socket s) {
        // gameCards is copied, so later clearing of gameCards by startRound leaves the shown
        // result intact. resultTimer is not created in this class and must already be assigned.
        s.resultNumber = s.winning;
        s.results = new ArrayList(s.gameCards);
        s.resultTimer.start();
    }

    public static void showLastWinnings(AnimalRoulette_Socket s, JSONArray lastWinning) {
        ((TextView) s.findViewById(R.id.last_winnings)).setText("Last: " + GameSockets.join(lastWinning, "winning"));
    }

    /** The table's total stake this round, and the player's wallet once the last round is settled. */
    public static void updateBets(AnimalRoulette_Socket s, JSONObject json) {
        ((TextView) s.findViewById(R.id.total_bet)).setText("Total bet " + json.optInt("total_bet"));
        // The wallet changes only when the message carries one. Other messages update only the
        // total.
        if (json.has("wallet")) {
            s.wallet = json.optString("wallet");
            s.walletText.setText(s.wallet);
        }
    }

    /** The names of the players at the table. */
    public static void updateUsers(AnimalRoulette_Socket s, JSONObject json) {
        JSONArray users = json.optJSONArray("online_users");
        ArrayList<String> names = new ArrayList<>();
        // With no "online_users" array the loop never runs and the text becomes empty. Object
        // entries give their "name", plain entries their own text.
        for (int i = 0; users != null && i < users.length(); i++) {
            names.add(users.optJSONObject(i) != null ? users.optJSONObject(i).optString("name") : users.optString(i));
        }
        ((TextView) s.findViewById(R.id.players_text)).setText(String.join(", ", names));
    }

    /** Flies count chips from one view to another over the screen. */
    public static void animateChips(AnimalRoulette_Socket s, View from, View to, int count) {
        for (int i = 0; i < count; i++) {
            // The flights are staggered: with count 3 they take 400, 460 and 520 ms.
            flyChip(s, from, to, 400 + 60L * i);
        }
    }

    /** One chip over the screen's content, from one view to another; it goes when it lands. */
    public static void flyChip(android.app.Activity activity, View from, View to, long duration) {
        // Chips are drawn on the activity's content frame, so they can cross any layout boundary.
        FrameLayout overlay = activity.findViewById(android.R.id.content);
        int[] start = new int[2];
        int[] end = new int[2];
        int[] origin = new int[2];
        from.getLocationOnScreen(start);
        to.getLocationOnScreen(end);
        overlay.getLocationOnScreen(origin);
        ImageView chip = new ImageView(activity);
        chip.setImageResource(R.drawable.ic_dt_chips);
        // Screen positions are made relative to the overlay: a start of (300, 900) with the
        // overlay at (0, 80) places the chip at (300, 820).
        chip.setX(start[0] - origin[0]);
        chip.setY(start[1] - origin[1]);
        overlay.addView(chip, new ViewGroup.LayoutParams(40, 40));
        // A TranslateAnimation moves only the drawing and not the view, so the chip is removed
        // once the duration ends instead of jumping back.
        TranslateAnimation animation = new TranslateAnimation(0, end[0] - start[0], 0, end[1] - start[1]);
        animation.setDuration(duration);
        chip.startAnimation(animation);
        chip.postDelayed(() -> overlay.removeView(chip), duration);
    }
}
