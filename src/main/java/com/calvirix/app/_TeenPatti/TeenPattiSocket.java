/*
 * Runs one Teen Patti table over a socket.io connection. onCreate builds gameRequest (user id,
 * token, boot value), wires the buttons, registers four socket events and emits get-table. The
 * get-table reply (handleTableResponse) seats the players and starts the start timer. Each
 * game-status event (updateGameState) refreshes pot, stake and seats, cancels every turn timer and
 * starts only the one for the seat whose turn it is, enabling the action buttons only when that
 * seat is 1, the local player. placeChaal and requestSideShow emit their move and lock the actions
 * again until the next status hands the turn back.
 */
package com.calvirix.app._TeenPatti;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.DialogScreen;
import app.game.ActionClickListener;
import app.game.ChatDialogFragment;
import app.game.DialogOpenListener;
import app.game.PlayerTimer;
import app.game.SeeCardListener;
import app.game.SwitchTableListener;
import app.game.TableDataListener;
import app.game.GameStatusListener;
import app.game.timer.AppUtils;
import app.options.SelectionState;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;

import game.GiftClickHandler;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Teen Patti table: joins a table of the chosen boot value over socket.io, then plays rounds of
 * boot, blind or seen chaal, see card, pack, show and side show against the other seats.
 */
public class TeenPattiSocket extends AppCompatActivity {

    /** The amount of the last tip the dealer got (the tip route's answer adds it). */
    public static final class GameState {
        public int betAmount;
    }

