/*
 * Runs a Seven Up Down screen. onCreate binds the views, makes the up, down and seven areas place
 * bets, opens the seven_up socket with the user id and asks for the timer. The socket listeners
 * drive each round through startBetting, onCountdownEnd, startReveal and showResult, which share
 * betLocked, remainingTime, gameId, winning and the results list. A bet is an HTTP call, sent only
 * while betLocked is false and more than one second remains.
 */
package com.calvirix.app._SevenUpGames;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.timer.AppUtils;
import app.game.timer.GameCountdownTimer;
import app.game.timer.SessionManager;
import app.sevenup.ui.SevenUpTimerListener;
import app.sevenup.ui.GameStateSocketListener;
import app.sevenup.ui.SevenUpDice;
import app.statement.BaseActivity;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;

import evvitix.callbacks.ContextHolder;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seven Up Down: the game server counts a round down on its socket (ContextHolder 26-28) and rolls
 * two dice; bets on up (8-12), down (2-6) or seven go to the place_bet route while it runs. At the
 * end the dice roll (GameCountdownTimer 10) and the bet is judged (GameCountdownTimer 11).
 */
public class SevenUp_Socket extends BaseActivity {
    public Context context;
    public Socket socket;
    public int imageWidth, upBet, downBet, tieBet, remainingTime;
    public ImageView arrowImage;
    public ArrayList gameCards = new ArrayList();
    /**
     * results and gameCards are one list, so clearing gameCards also clears results.
     */
    public ArrayList results = gameCards;
    public String gameId = "", gameStatus = "", mainCard = "", winning = "", userId = "";
    public String selectedBet = "", selectedSide = "", resultValue;
    public TextView gameIdText, walletText;
    /**
     * betLocked starts true, so no bet is sent before the first round opens.
     */
    public boolean gameStarted, hasWon, isRevealStarted, betLocked = true;
    public CountDownTimer resultTimer;
    public View timerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seven_up);
        context = this;
        gameIdText = findViewById(R.id.game_id_text);
        walletText = findViewById(R.id.wallet_text);
        walletText.setText(SessionManager.getInstance().getString("wallet", ""));
        timerView = findViewById(R.id.timer_view);
        arrowImage = findViewById(R.id.arrow_up);
        findViewById(R.id.up_layout).setOnClickListener(v -> placeBet("up"));
        findViewById(R.id.down_layout).setOnClickListener(v -> placeBet("down"));
        findViewById(R.id.seven_layout).setOnClickListener(v -> placeBet("tie"));
        // Posted so that ContextHolder 27 runs on the UI thread once the arrow view is attached.
        arrowImage.post(new ContextHolder(27, this, arrowImage));
        socket = GameSockets.open(this, "seven_up", SessionManager.getUserId());
        socket.on("seven_up_timer", new SevenUpTimerListener(this));
        socket.on("seven_up_status", new GameStateSocketListener(this));
        socket.connect();
        // Asks the server for the timer at once; the Socket.IO client buffers emits made before
        // the connection is up.
        socket.emit("seven_up_timer", "seven_up_timer");
    }

    @Override
    protected void onDestroy() {
        socket.disconnect();
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        super.onDestroy();
    }

    /** Bets 10 on a side while the round takes bets. */
    private void placeBet(String side) {
        // With remainingTime at 1 or less the bet is refused as if locked: at 1 s left the message
        // shows and nothing is sent.
        if (betLocked || remainingTime <= 1) {
            AppUtils.showMessage(this, "Game Already Started You can not put coins");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", SessionManager.getUserId());
        hashMap.put("token", SessionManager.getToken());
        hashMap.put("game_id", gameId);
        hashMap.put("bet", side);
        // Every bet is for 10.
        hashMap.put("amount", "10");
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/SevenUp/place_bet", hashMap, (resp, error, bundle) -> {
            try {
                JSONObject json = new JSONObject(resp);
                // A non-200 answer shows the server's message and leaves selectedBet, the wallet
                // and my_bet as they were.
                if (!json.getString("code").equals("200")) {
                    AppUtils.showMessage(this, json.optString("message"));
                    return;
                }
                // Set only after the server accepts the bet, so a loss message follows only a
                // placed bet.
                selectedBet = selectedSide = side;
                walletText.setText(json.getString("wallet"));
                ((TextView) findViewById(R.id.my_bet)).setText("Your bet: " + json.optInt("my_bet") + " on " + side);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    public void setBetLocked(boolean locked) {
        betLocked = locked;
    }

    /** Closed (true) while a result runs, open (false) otherwise. */
    public void updateBetState(boolean closed) {
        ((TextView) findViewById(R.id.bet_state)).setText(closed ? "Bets closed" : gameStarted ? "Place your bets" : "");
    }

    /** A round starts; bets are open (locked false) until the countdown ends. */
    public void startBetting(boolean locked) {
        gameStarted = true;
        setBetLocked(locked);
        // Dropping the last round's result timer keeps onCountdownEnd from starting it again.
        resultTimer = null;
        // This clears the shared results list for the new round.
        gameCards.clear();
        selectedBet = selectedSide = "";
        hasWon = false;
        isRevealStarted = false;
        arrowImage.setVisibility(View.INVISIBLE);
        findViewById(R.id.card).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.my_bet)).setText("");
        updateBetState(false);
    }

    /** The countdown is over: bets close and, once the server's result is in, its timer runs. */
    public void onCountdownEnd() {
        setBetLocked(true);
        if (resultTimer != null) {
            // winning is copied into resultValue when bets close, before the timer starts.
            resultValue = winning;
            resultTimer.start();
        }
    }

    public void cancelAnimations() {
        arrowImage.clearAnimation();
        findViewById(R.id.dice1).clearAnimation();
        findViewById(R.id.dice2).clearAnimation();
    }

    public void setFirstCardImage(String card) {
        ((TextView) findViewById(R.id.dice_total)).setText(card);
    }

    public void setSecondCardImage(String card) {
        ((TextView) findViewById(R.id.winning_side)).setText(card);
    }

    public void showWinMessage(String userId) {
        GameSockets.showResultText(findViewById(R.id.result_text), userId, "You won! " + winning);
    }

    public void showLossMessage(String userId) {
        GameSockets.showResultText(findViewById(R.id.result_text), userId, "You lost. " + winning);
    }

    public void showBotUsers(JSONArray bots) {
        ((TextView) findViewById(R.id.bots_text)).setText(GameSockets.join(bots, "name"));
    }

    public static void onGameStateReceived(SevenUp_Socket s) {
        s.findViewById(R.id.loading).setVisibility(View.GONE);
    }

    public static void showLastWinnings(SevenUp_Socket s, JSONArray lastWinning) {
        ((TextView) s.findViewById(R.id.last_winnings)).setText("Last: " + GameSockets.join(lastWinning, "winning"));
    }

    /** Rolls the dice to the drawn total (results: the total, then the winning side). */
    public static void startReveal(SevenUp_Socket s) {
        // 1500 ms in 150 ms ticks, about ten roll steps.
        new GameCountdownTimer(new SevenUpDice(s), 1500L, 150L, 10).start();
    }

    /** The round's outcome: the total and side drawn, and the player's win or loss when they bet. */
    public static void showResult(SevenUp_Socket s, boolean won) {
        // results needs two entries, the total and then the side, or get throws
        // IndexOutOfBoundsException.
        s.setFirstCardImage((String) s.results.get(0));
        s.setSecondCardImage((String) s.results.get(1));
        if (won) {
            s.showWinMessage(SessionManager.getUserId());
        } else if (AppUtils.isNotEmpty(s.selectedBet)) {
            s.showLossMessage(SessionManager.getUserId());
        }
    }
}
