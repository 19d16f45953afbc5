/*
 * Runs a rummy table screen over a Socket.IO connection. onCreate binds the views, wires click and
 * drag listeners, registers one listener per server event and connects, and those listeners call
 * back into the static methods here. The hand lives in two parallel lists: allCards, every card in
 * one flat list, and cardList, groups that are each an ArrayList of CardModel. A third list,
 * selectedCards, holds the tapped cards. Every change to cardList must be followed by
 * refreshCardGroups, which redraws the groups and recomputes cardsJson. Turn state comes from the
 * HTTP status call, whose answer handleGameStatus turns into isMyChaal, the drop controls and the
 * turn timer; drop and declare send the serialized hand on the socket.
 */
package com.calvirix.app._Rummy;

import android.content.ClipData;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.game.timer.AppUtils;
import app.game.timer.GameCountdownTimer;
import app.rummy.ui.GameResponseHandler;
import app.rummy.ui.PickDropListener;
import app.rummy.ui.PanelCloseListener;
import app.rummy.ui.TableActionListener;
import app.rummy.ui.RummyDialog;
import app.rummy.ui.RummyDragListener;
import app.rummy.ui.ReconnectListener;
import app.rummy.ui.DisconnectListener;
import app.rummy.ui.RummyStepTimer;
import app.rummy.ui.RummyTouchListener;
import app.rummy.ui.CardDragListener;
import app.statement.BaseActivity;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;
import com.calvirix.app.model.CardModel;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rummy.CheckMyCardListener;
import rummy.ConnectErrorListener;
import rummy.ConnectListener;
import rummy.DeclareBackListener;
import rummy.DeclareListener;
import rummy.DropCardListener;
import rummy.GetCardListener;
import rummy.GetDropCardListener;
import rummy.GetTableListener;
import rummy.JoinTableListener;
import rummy.LeaveTableListener;
import rummy.MyCardListener;
import rummy.PackGameListener;
import rummy.PrivateTableListener;
import rummy.StartGameListener;
import rummy.TriggerListener;

/**
 * The point rummy table (2 or 6 players): 13 cards a player, a joker, the closed deck and the open
 * pile. Cards are picked from the deck or the pile, grouped by tap or drag, one is dropped each turn,
 * and a hand of valid groups is declared on the finish desk. The socket events land in
 * evvitix.callbacks.ContextHolder (codes 7 to 25); the table status comes from api/Rummy/status.
 */