    public final TeenPattiSocket activity = this;
    public final GameState gameState = new GameState();
    public Socket ioSocket;
    /**
     * Built once in onCreate and sent unchanged with get-table, switch-table and leave-table;
     * placeChaal and requestSideShow copy its token into their own requests.
     */
    public JSONObject gameRequest = new JSONObject();
    /**
     * Given to sendChoice, which adds user_id and choice to this same object before emitting it.
     */
    public JSONObject choiceData = new JSONObject();
    public View showLayout, seeCardButton, startOverlay, startCountdown, choiceLayout, decreaseButton;
    public ImageView dealerImage;
    public TextView chaalText, tableText, potText, walletText, messageText;
    public ProgressBar timerBar1, timerBar2, timerBar3, timerBar4, timerBar5;
    public View timerLayout1, timerLayout2, timerLayout3, timerLayout4, timerLayout5;
    public boolean timerDone1 = true, timerDone2 = true, timerDone3 = true, timerDone4 = true, timerDone5 = true;
    public CountDownTimer turnTimer1, turnTimer2, turnTimer3, turnTimer4, turnTimer5, switchTableTimer, startTimer;
    /**
     * Set back to 0 on every game-status, before a new turn timer starts.
     */
    public int tickCount;
    /**
     * Passed by value to the five turn timers in onCreate, so changing it afterwards does not
     * change timers already built.
     */
    public int turnTimeMillis = 30000;
    /**
     * The number of entries in the last table_users array; empty seats are not counted.
     */
    public int playerCount;
    /**
     * After showPlayers, player2Id to player5Id are null for an empty seat, not the empty string
     * they start as.
     */
    public String tableId = "", userId = "", player2Id = "", player3Id = "", player4Id = "", player5Id = "";
    /**
     * The last packed flag per seat; "1" is shown as PACKED on the seat label, and an empty seat
     * gets "".
     */
    public String player3Status = "", player4Status = "", player5Status = "";
    /**
     * doubleBet "1" doubles the chaal in updateGameState; the stake and wallet are kept as the
     * server's strings.
     */
    public String doubleBet = "0", currentStake = "0", walletBalance = "0";
    /**
     * The amount placeChaal sends: the boot after get-table, then the stake times one or two after
     * each game-status.
     */
    public float chaalAmount;
    public boolean choiceMade;
    public SelectionState dealerState = new SelectionState();
    public Typeface boldTypeface = Typeface.DEFAULT_BOLD, regularTypeface = Typeface.DEFAULT;
    public CharSequence ruleText1 = "Trail (three of a kind) beats a pure sequence, which beats a sequence.";
    public CharSequence ruleText2 = "A colour (three of one suit) beats a pair, which beats a high card.";
    public CharSequence ruleText3 = "A blind player bets the stake; a player who has seen bets twice the stake.";
    public CharSequence ruleText4 = "Show compares the last two hands; side show compares yours with the previous player's.";
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_patti);
        // Preferences file opened with mode 0 (private); a missing user_id or token becomes "".
        SharedPreferences prefs = getSharedPreferences("Login_data", 0);
        userId = prefs.getString("user_id", "");
        try {
            gameRequest.put("user_id", userId);
            gameRequest.put("token", prefs.getString("token", ""));
            // The boot value picked before this screen; if the extra is absent, org.json's put
            // with a null value leaves no boot_value key at all.
            gameRequest.put("boot_value", getIntent().getStringExtra("sel_table"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // At most two sounds play at once, with default audio attributes.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder().build()).build();
        dealerState.selectedAt = System.currentTimeMillis();
        showLayout = findViewById(R.id.showLayout);
        seeCardButton = findViewById(R.id.seeCard);
        startOverlay = findViewById(R.id.startOverlay);
        startCountdown = findViewById(R.id.startCountdown);
        choiceLayout = findViewById(R.id.choiceLayout);
        decreaseButton = findViewById(R.id.chaalMinus);
        dealerImage = findViewById(R.id.dealerImage);
        chaalText = findViewById(R.id.chaal);
        tableText = findViewById(R.id.tableText);
        potText = findViewById(R.id.potText);
        walletText = findViewById(R.id.walletText);
        messageText = findViewById(R.id.messageText);
        timerBar1 = findViewById(R.id.timerBar1);
        timerBar2 = findViewById(R.id.timerBar2);
        timerBar3 = findViewById(R.id.timerBar3);
        timerBar4 = findViewById(R.id.timerBar4);
        timerBar5 = findViewById(R.id.timerBar5);
        timerLayout1 = findViewById(R.id.timerLayout1);
        timerLayout2 = findViewById(R.id.timerLayout2);
        timerLayout3 = findViewById(R.id.timerLayout3);
        timerLayout4 = findViewById(R.id.timerLayout4);
        timerLayout5 = findViewById(R.id.timerLayout5);
        // turnTimerN belongs to seat N, because updateGameState starts timers[seat - 1]; each
        // lasts turnTimeMillis, 30 s, ticking every 1000 ms.
        turnTimer1 = new PlayerTimer(this, turnTimeMillis, 1000, 1);
        turnTimer2 = new PlayerTimer(this, turnTimeMillis, 1000, 2);
        turnTimer3 = new PlayerTimer(this, turnTimeMillis, 1000, 3);
        turnTimer4 = new PlayerTimer(this, turnTimeMillis, 1000, 4);
        turnTimer5 = new PlayerTimer(this, turnTimeMillis, 1000, 5);
        // The start and switch-table timers both run 5 s with a 1 s tick.
        startTimer = new PlayerTimer(this, 5000, 1000, 6);
        switchTableTimer = new PlayerTimer(this, 5000, 1000, 6);

        // The integer picks the action inside ActionClickListener, so each view's code must keep
        // matching what that class does for it.
        findViewById(R.id.choiceNo).setOnClickListener(new ActionClickListener(this, 0));
        findViewById(R.id.choiceYes).setOnClickListener(new ActionClickListener(this, 1));
        dealerImage.setOnClickListener(new ActionClickListener(this, 2));
        findViewById(R.id.seat2).setOnClickListener(new ActionClickListener(this, 3));
        findViewById(R.id.seat3).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.seat4).setOnClickListener(new ActionClickListener(this, 5));
        findViewById(R.id.seat5).setOnClickListener(new ActionClickListener(this, 6));
        seeCardButton.setOnClickListener(new ActionClickListener(this, 7));
        findViewById(R.id.startNow).setOnClickListener(new ActionClickListener(this, 9));
        findViewById(R.id.show).setOnClickListener(new ActionClickListener(this, 10));
        findViewById(R.id.share).setOnClickListener(new ActionClickListener(this, 11));
        decreaseButton.setOnClickListener(new ActionClickListener(this, 15));
        findViewById(R.id.chaalPlus).setOnClickListener(new ActionClickListener(this, 16));
        chaalText.setOnClickListener(new ActionClickListener(this, 17));
        findViewById(R.id.pack).setOnClickListener(new ActionClickListener(this, 19));
        findViewById(R.id.exit).setOnClickListener(new ActionClickListener(this, 20));
        findViewById(R.id.buyChips).setOnClickListener(new ActionClickListener(this, 21));
        findViewById(R.id.settings).setOnClickListener(new ActionClickListener(this, 22));
        findViewById(R.id.rules).setOnClickListener(new ActionClickListener(this, 23));
        findViewById(R.id.chat).setOnClickListener(new DialogOpenListener(this, new ChatDialogFragment(this), 0));
        // Switching table resends the same gameRequest; the reply goes to SwitchTableListener.
        findViewById(R.id.switchTable).setOnClickListener(v -> ioSocket.emit("switch-table", gameRequest));
        findViewById(R.id.gift).setOnClickListener(v -> showGifts());
        // Actions stay off until a game-status gives the turn to seat 1.
        setActionsEnabled(false);

        // Handlers are added before connect and get-table is emitted last, so the reply finds its
        // handler in place; socket.io buffers the emit until the connection is up.
        ioSocket = GameSockets.open(this, "teenpatti");
        ioSocket.on("get-table", new TableDataListener(this));
        ioSocket.on("game-status", new GameStatusListener(this));
        ioSocket.on("see-card", new SeeCardListener(this));
        ioSocket.on("switch-table", new SwitchTableListener(this));
        ioSocket.connect();
        ioSocket.emit("get-table", gameRequest);
    }

    /** The get-table reply: seats the players, or closes the table when the server refuses. */
    public static void handleTableResponse(TeenPattiSocket socket, String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optInt gives 0 when code is missing or not a number, so that also closes the table.
            if (json.optInt("code") != 200) {
                AppUtils.showToast(socket, json.optString("message"));
                socket.finish();
                return;
            }
            // Only the first table_data entry is used; an empty array throws JSONException, which
            // is caught and leaves the screen open with no one seated.
            JSONObject table = json.getJSONArray("table_data").getJSONObject(0);
            socket.tableId = table.getString("table_id");
            socket.currentStake = table.getString("boot_value");
            // The chaal starts at the boot, e.g. boot "10" gives 10.0.
            socket.chaalAmount = Float.parseFloat(socket.currentStake);
            socket.tableText.setText("Table " + socket.tableId + "  Boot " + socket.currentStake
                    + "  Chaal limit " + table.optString("chaal_limit") + "  Pot limit " + table.optString("pot_limit"));
            socket.showPlayers(json.getJSONArray("table_users"));
            // The start countdown begins only after the seats are drawn.
            socket.startTimer.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The game-status event: pot, stake, seats, whose turn it is and the winner of the round. */
    public void updateGameState(String response) {
        try {
            JSONObject json = new JSONObject(response);
            showPlayers(json.getJSONArray("table_users"));
            JSONObject game = json.getJSONObject("game");
            currentStake = game.getString("current_stake");
            potText.setText("Pot " + game.getString("pot"));
            messageText.setText(game.optString("message"));
            // Example: stake "10" with doubleBet "1" gives 20.0; with "0" it gives 10.0.
            chaalAmount = Float.parseFloat(currentStake) * ("1".equals(doubleBet) ? 2 : 1);
            chaalText.setText(Html.fromHtml("<font color='#FFFFFF'>CHAAL   </font>   " + chaalAmount));
            // Hidden on every status update.
            showLayout.setVisibility(View.GONE);
            // All five are cancelled so that at most the current seat's countdown runs.
            turnTimer1.cancel();
            turnTimer2.cancel();
            turnTimer3.cancel();
            turnTimer4.cancel();
            turnTimer5.cancel();
            tickCount = 0;
            // A finished round: the actions lock, and a non-empty winner also plays the coin sound
            // and restarts the 5 s start timer; an empty winner only locks them.
            if (!game.getBoolean("running")) {
                setActionsEnabled(false);
                if (!game.getString("winner").isEmpty()) {
                    playSound(R.raw.coin);
                    startTimer.start();
                }
                return;
            }
            int seat = game.getInt("turn_seat");
            // Seat 1 is the local player, the only seat whose turn unlocks the buttons.
            setActionsEnabled(seat == 1);
            // A missing seen flag reads false, so the see-card button shows.
            seeCardButton.setVisibility(game.optBoolean("seen") ? View.GONE : View.VISIBLE);
            CountDownTimer[] timers = {turnTimer1, turnTimer2, turnTimer3, turnTimer4, turnTimer5};
            // turn_seat must be 1 to 5; seat 3, for example, starts turnTimer3.
            timers[seat - 1].start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Redraws all five seat labels from table_users and refreshes the per-seat id, status and
     * wallet fields.
     */
    private void showPlayers(JSONArray users) throws JSONException {
        // Indexed by seat number; index 0 stays unused.
        String[] ids = new String[6];
        String[] statuses = {"", "", "", "", "", ""};
        int[] nameViews = {0, R.id.seatName1, R.id.seatName2, R.id.seatName3, R.id.seatName4, R.id.seatName5};
        // Every label is reset first, so a player who left shows "Empty seat"; seat 1's label is
        // blank until the local player's entry fills it.
        for (int i = 1; i <= 5; i++) {
            ((TextView) findViewById(nameViews[i])).setText(i == 1 ? "" : "Empty seat");
        }
        playerCount = users.length();
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            // The seat must be 1 to 5 to match nameViews.
            int seat = user.getInt("seat");
            ids[seat] = user.getString("user_id");
            statuses[seat] = user.getString("packed");
            String wallet = user.getString("wallet");
            // Seat 1's wallet is the local player's, so it also goes to walletBalance and the
            // wallet text.
            if (seat == 1) {
                walletBalance = wallet;
                walletText.setText("Wallet " + wallet);
            }
            ((TextView) findViewById(nameViews[seat])).setText(user.getString("name") + "  " + wallet
                    + ("1".equals(statuses[seat]) ? "  PACKED" : ""));
        }
        player2Id = ids[2];
        player3Id = ids[3];
        player4Id = ids[4];
        player5Id = ids[5];
        player3Status = statuses[3];
        player4Status = statuses[4];
        player5Status = statuses[5];
    }

    public void setActionsEnabled(boolean enabled) {
        // Only these six move controls are toggled; exit, chat, gift and the others stay usable.
        int[] actions = {R.id.seeCard, R.id.pack, R.id.show, R.id.chaalMinus, R.id.chaalPlus, R.id.chaal};
        for (int id : actions) {
            findViewById(id).setEnabled(enabled);
        }
    }

    public void playSound(int soundId) {
        // A missing issoundon counts as on; only "0" silences.
        if (!"0".equals(getSharedPreferences("Login_data", 0).getString("issoundon", "1"))) {
            soundPool.load(this, soundId, 1);
        }
        // Loading is asynchronous, so playing happens here when a load finishes: full volume on
        // both sides, priority 1, no loop, normal rate.
        soundPool.setOnLoadCompleteListener((pool, sample, status) -> pool.play(sample, 1, 1, 1, 0, 1));
    }

    public void exitTable() {
        // The server is told before the activity closes; onDestroy then disconnects.
        ioSocket.emit("leave-table", gameRequest);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ioSocket.disconnect();
        // off removes every handler after the disconnect, so no late event reaches views of a
        // destroyed activity.
        ioSocket.off();
        // Cancelled so no timer callback runs after destroy.
        startTimer.cancel();
        switchTableTimer.cancel();
        turnTimer1.cancel();
        turnTimer2.cancel();
        turnTimer3.cancel();
        turnTimer4.cancel();
        turnTimer5.cancel();
        // Frees the loaded sounds; the pool cannot be used after this.
        soundPool.release();
    }

    /** The gift list: DialogScreen shows the server's gifts, and a tapped one goes to GiftClickHandler. */
    public void showGifts() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.gift_dialog);
        RecyclerView giftList = dialog.findViewById(R.id.giftList);
        // Gifts are laid out three to a row.
        giftList.setLayoutManager(new GridLayoutManager(this, 3));
        // The handler gets both the activity and the dialog.
        GiftClickHandler clickHandler = new GiftClickHandler();
        clickHandler.socket = this;
        clickHandler.dialog = dialog;
        // Starts with an empty list; the empty and loading views are handed over for DialogScreen
        // to use.
        DialogScreen giftScreen = new DialogScreen(dialog.findViewById(R.id.giftEmpty), new ArrayList(), this, clickHandler,
                giftList, dialog.findViewById(R.id.giftLoading));
        HashMap<String, String> param = new HashMap<>();
        param.put("user_id", userId);
        param.put("token", getSharedPreferences("Login_data", 0).getString("token", ""));
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/Game/gift_list", param, giftScreen);
        // Shown at once; the list fills in when the gift_list response arrives.
        dialog.show();
    }

    /** Answers a side show that another player asked for: "1" accepts, "2" refuses. */
    public static void sendChoice(TeenPattiSocket socket, JSONObject choiceData, String choice) {
        try {
            // Writes into the object passed in, so the added keys stay on it after the call.
            choiceData.put("user_id", socket.userId);
            choiceData.put("choice", choice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.ioSocket.emit("side-show-choice", choiceData);
        // The side-show prompt is hidden once the answer is sent.
        socket.choiceLayout.setVisibility(View.GONE);
    }

    /**
     * Shows a small dialog with the seat number, AppUtils.selectedPlayerId and the seat's label
     * text; seat must be "1" to "5", since it indexes nameViews.
     */
    public static void showPlayerInfo(TeenPattiSocket socket, String seat) {
        int[] nameViews = {0, R.id.seatName1, R.id.seatName2, R.id.seatName3, R.id.seatName4, R.id.seatName5};
        Dialog dialog = new Dialog(socket);
        TextView text = new TextView(socket);
        // Padding is in pixels.
        text.setPadding(40, 40, 40, 40);
        text.setText("Seat " + seat + "\nPlayer " + AppUtils.selectedPlayerId + "\n"
                + ((TextView) socket.findViewById(nameViews[Integer.parseInt(seat)])).getText());
        dialog.setContentView(text);
        dialog.show();
    }

    public static void requestSideShow(TeenPattiSocket socket, String playerId) {
        JSONObject request = new JSONObject();
        try {
            request.put("user_id", socket.userId);
            request.put("token", socket.gameRequest.getString("token"));
            // The player to compare hands with goes as prev_id.
            request.put("prev_id", playerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.ioSocket.emit("side-show", request);
        // Locked until the next game-status hands the turn back.
        socket.setActionsEnabled(false);
    }

    public static void placeChaal(TeenPattiSocket socket) {
        JSONObject request = new JSONObject();
        try {
            request.put("user_id", socket.userId);
            request.put("token", socket.gameRequest.getString("token"));
            // The float becomes text, e.g. 20.0f is sent as "20.0".
            request.put("amount", "" + socket.chaalAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.ioSocket.emit("chaal", request);
        socket.playSound(R.raw.coin);
        // Locked until the next game-status hands the turn back.
        socket.setActionsEnabled(false);
    }
}
