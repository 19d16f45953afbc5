/*
 * Runs the Andar Bahar screen: onCreate finds the views, builds eight round markers, wires taps on
 * the two sides to addBet, then opens a per-user socket to the andar_bahar namespace, registers
 * its two listeners, connects and asks for the timer. Socket events and the timers change the
 * round through the public fields and the static helpers startRound, resetBoard and addCard, which
 * take the screen as a parameter. Taps only queue sides in pendingBetData; a single bet timer runs
 * per batch. resetBoard needs the card rows and markers, so it runs only after they are found.
 */
package com.calvirix.app._AdharBahar;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.game.timer.AppUtils;
import app.game.timer.GameCountdownTimer;
import app.game.timer.SessionManager;
import app.statement.BaseActivity;
import app.tasks.ResponseTask;

import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;

import io.socket.client.Socket;

import java.util.ArrayList;

import org.json.JSONArray;

import valrirex.bet.AndharBaharCallListener;
import valrirex.bet.AndharBaharEventListener;

/**
 * Andar Bahar: the game server counts a round down on its socket and draws the main card; taps on
 * Andar or Bahar gather chips that GameCountdownTimer (1) sends as one bet, and at the end the
 * cards are dealt (ChipAnimationTimer 0) and the chips fly to the winner (ChipMoveTimer 0).
 */