public class RummyPointSocket extends BaseActivity {
    /**
     * Static, so the joker set by the last handleGameStatus is shared by every instance and
     * outlives this activity.
     */
    public static String jokerCard = "";
    public final RummyPointSocket activity = this;
    public Context context = this, appContext;
    /**
     * Raw lists whose elements are cast at each use: allCards holds every CardModel in the hand,
     * cardList holds the groups and selectedCards the tapped cards. The same CardModel objects sit
     * in allCards and in a group, so a drop has to remove the card from both.
     */
    public ArrayList allCards = new ArrayList(), selectedCards = new ArrayList(), cardList = new ArrayList();
    public ViewGroup animationLayer, handLayout, cardGroupLayout, coinLayer;
    /**
     * animationMode "finish_desk" turns a drop into drop-plus-declare; selectedCardId must be
     * non-empty for dropSelectedCard to act; cardsJson is rebuilt by each refreshCardGroups.
     */
    public String animationMode = "", backCardImage = "card_back", cardsJson = "", declareLabel = "DECLARE", gameId = "",
            jokerMatchFlag = "0", middleCardImage = "", selectedCardId = "", selectedCardImage = "", tableId = "",
            startedGameId = "", lastCardId = "", pickAction = "", cardGroupKey = "rummy_groups_", privateTableValue = "0",
            privateActionType = "";
    public View bottomLayout, discardLayout, draggedView, seat2Chip, pickPileLayout, resetHand, seat3Chip, seat4Chip,
            seat5Chip, seat6Chip, seat7Chip, groupHint, dropView, connectingView, pointsText;
    /**
     * turnTimeoutMs is the length of each turn timer handleGameStatus starts: 30 s, ticking once a
     * second.
     */
    public int cardCount, playerLayoutPadding, selectedGroupIndex = -1, timerCount, timerProgress, turnTimeoutMs = 30000, coinSize;
    public ImageView cornerImage, stockImage;
    public CompoundButton debugSwitch;
    public TextView declareButton, messageText, statusText, tableIdText;
    public Socket gameSocket;
    public boolean isAnimationRunning, isDeclareInvalid, isDeclareTimerActive, isDeclaredByOther, isDeclaringNow, isDragLocked,
            isDragStarted, isFirstRound = true, isGameOver, isHandGrouped, isMyChaal, isPendingExit, seat1TimerStarted,
            seat2TimerStarted, seat3TimerStarted, seat4TimerStarted, seat5TimerStarted, seat6TimerStarted, seat7TimerStarted,
            isTriggered, isPickPending, hasPickedCard, isPicking, isGameDeclared, isDropEnabled, isDropping, isTwoPlayer,
            coinAnimating;
    public long touchDownTime, tapTimeoutMs = 300;
    public float swipeThreshold = 20;
    /**
     * Filled once in onCreate with user_id and token and sent as the leave-table payload; a later
     * change to the stored token does not reach it.
     */
    public JSONObject loginJson = new JSONObject();
    /**
     * preferences is set to the same object as loginPrefs, so either name reads the same store.
     */
    public SharedPreferences loginPrefs, preferences;
    public CardModel movedCard;
    public ProgressBar seat1Bar, seat2Bar, seat3Bar, seat4Bar, seat5Bar, seat6Bar, seat7Bar;
    public PointF touchDownPoint = new PointF();
    /**
     * At most one turn timer runs: resetTurnTimer cancels the old one before handleGameStatus
     * starts a new one, and onDestroy cancels it.
     */
    private CountDownTimer turnTimer;
    private SoundPool soundPool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rummy);
        appContext = getApplicationContext();
        // Private mode (0); this store holds the user_id, token and issoundon values read
        // throughout the class.
        loginPrefs = getSharedPreferences("Login_data", 0);
        preferences = loginPrefs;
        // Two-player mode depends only on the extra being present, not on its value.
        isTwoPlayer = getIntent().hasExtra("player2");
        // Without these extras privateTableValue stays "0" and privateActionType stays "".
        if (getIntent().hasExtra("private_table")) {
            privateTableValue = getIntent().getStringExtra("private_table");
        }
        if (getIntent().hasExtra("actiontype")) {
            privateActionType = getIntent().getStringExtra("actiontype");
        }
        try {
            loginJson.put("user_id", loginPrefs.getString("user_id", ""));
            loginJson.put("token", loginPrefs.getString("token", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // At most two sounds play at the same time.
        soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(new AudioAttributes.Builder().build()).build();
        animationLayer = findViewById(R.id.animationLayer);
        // Coins animate on the same layer as cards.
        coinLayer = animationLayer;
        handLayout = findViewById(R.id.handLayout);
        cardGroupLayout = findViewById(R.id.cardGroupLayout);
        bottomLayout = findViewById(R.id.bottomLayout);
        discardLayout = findViewById(R.id.discardLayout);
        seat2Chip = findViewById(R.id.seat2Chip);
        seat3Chip = findViewById(R.id.seat3Chip);
        seat4Chip = findViewById(R.id.seat4Chip);
        seat5Chip = findViewById(R.id.seat5Chip);
        seat6Chip = findViewById(R.id.seat6Chip);
        seat7Chip = findViewById(R.id.seat7Chip);
        pickPileLayout = findViewById(R.id.openCard);
        resetHand = findViewById(R.id.resetHand);
        groupHint = findViewById(R.id.groupHint);
        dropView = findViewById(R.id.drop);
        connectingView = findViewById(R.id.connecting);
        pointsText = findViewById(R.id.pointsText);
        cornerImage = findViewById(R.id.cornerImage);
        stockImage = findViewById(R.id.stockImage);
        debugSwitch = findViewById(R.id.dragSwitch);
        declareButton = findViewById(R.id.declare);
        messageText = findViewById(R.id.messageText);
        statusText = findViewById(R.id.statusText);
        tableIdText = findViewById(R.id.tableIdText);
        seat1Bar = findViewById(R.id.seat1Bar);
        seat2Bar = findViewById(R.id.seat2Bar);
        seat3Bar = findViewById(R.id.seat3Bar);
        seat4Bar = findViewById(R.id.seat4Bar);
        seat5Bar = findViewById(R.id.seat5Bar);
        seat6Bar = findViewById(R.id.seat6Bar);
        seat7Bar = findViewById(R.id.seat7Bar);
        // The array index is the action code TableActionListener receives (userCards 0 through
        // finish 13). Reordering or inserting ids changes what every later button does, and
        // openGadhiCardList relies on index 2.
        int[] actions = {R.id.userCards, R.id.gadhiCards, R.id.discarded, R.id.back, R.id.stockImage, R.id.openCard, R.id.pack,
                R.id.declare, R.id.refresh, R.id.history, R.id.group, R.id.sort, R.id.drop, R.id.finish};
        for (int i = 0; i < actions.length; i++) {
            findViewById(actions[i]).setOnClickListener(new TableActionListener(this, i));
        }
        findViewById(R.id.discardClose).setOnClickListener(new PanelCloseListener(this, 0));
        findViewById(R.id.historyClose).setOnClickListener(new PanelCloseListener(this, 1));
        // The open pile and the finish desk share PickDropListener; the last argument, 0 or 1,
        // tells them apart.
        pickPileLayout.setOnDragListener(new PickDropListener(this, null, 0, 0));
        findViewById(R.id.finish).setOnDragListener(new PickDropListener(this, null, 0, 1));
        findViewById(R.id.newGroup).setOnDragListener(new RummyDragListener(this));
        // Pack and drop controls stay hidden until a status response or a picked card shows them.
        setPackButtonVisible(false);
        setDropButtonVisible(false);

        // All listeners are registered before connect, so no early event arrives unhandled.
        gameSocket = GameSockets.open(this, "rummy");
        gameSocket.on(Socket.EVENT_CONNECT, new ConnectListener(this));
        gameSocket.on(Socket.EVENT_CONNECT_ERROR, new ConnectErrorListener(this));
        gameSocket.on(Socket.EVENT_DISCONNECT, new DisconnectListener(this));
        // The reconnect event comes from the Manager behind the socket, hence io().
        gameSocket.io().on("reconnect", new ReconnectListener(this));
        gameSocket.on("trigger", new TriggerListener(this));
        gameSocket.on("get-table", new GetTableListener(this));
        gameSocket.on("get-private-table", new PrivateTableListener(this));
        gameSocket.on("pack-game", new PackGameListener(this));
        gameSocket.on("leave-table", new LeaveTableListener(this));
        gameSocket.on("declare-back", new DeclareBackListener(this));
        gameSocket.on("declare", new DeclareListener(this));
        gameSocket.on("start-game", new StartGameListener(this));
        gameSocket.on("get-card", new GetCardListener(this));
        gameSocket.on("my-card", new MyCardListener(this));
        gameSocket.on("check-my-card", new CheckMyCardListener(this));
        gameSocket.on("join-table", new JoinTableListener(this));
        gameSocket.on("get-drop-card", new GetDropCardListener(this));
        gameSocket.on("drop-card", new DropCardListener(this));
        gameSocket.connect();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disconnecting, then calling off() with no arguments to drop every listener on this
        // socket, keeps late events from reaching a destroyed activity.
        gameSocket.disconnect();
        gameSocket.off();
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        // After release the pool cannot load or play, so playSound must not run past this point.
        soundPool.release();
    }

    /** Joins the private table whose code came with the intent. */
    public void joinPrivateTable() {
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", loginPrefs.getString("user_id", ""));
            data.put("token", loginPrefs.getString("token", ""));
            // Without a table_id extra, getStringExtra gives null and JSONObject.put with a null
            // value removes the key, so the request goes without it.
            data.put("table_id", getIntent().getStringExtra("table_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gameSocket.emit("join-table", data);
    }

    public void closeTable() {
        finish();
    }

    public void emitLeaveTable() {
        gameSocket.emit("leave-table", loginJson);
    }

    public static void onTriggerChanged(RummyPointSocket socket) {
        // The trigger's payload is not used here; it only re-reads the table status over HTTP.
        requestTableStatus(socket);
    }

    public static void requestTableStatus(RummyPointSocket socket) {
        HashMap<String, String> params = new HashMap<>();
        // Before a game starts, gameId and tableId are "" and are sent as such.
        params.put("game_id", socket.gameId);
        params.put("table_id", socket.tableId);
        params.put("user_id", socket.loginPrefs.getString("user_id", ""));
        params.put("token", socket.loginPrefs.getString("token", ""));
        // Asynchronous: the answer comes back through GameResponseHandler, not as a return value.
        ApiRequest.Call_Api(socket, socket.getString(R.string.server_url) + "api/Rummy/status", params, new GameResponseHandler(socket, 8));
    }

    /** The table status: joker, open card, whose turn it is, the players and the round's result. */
    public static void handleGameStatus(RummyPointSocket socket, JSONObject json) throws JSONException {
        // optString gives "" for a missing code, so a missing or non-200 code leaves the screen as
        // it was.
        if (!json.optString("code").equals("200")) {
            return;
        }
        // Only the first game_data entry is read; a missing key makes getString throw, and the
        // JSONException goes to the caller.
        JSONObject game = json.getJSONArray("game_data").getJSONObject(0);
        jokerCard = game.getString("joker");
        // An empty open_card puts the card back image on the pile.
        socket.middleCardImage = game.getString("open_card");
        ((ImageView) socket.findViewById(R.id.jokerImage)).setImageResource(socket.cardResource(jokerCard));
        ((ImageView) socket.pickPileLayout).setImageResource(socket.middleCardImage.isEmpty()
                ? socket.cardResource(socket.backCardImage) : socket.cardResource(socket.middleCardImage));
        // Example: users A (wallet 100, packed "1") and B (wallet 50) give "A 100 PACKED   B 50";
        // trim removes the trailing spaces.
        StringBuilder players = new StringBuilder();
        JSONArray users = json.getJSONArray("table_users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            players.append(user.getString("name")).append(" ").append(user.getString("wallet"))
                    .append("1".equals(user.optString("packed")) ? " PACKED" : "").append("   ");
        }
        ((TextView) socket.findViewById(R.id.playersText)).setText(players.toString().trim());
        socket.messageText.setVisibility(View.VISIBLE);
        socket.messageText.setText(game.optString("message"));
        // It is my turn only when chaal equals my user_id and status is "0"; status "1" marks the
        // game over.
        boolean myTurn = game.getString("chaal").equals(socket.loginPrefs.getString("user_id", "")) && game.getString("status").equals("0");
        socket.isGameOver = game.getString("status").equals("1");
        socket.highlightTurnSeat(game.getString("chaal"));
        // Each status for my turn cancels and zeroes the old timer before a fresh 30 s one starts,
        // so repeated responses don't stack timers.
        if (myTurn) {
            socket.resetTurnTimer();
            socket.turnTimer = new RummyStepTimer(socket, socket.turnTimeoutMs, 1000, 2).start();
        }
        socket.isMyChaal = myTurn;
        socket.setDropButtonVisible(myTurn);
        // gameId is cleared first so a later status that still says "1" doesn't open the result
        // countdown again; that countdown runs 5000 ms in 1000 ms ticks.
        if (socket.isGameOver && !socket.gameId.isEmpty()) {
            socket.gameId = "";
            socket.setPackButtonVisible(false);
            new GameCountdownTimer(new RummyDialog(socket, socket), 5000, 1000, 8).start();
        }
    }

    public void highlightTurnSeat(String userId) {
        // Only this player's own turn shows statusText; other seats are not marked here.
        statusText.setVisibility(userId.equals(loginPrefs.getString("user_id", "")) ? View.VISIBLE : View.GONE);
    }

    public void resetGameState() {
        // clearCards empties all three card lists and both card layouts.
        clearCards();
        cardsJson = "";
        isGameDeclared = false;
        isDeclaredByOther = false;
        isMyChaal = false;
        isGameOver = false;
        // isFirstRound becomes false after a reset, so only the first game of the activity counts
        // as the first round.
        isFirstRound = false;
        messageText.setText("");
    }

    public void resetTurnTimer() {
        if (turnTimer != null) {
            turnTimer.cancel();
        }
        // Only seat1Bar is zeroed; the other seats' bars keep their progress.
        timerProgress = 0;
        timerCount = 0;
        seat1Bar.setProgress(0);
    }

    public void onTurnTimerFinish() {
        // The server decides what a timeout means; the client only asks for the status again.
        AppUtils.showToast(this, "Your time is over");
        requestTableStatus(this);
    }

    /** The dealt hand ("cards": the card names) shown as one group, dealt to the hand first. */
    public static void showMyCards(RummyPointSocket socket, JSONObject json) throws JSONException {
        // Each "card" becomes a CardModel whose Image is its id with any trailing "_" removed.
        JSONArray cards = json.getJSONArray("cards");
        ArrayList group = new ArrayList();
        for (int i = 0; i < cards.length(); i++) {
            CardModel card = new CardModel();
            card.card_id = cards.getJSONObject(i).getString("card");
            card.Image = getCardImage(card.card_id);
            socket.allCards.add(card);
            group.add(card);
        }
        // The dealt cards are appended as one more group; cardList isn't cleared here, so a caller
        // wanting a fresh hand calls clearCards first.
        socket.cardList.add(group);
        socket.cardCount = 0;
        socket.handLayout.setVisibility(View.VISIBLE);
        // The deal timer runs 100 ms per card plus 50 ms, ticking every 100 ms: 13 cards give 1350
        // ms.
        new RummyStepTimer(socket, 100L * cards.length() + 50, 100, 3).start();
    }

    public void clearCards() {
        allCards.clear();
        selectedCards.clear();
        cardList.clear();
        cardGroupLayout.removeAllViews();
        handLayout.removeAllViews();
        isHandGrouped = false;
    }

    /** One card of the deal animation, added to the hand. */
    public void addCardView(int position, String image) {
        ImageView card = new ImageView(this);
        card.setImageResource(cardResource(image));
        // 48 by 72 pixels, since LayoutParams takes pixel sizes.
        card.setLayoutParams(new LinearLayout.LayoutParams(48, 72));
        handLayout.addView(card);
    }

    public static void animateCardAt(RummyPointSocket socket, String image, int position) {
        // getChildAt returns null past the last child, which fails instanceof, so an out-of-range
        // position does nothing.
        View card = socket.handLayout.getChildAt(position);
        if (card instanceof ImageView) {
            ((ImageView) card).setImageResource(socket.cardResource(image));
        }
    }

    /** A picked card joins the last group. */
    public static void addCard(RummyPointSocket socket, CardModel card) {
        socket.allCards.add(card);
        // An empty hand gets one group, so get(size - 1) has a group to return.
        if (socket.cardList.isEmpty()) {
            socket.cardList.add(new ArrayList());
        }
        ((ArrayList) socket.cardList.get(socket.cardList.size() - 1)).add(card);
        // Picking a card is what allows a drop.
        socket.isDropEnabled = true;
        socket.setDropButtonVisible(true);
    }

    /** Draws the groups: a column of cards each, tagged with the card's id; selected cards stand out. */
    public static void refreshCardGroups(RummyPointSocket socket) {
        socket.cardGroupLayout.removeAllViews();
        // The deal row is emptied and hidden once the groups are drawn.
        socket.handLayout.removeAllViews();
        socket.handLayout.setVisibility(View.GONE);
        // Empty groups are pruned first, so the view ids run from 1 to n without gaps, in list
        // order.
        socket.cardList.removeIf(group -> ((ArrayList) group).isEmpty());
        for (int g = 0; g < socket.cardList.size(); g++) {
            ArrayList group = (ArrayList) socket.cardList.get(g);
            View groupView = LayoutInflater.from(socket).inflate(R.layout.rummy_group, socket.cardGroupLayout, false);
            LinearLayout cards = groupView.findViewById(R.id.card_Layout);
            groupView.setId(g + 1);
            // The drag listener holds the group list itself, so a card dropped there changes
            // cardList directly.
            groupView.setOnDragListener(new CardDragListener(socket, cards, group));
            for (int c = 0; c < group.size(); c++) {
                CardModel card = (CardModel) group.get(c);
                ImageView view = new ImageView(socket);
                view.setImageResource(socket.cardResource(card.Image));
                // The tag holds the card id, which startCardDrag puts into the drag's clip data.
                view.setTag(card.card_id);
                view.setContentDescription(card.card_id);
                view.setLayoutParams(new LinearLayout.LayoutParams(48, 72));
                // Selected cards are raised 16 pixels.
                view.setTranslationY(socket.selectedCards.contains(card) ? -16 : 0);
                // The touch listener keeps index c, which goes stale if the group changes without
                // a redraw; that is why every change to cardList ends in this method.
                view.setOnTouchListener(new RummyTouchListener(socket, group, c, (LinearLayout) groupView));
                cards.addView(view);
            }
            socket.cardGroupLayout.addView(groupView);
        }
        socket.isHandGrouped = true;
        // cardsJson always matches the groups just drawn.
        socket.cardsJson = socket.serializeHand();
    }

    public static void toggleCardSelection(RummyPointSocket socket, View view, ArrayList group, int position) {
        CardModel card = (CardModel) group.get(position);
        // remove returns false when the card wasn't selected, so a tap toggles it: a selected card
        // is unselected, any other is added.
        if (!socket.selectedCards.remove(card)) {
            socket.selectedCards.add(card);
        }
        view.setTranslationY(socket.selectedCards.contains(card) ? -16 : 0);
        // Drop shows only on my turn with exactly one card selected; the grouping hint shows from
        // two cards up.
        socket.setDropButtonVisible(socket.isMyChaal && socket.selectedCards.size() == 1);
        socket.groupHint.setVisibility(socket.selectedCards.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public static boolean startCardDrag(RummyPointSocket socket, View view, ArrayList group, int position) {
        // isDragLocked lets only one drag run at a time; resetDragState clears it.
        if (socket.isDragLocked) {
            return false;
        }
        socket.isDragLocked = true;
        socket.draggedView = view;
        socket.movedCard = (CardModel) group.get(position);
        // The clip text is the view's tag, the card id; the view itself is the local state handed
        // to drop listeners.
        ClipData data = ClipData.newPlainText("card", String.valueOf(view.getTag()));
        return view.startDragAndDrop(data, new View.DragShadowBuilder(view), view, 0);
    }

    public void resetDragState() {
        isDragLocked = false;
        isDragStarted = false;
        movedCard = null;
        draggedView = null;
    }

    public void setDraggedViewVisible(boolean visible) {
        if (draggedView != null) {
            draggedView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void setHintVisible(RummyPointSocket socket, boolean visible) {
        socket.findViewById(R.id.newGroup).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void removeCardFromAllGroups(String cardId) {
        // Matches by card_id in every group, leaving allCards and selectedCards untouched. The
        // second deck's copy ends in "_", so only the exact copy is removed.
        for (Object group : cardList) {
            ((ArrayList) group).removeIf(card -> cardId.equals(((CardModel) card).card_id));
        }
    }

    /** The selected cards leave their groups and make a group of their own. */
    public static void groupSelectedCards(RummyPointSocket socket, boolean dragged) {
        if (socket.selectedCards.isEmpty()) {
            return;
        }
        // Copied so that clearing selectedCards below doesn't empty the new group.
        ArrayList group = new ArrayList(socket.selectedCards);
        // Cards leave their old groups before the new group is added, because
        // removeCardFromAllGroups walks all of cardList and would empty the new group too.
        for (Object card : group) {
            socket.removeCardFromAllGroups(((CardModel) card).card_id);
        }
        socket.cardList.add(group);
        socket.selectedCards.clear();
        refreshCardGroups(socket);
    }

    /** Regroups the hand by suit, each suit in rank order. */
    public static void regroupAllCards(RummyPointSocket socket) {
        ArrayList cards = new ArrayList();
        for (Object group : socket.cardList) {
            cards.addAll((ArrayList) group);
        }
        socket.cardList.clear();
        // Cards are grouped by the first letter of their id in this order; a suit with no cards
        // gives an empty group, which refreshCardGroups removes.
        for (String suit : new String[]{"s", "h", "d", "c", "j"}) {
            ArrayList group = new ArrayList();
            for (Object card : cards) {
                if (((CardModel) card).card_id.startsWith(suit)) {
                    group.add(card);
                }
            }
            group.sort(new app.rummy.ui.CardSortComparator(new app.rummy.ui.GroupScorer(), new boolean[1]));
            socket.cardList.add(group);
        }
        socket.selectedCards.clear();
        refreshCardGroups(socket);
    }

    /** Drops the selected card on the open pile, or on the finish desk to declare the rest of the hand. */
    public static void dropSelectedCard(RummyPointSocket socket, ArrayList group, int bundle) {
        // Nothing happens until a card has been chosen for dropping.
        if (socket.selectedCardId.isEmpty()) {
            return;
        }
        // The mode set by setAnimationMode decides whether this drop also declares.
        boolean finish = socket.animationMode.equals("finish_desk");
        socket.lastCardId = socket.selectedCardId;
        // The card leaves the groups and allCards before serializing, so "json" holds the hand
        // without it: 14 cards before the drop, 13 sent.
        socket.removeCardFromAllGroups(socket.selectedCardId);
        socket.allCards.removeIf(card -> socket.selectedCardId.equals(((CardModel) card).card_id));
        socket.isDropping = true;
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", socket.loginPrefs.getString("user_id", ""));
            data.put("token", socket.loginPrefs.getString("token", ""));
            data.put("card", socket.selectedCardId);
            data.put("json", socket.serializeHand());
            // Sent as the string "1" or "0", not as a boolean.
            data.put("finish_desk", finish ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.gameSocket.emit("drop-card", data);
        // The choice is cleared, so the next drop needs a new selection.
        socket.selectedCardId = "";
        socket.selectedCardImage = "";
        socket.selectedCards.clear();
        refreshCardGroups(socket);
        if (finish) {
            // The declare is sent after drop-card and carries the same reduced hand.
            emitDeclare(socket);
        }
    }

    public static void emitDeclare(RummyPointSocket socket) {
        JSONObject data = new JSONObject();
        try {
            data.put("user_id", socket.loginPrefs.getString("user_id", ""));
            data.put("token", socket.loginPrefs.getString("token", ""));
            data.put("json", socket.serializeHand());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        socket.gameSocket.emit("declare", data);
    }

    /** The groups as [{"card_group": n, "cards": [ids]}]. */
    public String serializeHand() {
        return buildCardsJson();
    }

    public String buildCardsJson() {
        // Example: groups [A, B] and [C] give
        // [{"card_group":"0","cards":["A","B"]},{"card_group":"1","cards":["C"]}]; the group
        // number is the list index as a string, counting from 0.
        JSONArray groups = new JSONArray();
        for (int g = 0; g < cardList.size(); g++) {
            JSONArray cards = new JSONArray();
            for (Object card : (ArrayList) cardList.get(g)) {
                cards.put(((CardModel) card).card_id);
            }
            try {
                groups.put(new JSONObject().put("card_group", "" + g).put("cards", cards));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return groups.toString();
    }

    public void setAnimationMode(String mode) {
        animationMode = mode;
        // Redrawing right away makes the groups reflect the new mode.
        refreshCardGroups(this);
    }

    /** The discarded cards of the round, newest last. */
    public static void renderCardList(RummyPointSocket socket, JSONArray cards) throws JSONException {
        LinearLayout list = socket.findViewById(R.id.discardList);
        list.removeAllViews();
        // A null array just leaves the list empty.
        for (int i = 0; cards != null && i < cards.length(); i++) {
            ImageView view = new ImageView(socket);
            String card = cards.getString(i);
            view.setImageResource(socket.cardResource(card));
            view.setContentDescription(card);
            view.setLayoutParams(new LinearLayout.LayoutParams(48, 72));
            list.addView(view);
        }
    }

    public void openUserCardList(View view) {
        // Tapping the hand's cards regroups the whole hand by suit.
        regroupAllCards(this);
    }

    public void openGadhiCardList(View view) {
        // Runs the same action as the R.id.discarded button, code 2 in onCreate's table.
        new TableActionListener(this, 2).onClick(view);
    }

    public void setPackButtonVisible(boolean visible) {
        findViewById(R.id.pack).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDropButtonVisible(boolean visible) {
        dropView.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The finish desk shows and hides together with the drop button.
        findViewById(R.id.finish).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setGodModeVisible(boolean visible) {
        debugSwitch.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void hideDeclareButton() {
        declareButton.setVisibility(View.GONE);
    }

    public void stopGameSounds() {
        // autoPause pauses every active stream, and the turn timer is cancelled along with the
        // sounds.
        soundPool.autoPause();
        resetTurnTimer();
    }

    public void playBackgroundMusic() {
        playSound(R.raw.countdown);
    }

    public void playSound(int soundId) {
        // Sound plays unless issoundon is "0"; with no stored value it defaults to on.
        if (!"0".equals(loginPrefs.getString("issoundon", "1"))) {
            soundPool.load(this, soundId, 1);
        }
        // The listener plays each sample as it finishes loading, at full volume, with no loop and
        // at normal rate; the sample is loaded anew on each call.
        soundPool.setOnLoadCompleteListener((pool, sample, status) -> pool.play(sample, 1, 1, 1, 0, 1));
    }

    /** A card name with a trailing "_" is the second deck's copy of the card; both show one face. */
    public static String getCardImage(String card) {
        // Example: "ab_" gives "ab", and "ab" stays as it is.
        return card.endsWith("_") ? card.substring(0, card.length() - 1) : card;
    }

    private int cardResource(String card) {
        // The drawable is found by its lower-case name; getIdentifier returns 0 when there is
        // none.
        return getResources().getIdentifier(getCardImage(card).toLowerCase(), "drawable", getPackageName());
    }
}
