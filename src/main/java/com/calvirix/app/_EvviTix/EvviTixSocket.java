/*
 * Runs a Dragon Tiger table screen. onCreate wires the three bet areas and opens a socket whose
 * timer and status events go to listener objects. The public fields and static helpers hold a
 * round's state: setGameId clears old bets on a new id, startBetting opens bets behind a local
 * lock timer, startResultAnimation copies the cards and winner for the reveal, and resetRound
 * clears them. flipCard reads results, so startResultAnimation must have filled it first. Bets go
 * to the place_bet route, and onDestroy stops the socket, pending flips and both timers.
 */
package com.calvirix.app._EvviTix;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import app.statement.BaseActivity;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;

import evvitix.callbacks.EvviTixConnectErrorListener;
import evvitix.callbacks.EvviTixStatusListener;
import evvitix.callbacks.EvviTixTimerListener;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dragon Tiger: the game server counts a round down on its socket (ContextHolder 1, 3, 4); bets on
 * dragon, tiger or tie go to the place_bet route while it runs; at the end both cards are turned
 * (GameCountdownTimer 6) and the bet is judged.
 */
public class EvviTixSocket extends BaseActivity {
    public Context context;
    public Socket socket;
    /**
     * Bound to the main looper, so delayed flip steps touch views on the UI thread; onDestroy
     * empties it.
     */
    public Handler animationHandler = new Handler(Looper.getMainLooper());
    public View betStartView, betStopView, firstCard, secondCard, firstCardView, secondCardView;
    public ImageView firstCardBack, secondCardBack;
    public CountDownTimer betTimer, resultTimer;
    /**
     * remainingTime is the seconds left to bet: placeBet refuses at 1 or less, and startBetting
     * times its lock from it.
     */
    public int dragonBet, tigerBet, tieBet, myDragonBet, myTigerBet, myTieBet, remainingTime;
    /**
     * Cards of the current round; the reveal works on a copy in results.
     */
    public ArrayList gameCards = new ArrayList();
    public ArrayList myBets = new ArrayList();
    /**
     * Null outside a reveal; index 0 is the first card and 1 the second, as flipCard reads them.
     */
    public ArrayList results;
    /**
     * These start empty, not null, so setGameId can call equals on gameId in the first round.
     */
    public String gameId = "", gameStatus = "", mainCard = "", winning = "", resultList = "", selectedBet = "";
    public TextView gameIdText, walletText;
    /**
     * betLocked starts true, so no bet goes out before startBetting opens a round.
     */
    public boolean gameStarted, isRevealStarted, betLocked = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon_tiger);
        context = this;
        gameIdText = findViewById(R.id.game_id_text);
        walletText = findViewById(R.id.wallet_text);
        walletText.setText(SessionManager.getInstance().getString("wallet", ""));
        betStartView = findViewById(R.id.bet_start);
        betStopView = findViewById(R.id.bet_stop);
        firstCard = firstCardView = findViewById(R.id.first_card);
        secondCard = secondCardView = findViewById(R.id.second_card);
        firstCardBack = findViewById(R.id.first_card_back);
        secondCardBack = findViewById(R.id.second_card_back);
        findViewById(R.id.dragon_layout).setOnClickListener(v -> placeBet("dragon"));
        findViewById(R.id.tiger_layout).setOnClickListener(v -> placeBet("tiger"));
        findViewById(R.id.tie_layout).setOnClickListener(v -> placeBet("tie"));
        socket = GameSockets.open(this, "dragon_tiger", SessionManager.getUserId());
        socket.on(Socket.EVENT_CONNECT_ERROR, new EvviTixConnectErrorListener(this));
        socket.on("dragon_tiger_timer", new EvviTixTimerListener(this));
        socket.on("dragon_tiger_status", new EvviTixStatusListener(this));
        socket.connect();
        socket.emit("dragon_tiger_timer", "dragon_tiger_timer");
    }

    @Override
    protected void onDestroy() {
        socket.disconnect();
        animationHandler.removeCallbacksAndMessages(null);
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        if (betTimer != null) {
            betTimer.cancel();
        }
        super.onDestroy();
    }

    /** Bets 10 on a side while the round takes bets. */
    private void placeBet(String side) {
        // Bets are refused while locked or with a second or less left; with remainingTime 1 a tap
        // is refused even before the lock timer fires.
        if (betLocked || remainingTime <= 1) {
            AppUtils.showMessage(this, "Game Already Started You can not put coins");
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", SessionManager.getUserId());
        hashMap.put("token", SessionManager.getToken());
        hashMap.put("game_id", gameId);
        hashMap.put("bet", side);
        // The stake is a fixed 10 per tap.
        hashMap.put("amount", "10");
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/DragonTiger/place_bet", hashMap, (resp, error, bundle) -> {
            try {
                JSONObject json = new JSONObject(resp);
                // Any code other than "200" shows the server's message and leaves the local bet
                // state unchanged.
                if (!json.getString("code").equals("200")) {
                    AppUtils.showMessage(this, json.optString("message"));
                    return;
                }
                // The side is recorded only after the server accepts it; myBets gets one entry per
                // accepted tap, so two dragon bets add "dragon" twice.
                selectedBet = side;
                myBets.add(side);
                // The per-side totals come from the reply; optInt gives 0 for a missing field.
                walletText.setText(json.getString("wallet"));
                ((TextView) findViewById(R.id.two3mydragonbetamount)).setText(json.optInt("my_dragon_bet") + "");
                ((TextView) findViewById(R.id.two5mytigerbetamount)).setText(json.optInt("my_tiger_bet") + "");
                ((TextView) findViewById(R.id.two4mytiebetamount)).setText(json.optInt("my_tie_bet") + "");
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

    public void setFirstCardImage(String card) {
        setCardImage((ImageView) firstCardView, firstCardBack, card);
    }

    public void setSecondCardImage(String card) {
        setCardImage((ImageView) secondCardView, secondCardBack, card);
    }

    /** A card face, or with an empty name the card's back. */
    private void setCardImage(ImageView face, ImageView back, String card) {
        // An empty name shows the back; otherwise the name, lower-cased, is looked up as a
        // drawable, so "AS" looks for "as".
        if (card.isEmpty()) {
            face.setVisibility(View.INVISIBLE);
            back.setVisibility(View.VISIBLE);
        } else {
            face.setImageResource(getResources().getIdentifier(card.toLowerCase(), "drawable", getPackageName()));
            face.setContentDescription(card);
            face.setVisibility(View.VISIBLE);
            back.setVisibility(View.INVISIBLE);
        }
    }

    /** Turns a card over to its face: the dragon's card first, the tiger's second; then runs next. */
    public void flipCard(View card, boolean second, Runnable next) {
        // The card starts at zero width and the face is set before it grows back to full width
        // over 300 ms, so it looks like the card turns over.
        card.setScaleX(0f);
        // second picks results index 1 and otherwise index 0; results is null after resetRound, so
        // this needs startResultAnimation first.
        if (second) {
            setSecondCardImage((String) results.get(1));
        } else {
            setFirstCardImage((String) results.get(0));
        }
        // The next step runs 300 ms after the flip ends. It is posted through animationHandler so
        // that onDestroy can drop it, and a null next ends the chain.
        card.animate().scaleX(1f).setDuration(300).withEndAction(() -> {
            if (next != null) {
                animationHandler.postDelayed(next, 300);
            }
        }).start();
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

    public static void onGameStateReceived(EvviTixSocket s) {
        s.findViewById(R.id.loading).setVisibility(View.GONE);
    }

    /** A new round id forgets the player's bets of the last round. */
    public static void setGameId(EvviTixSocket s, String id) {
        // A repeated status for the same round keeps myBets and selectedBet; only a new id clears
        // them before it is stored.
        if (!id.equals(s.gameId)) {
            s.myBets.clear();
            s.selectedBet = "";
        }
        s.gameId = id;
    }

    public static void setAddedDate(EvviTixSocket s, String date) {
        ((TextView) s.findViewById(R.id.added_date)).setText(date);
    }

    public static void showLastWinnings(EvviTixSocket s, JSONArray lastWinning) {
        ((TextView) s.findViewById(R.id.last_winnings)).setText("Last: " + GameSockets.join(lastWinning, "winning"));
    }

    /** Outside a result the cards lie face down and no result is pending. */
    public static void resetRound(EvviTixSocket s) {
        // After this, flipCard must not run until startResultAnimation fills results again.
        s.results = null;
        s.resultList = "";
        s.isRevealStarted = false;
    }

    /** A round starts: bets are open until the countdown the server sends runs out. */
    public static void startBetting(EvviTixSocket s) {
        // gameStarted also makes updateBetState show "Place your bets" when bets are open.
        s.gameStarted = true;
        s.setBetLocked(false);
        s.betStopView.setVisibility(View.GONE);
        s.updateBetState(false);
        // A lock timer left from an earlier round is cancelled, so only the newest countdown can
        // lock bets.
        if (s.betTimer != null) {
            s.betTimer.cancel();
        }
        // Lasts remainingTime seconds but at least one: 25 gives 25000 ms, and 0 or a negative
        // value gives 1000 ms.
        s.betTimer = new CountDownTimer(Math.max(s.remainingTime, 1) * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The lock is set locally when the countdown ends, whatever the server sends.
                s.setBetLocked(true);
                s.betStopView.setVisibility(View.VISIBLE);
            }
        };
        s.betTimer.start();
    }

    /** The drawn cards and the winning side go to the result timer, which turns them. */
    public static void startResultAnimation(EvviTixSocket s) {
        // A copy, so clearing or refilling gameCards for the next round leaves the cards being
        // turned unchanged.
        s.results = new ArrayList(s.gameCards);
        s.resultList = s.winning;
        // Reset so the reveal of this result counts as not yet begun.
        s.isRevealStarted = false;
    }
}
