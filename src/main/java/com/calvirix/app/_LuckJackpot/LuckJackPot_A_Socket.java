package com.calvirix.app._LuckJackpot;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.MultiHandler;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import app.jackpot.ui.JackpotWinnersDialog;
import app.jackpot.ui.LastWinnersDialog;
import app.statement.BaseActivity;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Luck Jackpot: the game server counts a round down on its socket (ContextHolder 5, 6) and deals
 * a three-card hand; bets on the hand's type go to the place_bet route while it runs, and at the
 * end the hand is turned (RevealTimer) and judged (GameCountdownTimer 7). The jackpot winners and
 * the last winners open in dialogs.
 */
public class LuckJackPot_A_Socket extends BaseActivity {
    public static final String[] HANDS = {"", "HIGH CARD", "PAIR", "COLOR", "SEQ", "PURE SEQ", "SET"};
    public static final int[] ODDS = {0, 2, 3, 5, 8, 12, 25};
    public Context context, activityContext;
    public Socket socket;
    public View boardView, resultTileView;
    public ImageView countdownImage, winnerImage;
    public TextView walletView;
    public ArrayList gameCards = new ArrayList();
    public ArrayList betItems = new ArrayList();
    public ArrayList placedBets = new ArrayList();
    public ArrayList results;
    public String gameId = "", gameStatus = "", winning = "", userId = "", wallet = "", betId = "";
    public String selectedBet, selectedNumber, resultNumber;
    public int betAmount = 10, revealIndex;
    public int[] tileDrawableIds = {R.drawable.tile0, R.drawable.tile1, R.drawable.tile2, R.drawable.tile3, R.drawable.tile4, R.drawable.tile5, R.drawable.tile6};
    public boolean gameStarted, isRevealStarted, skipUpdate, betLocked = true;
    public CountDownTimer resultTimer;
    public JackpotAdapter betAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_jackpot);
        context = activityContext = this;
        walletView = findViewById(R.id.wallet_text);
        walletView.setText(SessionManager.getInstance().getString("wallet", ""));
        boardView = findViewById(R.id.board);
        resultTileView = findViewById(R.id.result_tile);
        countdownImage = findViewById(R.id.countdown_image);
        winnerImage = findViewById(R.id.winner_image);
        for (int i = 1; i < HANDS.length; i++) {
            betItems.add(new BetItem(i, HANDS[i]));
        }
        RecyclerView betList = findViewById(R.id.bet_list);
        betList.setLayoutManager(new GridLayoutManager(this, 2));
        betAdapter = new JackpotAdapter(betItems, (OnItemClickListener) (view, position, object) -> placeBet((BetItem) object));
        betList.setAdapter(betAdapter);
        findViewById(R.id.jackpot_winners).setOnClickListener(v -> JackpotWinnersDialog.getInstance(this));
        findViewById(R.id.last_winners).setOnClickListener(v -> new LastWinnersDialog(this).loadLastWinners());
        socket = GameSockets.open(this, "luck_jackpot", SessionManager.getUserId());
        socket.on("luck_jackpot_timer", new LuckJackpotTimerListener(this));
        socket.on("luck_jackpot_status", new LuckJackpotStatusListener(this));
        socket.connect();
        socket.emit("luck_jackpot_timer", "luck_jackpot_timer");
    }

    @Override
    protected void onDestroy() {
        socket.disconnect();
        if (resultTimer != null) {
            resultTimer.cancel();
        }
        // The winners dialog's shared instance holds this screen; it is let go with it.
        JackpotWinnersDialog.instance = null;
        super.onDestroy();
    }

    /** Bets betAmount on a hand type while the round takes bets. */
    private void placeBet(BetItem item) {
        if (betLocked) {
            AppUtils.showMessage(this, "Game Already Started You can not put coins");
            return;
        }
        selectedBet = item.number + "";
        HashMap hashMap = new HashMap();
        hashMap.put("user_id", SessionManager.getUserId());
        hashMap.put("token", SessionManager.getToken());
        hashMap.put("game_id", gameId);
        hashMap.put("bet", selectedBet);
        hashMap.put("amount", betAmount + "");
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/LuckJackpot/place_bet", hashMap, new MultiHandler(this, item, 0));
    }

    /** The payout of a hand type, "x2" and the like; none for 0. */
    public static String getOddsText(int number) {
        return number > 0 && number < ODDS.length ? "x" + ODDS[number] : "";
    }

    public void playSound(int resId) {
        if (SessionManager.getInstance().isSoundEnabled()) {
            AnimalRoulette_Socket.play(this, resId);
        }
    }

    public void setBetLocked(boolean locked) {
        betLocked = locked;
    }

    /** Closed (true) while a result runs, open (false) otherwise. */
    public void updateBetState(boolean closed) {
        ((TextView) findViewById(R.id.bet_state)).setText(closed ? "Bets closed" : gameStarted ? "Place your bets" : "");
    }

    /** 2: a bet of the player's went through. */
    public void updateView(int state) {
        ((TextView) findViewById(R.id.bet_state)).setText(state == 2 ? "Bet placed" : "");
    }

    public void onBetFailed() {
        AppUtils.showToast(this, "Bet failed");
    }

    /** A round starts: bets open (locked false) and the last round's bets and hand go. */
    public void startBetting(boolean locked) {
        gameStarted = true;
        setBetLocked(locked);
        placedBets.clear();
        gameCards.clear();
        selectedBet = null;
        isRevealStarted = false;
        for (Object item : betItems) {
            ((BetItem) item).totalAmount = 0;
            ((BetItem) item).isWinner = false;
        }
        betAdapter.notifyDataSetChanged();
        updateBetState(false);
    }

    public void setFirstCardImage(String card) {
        showCard(0, card);
    }

    /** The second and third cards. */
    public void setSecondCardImage(String card) {
        showCard(1, card);
        showCard(2, card);
    }

    /** A card of the hand: its face, or with an empty name its back. */
    public void showCard(int index, String card) {
        ImageView view = findViewById(new int[]{R.id.card1, R.id.card2, R.id.card3}[index]);
        view.setImageResource(card.isEmpty() ? R.drawable.card_back : getResources().getIdentifier(card.toLowerCase(), "drawable", getPackageName()));
        view.setContentDescription(card);
    }

    public void showWinMessage(String userId) {
        showResultText(userId, "You won! ");
    }

    public void showLossMessage(String userId) {
        showResultText(userId, "You lost. ");
    }

    /** An empty user id clears the message, as each tick of the result timer does. */
    private void showResultText(String userId, String text) {
        TextView result = findViewById(R.id.result_text);
        result.setVisibility(userId.isEmpty() ? View.GONE : View.VISIBLE);
        if (!userId.isEmpty()) {
            result.setText((placedBets.isEmpty() ? "" : text) + HANDS[Integer.parseInt(resultNumber)]);
        }
    }

    /** The table's total stake this round, and the player's wallet once the last round is settled. */
    public static void showBets(LuckJackPot_A_Socket s, JSONObject json) {
        ((TextView) s.findViewById(R.id.total_bet)).setText("Total bet " + json.optInt("total_bet"));
        if (json.has("wallet")) {
            s.wallet = json.optString("wallet");
            s.walletView.setText(s.wallet);
        }
    }

    public static void updateBets(LuckJackPot_A_Socket s, JSONObject json) {
        showBets(s, json);
    }

    public static void showLastWinnings(LuckJackPot_A_Socket s, JSONArray lastWinning) {
        StringBuilder text = new StringBuilder("Last: ");
        for (int i = 0; i < lastWinning.length(); i++) {
            String number = lastWinning.optJSONObject(i) != null ? lastWinning.optJSONObject(i).optString("winning") : lastWinning.optString(i);
            text.append(i == 0 ? "" : ", ").append(number.matches("[1-6]") ? HANDS[Integer.parseInt(number)] : number);
        }
        ((TextView) s.findViewById(R.id.last_winnings)).setText(text);
    }

    /** The drawn hand and its type go to the result timer, which turns and judges them. */
    public static void startResultAnimation(LuckJackPot_A_Socket s) {
        s.resultNumber = s.winning;
        s.results = new ArrayList(s.gameCards);
        s.isRevealStarted = false;
        s.resultTimer.start();
    }
}