public class ValriRex_Socket extends BaseActivity {
    public Context context;
    public Socket socket;
    /**
     * Round state is held in public fields; the static helpers below change them directly on the
     * screen passed in.
     */
    public int andarBet, baharBet, andarTotal, baharTotal, cardImageWidth, cardIndex, chipMoveCount;
    public long cardInterval = 500L;
    public ImageView andharCardView, baharCardView, centerCardImage, mainCardImage;
    public ViewGroup andharCards, baharCards;
    public RelativeLayout andharWinLayout, baharWinLayout;
    /**
     * Empty strings mean "not set yet". An empty betPlace is not "0", so moveChip sends the chip
     * to Bahar.
     */
    public String betPlace = "", walletBalance = "", winning = "", gameId = "", mainCard = "", status = "";
    public ArrayList betSides = new ArrayList();
    public ArrayList gameCards = new ArrayList();
    public ArrayList pendingBetData = new ArrayList();
    public CountDownTimer cardTimer, betTimer;
    public TextView gameIdText, onlineUserText, walletText;
    public boolean gameRunning, isBetting, isTimerRunning;
    public JSONArray lastWinning;
    public View loseChipTarget, winChipTarget, loseView, winView, timerLayout, coinView;
    public View roundMarker1, roundMarker2, roundMarker3, roundMarker4, roundMarker5, roundMarker6, roundMarker7, roundMarker8;
    /**
     * Null until something sets it, and addBet refuses every chip while it is null.
     */
    public Integer timerValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_andar_bahar);
        context = this;
        walletText = findViewById(R.id.wallet_text);
        walletBalance = SessionManager.getInstance().getString("wallet", "");
        walletText.setText(walletBalance);
        gameIdText = findViewById(R.id.game_id_text);
        onlineUserText = findViewById(R.id.online_user_text);
        timerLayout = findViewById(R.id.timer_layout);
        mainCardImage = findViewById(R.id.main_card);
        centerCardImage = findViewById(R.id.center_card);
        andharCardView = findViewById(R.id.andar_card);
        baharCardView = findViewById(R.id.bahar_card);
        andharCards = findViewById(R.id.andar_cards);
        baharCards = findViewById(R.id.bahar_cards);
        andharWinLayout = findViewById(R.id.andar_layout);
        baharWinLayout = findViewById(R.id.bahar_layout);
        winView = findViewById(R.id.win_view);
        loseView = findViewById(R.id.lose_view);
        coinView = findViewById(R.id.coin_view);
        // Won chips fly to the wallet display and lost ones to the dealer view.
        winChipTarget = walletText;
        loseChipTarget = findViewById(R.id.dealer_view);
        LinearLayout markers = findViewById(R.id.round_markers);
        // Each marker has width 0 and weight 1, so the eight share the row's width equally, each
        // 12 px high.
        View[] marker = new View[8];
        for (int i = 0; i < marker.length; i++) {
            marker[i] = new View(this);
            markers.addView(marker[i], new LinearLayout.LayoutParams(0, 12, 1f));
        }
        // Kept as eight fields because resetBoard lists them one by one to grey them out.
        roundMarker1 = marker[0];
        roundMarker2 = marker[1];
        roundMarker3 = marker[2];
        roundMarker4 = marker[3];
        roundMarker5 = marker[4];
        roundMarker6 = marker[5];
        roundMarker7 = marker[6];
        roundMarker8 = marker[7];
        // "0" stands for Andar and "1" for Bahar, the same codes moveChip compares against
        // betPlace.
        andharWinLayout.setOnClickListener(v -> addBet("0"));
        baharWinLayout.setOnClickListener(v -> addBet("1"));
        // Posting queues the task on the view, so it runs after onCreate returns rather than
        // inside it.
        mainCardImage.post(new ResponseTask(this, mainCardImage, 7));
        // Starts with empty card rows and grey markers. It must follow the findViewById calls
        // above, which it relies on.
        resetBoard(this);
        showLoading(true);
        // The socket is created unconnected, so both listeners are in place before connect and no
        // early event is missed. The emit then asks the server for the running countdown.
        socket = GameSockets.open(this, "andar_bahar", SessionManager.getUserId());
        socket.on("andar_bahar_timer", new AndharBaharCallListener(this));
        socket.on("andar_bahar_status", new AndharBaharEventListener(this));
        socket.connect();
        socket.emit("andar_bahar_timer", "andar_bahar_timer");
    }

    @Override
    protected void onDestroy() {
        // Disconnecting first stops new events from arriving while the screen is torn down. The
        // card timer is cancelled only if one was ever made.
        socket.disconnect();
        if (cardTimer != null) {
            cardTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * A tap on a side adds a chip of 10 to the bets gathered for it; they go out together when the
     * bet timer ends. Once the countdown is over no chip is taken.
     */
    private void addBet(String side) {
        // Chips are taken only while a round runs and more than one second is left. For example,
        // timerValue 2 accepts a tap and 1 refuses it.
        if (!gameRunning || timerValue == null || timerValue <= 1) {
            AppUtils.showMessage(this, "Game Already Started You can not put coins");
            return;
        }
        betPlace = side;
        // Every tap appends its side, so three taps make onTimerTick show "Placing 30".
        pendingBetData.add(side);
        isBetting = true;
        // Only the first tap of a batch starts a timer; later taps join the bets it is already
        // gathering.
        if (!isTimerRunning) {
            isTimerRunning = true;
            betTimer = new GameCountdownTimer(this, 1000L, 250L, 1);
            betTimer.start();
        }
    }

    public void onTimerTick(int state) {
        ((TextView) findViewById(R.id.bet_status)).setText("Placing " + pendingBetData.size() * 10);
    }

    public void onTimerFinished(int state) {
        ((TextView) findViewById(R.id.bet_status)).setText("");
    }

    /** One chip from the chip stack to the side last tapped. */
    public void moveChip() {
        // "0" picks the Andar layout; anything else, including the empty start value, picks Bahar.
        moveChip(this, coinView, betPlace.equals("0") ? andharWinLayout : baharWinLayout);
    }

    public static void moveChip(ValriRex_Socket s, View from, View to) {
        // Uses the shared 500 ms flight of the animal screen, drawn over this activity's content.
        AnimalRoulette_Socket.flyChip(s, from, to, 500L);
    }

    public void playSound(int resId) {
        // The setting is read on every call, so turning sound off applies to the next sound.
        if (SessionManager.getInstance().isSoundEnabled()) {
            AnimalRoulette_Socket.play(this, resId);
        }
    }

    /** Closed (true) once the round's cards are dealt, open (false) when a round starts. */
    public void updateBetState(boolean closed) {
        ((TextView) findViewById(R.id.bet_status)).setText(closed ? "Round over" : "Place your bets");
    }

    public void showLoading(boolean show) {
        findViewById(R.id.loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showBotUsers(JSONArray bots) {
        ((TextView) findViewById(R.id.bots_text)).setText(GameSockets.join(bots, "name"));
    }

    /** The player's part of the round is over: the sides bet on are forgotten. */
    public void finishRound() {
        // Clears only the player's own side bets. startRound also clears betSides and zeroes the
        // table totals.
        betSides.clear();
        andarBet = 0;
        baharBet = 0;
    }

    public static void startRound(ValriRex_Socket s) {
        // gameRunning true is what lets addBet accept chips. The win and lose banners of the last
        // round are hidden.
        s.gameRunning = true;
        s.betSides.clear();
        s.andarTotal = 0;
        s.baharTotal = 0;
        s.winView.setVisibility(View.GONE);
        s.loseView.setVisibility(View.GONE);
        s.updateBetState(false);
    }

    /** Clears the dealt cards, the cards of the last message and the round markers. */
    public static void resetBoard(ValriRex_Socket s) {
        s.andharCards.removeAllViews();
        s.baharCards.removeAllViews();
        s.gameCards.clear();
        // Resetting to zero makes the next deal start again from the first card of gameCards.
        s.cardIndex = 0;
        for (View marker : new View[]{s.roundMarker1, s.roundMarker2, s.roundMarker3, s.roundMarker4, s.roundMarker5, s.roundMarker6, s.roundMarker7, s.roundMarker8}) {
            marker.setBackgroundColor(Color.DKGRAY);
        }
    }

    /** Deals a card face into a side's row. */
    public static void addCard(ValriRex_Socket s, String card, ViewGroup row) {
        ImageView image = new ImageView(s);
        // Looks up a drawable named after the card in lower case, so a card "AS" needs drawable
        // "as". A name with no drawable gives id 0, and the image stays empty.
        image.setImageResource(s.getResources().getIdentifier(card.toLowerCase(), "drawable", s.getPackageName()));
        image.setContentDescription(card);
        // Every dealt card is 28 by 40 px, appended after the cards already in the row.
        row.addView(image, new LinearLayout.LayoutParams(28, 40));
    }
}
