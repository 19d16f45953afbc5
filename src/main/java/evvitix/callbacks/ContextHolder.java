/*
 * Runs one piece of game-screen work on the thread that executes it, chosen by an integer event
 * code. The target is cast to a different listener type for each code, and that listener's socket
 * field gives access to a game screen's views and fields. The payload is usually the Object[] that
 * came with a socket event: a JSON reply string or an Integer countdown value in slot zero.
 * Handlers read and write screen state that other handlers also use, such as gameStatus,
 * gameStarted, remainingTime, gameCards and the rummy pick and drop flags, so their order of
 * arrival matters. Some handlers schedule more work by posting a new ContextHolder, a
 * SocketActionRunnable or a GameCountdownTimer that is given this holder and a code.
 */
package evvitix.callbacks;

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
import app.game.TableDataListener;
import app.game.timer.AppUtils;
import app.game.timer.GameCountdownTimer;
import app.sevenup.ui.SevenUpTimerListener;
import app.sevenup.ui.GameStateSocketListener;
import app.sevenup.ui.CountdownEndRunnable;
import images.ImageUrlHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvirix.app.R;
import com.calvirix.app._AnimalRoulate.NoOpAnimationListener;
import com.calvirix.app._EvviTix.EvviTixSocket;
import com.calvirix.app._LuckJackpot.AnimationEndListener;
import com.calvirix.app._LuckJackpot.HideViewRunnable;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;
import com.calvirix.app._LuckJackpot.LuckJackpotTimerListener;
import com.calvirix.app._LuckJackpot.LuckJackpotStatusListener;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app._SevenUpGames.SevenUp_Socket;
import com.calvirix.app._TeenPatti.TeenPattiSocket;
import com.calvirix.app.model.CardModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Runnable that handles socket events and UI actions of the game screens;
// the event type selects the handler, the target holds the screen.
public final class ContextHolder implements Runnable {

    /**
     * Chooses the handler in run; codes 0 to 28 each have their own case, and any other value goes
     * to handleDefault.
     */
    public final int eventType;
    /**
     * Cast inside each handler to the type that code expects, usually a listener that holds a game
     * screen in its socket field; a code paired with the wrong target type fails with
     * ClassCastException when run is called.
     */
    public final Object target;
    /**
     * Usually the Object[] of socket event arguments, whose slot zero is read as a JSON string or
     * an Integer; codes 0, 2 and 27 expect a View instead, and code 11 expects a String.
     */
    public final Object payload;

    /**
     * Only stores the three values without checking them, so a mismatch between code, target and
     * payload appears only when run executes.
     */
    public ContextHolder(int eventType, Object target, Object payload) {
        this.eventType = eventType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Every case returns straight after its handler, so exactly one handler runs for each
        // call, and no handler falls through into another.
        switch (eventType) {
            case 0:
                scrollFully();
                return;
            case 1:
                logSocketError();
                return;
            case 2:
                animateScaleIn();
                return;
            case 3:
                updateTimerText();
                return;
            case 4:
                handleGameState();
                return;
            case 5:
                handleLuckTimer();
                return;
            case 6:
                handleLuckJackpotResponse();
                return;
            case 7:
                handleTriggerStatus();
                return;
            case 8:
                handleGetTable();
                return;
            case 9:
                handlePrivateTable();
                return;
            case 10:
                handlePackGame();
                return;
            case 11:
                showMessage();
                return;
            case 12:
                handleLeaveTable();
                return;
            case 13:
                handleDeclareBack();
                return;
            case 14:
                handleDeclare();
                return;
            case 15:
                handleStartGame();
                return;
            case 16:
                handleGetCard();
                return;
            case 17:
                handleMyCard();
                return;
            case 18:
                handleCheckMyCard();
                return;
            case 19:
                handleJoinTable();
                return;
            case 20:
                handleGetDropCard();
                return;
            case 21:
                handleDropCard();
                return;
            case 22:
                handleReconnect();
                return;
            case 23:
                handleConnect();
                return;
            case 24:
                handleConnectError();
                return;
            case 25:
                handleDisconnect3();
                return;
            case 26:
                handleResultCountdown();
                return;
            case 27:
                saveImageWidth();
                return;
            case 28:
                handleSevenUpGameState();
                return;
            default:
                handleDefault();
                return;
        }
    }

    /**
     * The target is not used here; fullScroll with FOCUS_LEFT moves the scroll view to its left
     * edge.
     */
    private void scrollFully() {
        HorizontalScrollView scrollView = (HorizontalScrollView) payload;
        scrollView.fullScroll(View.FOCUS_LEFT);
    }

    /**
     * Logs a Dragon Tiger socket error, with the screen taken from the EvviTixConnectErrorListener
     * target.
     */
    private void logSocketError() {
        EvviTixSocket socket = ((EvviTixConnectErrorListener) target).socket;
        // Nothing is logged once the screen reports that it is finishing or destroyed, because its
        // views may no longer be usable.
        if (socket.isFinishing() || socket.isDestroyed()) {
            return;
        }
        // An empty argument array is logged with an empty suffix instead of throwing, because of
        // the length check.
        Object[] args = (Object[]) payload;
        Log.e("EvviTixSocket",
                "Socket connection error: " + (args.length > 0 ? args[0] : ""));
    }

    /**
     * Grows the view back to full size on both axes over 220 ms and then runs a
     * SocketActionRunnable built with this holder and code 5.
     */
    private void animateScaleIn() {
        View view = (View) payload;
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(220)
                .withEndAction(new SocketActionRunnable(this, 5))
                .start();
    }

    /**
     * Handles a Dragon Tiger countdown tick; slot zero must be an Integer, and the screen is
     * skipped once it is finishing or destroyed.
     */
    private void updateTimerText() {
        EvviTixSocket socket = ((EvviTixTimerListener) target).socket;
        if (socket.isFinishing() || socket.isDestroyed()) {
            return;
        }
        Object[] args = (Object[]) payload;
        Integer timeLeft = (Integer) args[0];
        // The stored value is read later by handleGameState to decide whether betting time
        // remains, so each tick must record it before any other work.
        socket.remainingTime = timeLeft;
        // At one second or less the display is pinned to "0" and the bet-start banner is hidden; a
        // visibility of 0 is View.VISIBLE.
        if (timeLeft.intValue() <= 1) {
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText("0");
            if (socket.betStartView.getVisibility() == 0) {
                socket.betStartView.setVisibility(View.GONE);
            }
        } else {
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText(timeLeft + "");
            // The banner is shown on both 15 and 14 so that the round start is still seen if one
            // of those ticks is missed.
            if (timeLeft.intValue() == 14 || timeLeft.intValue() == 15) {
                // The visibility check keeps the slide-in from restarting; for example, tick 15
                // shows and animates the banner, and tick 14 then finds it visible and does
                // nothing.
                if (socket.betStartView.getVisibility() != View.VISIBLE) {
                    socket.betStopView.clearAnimation();
                    socket.betStopView.setVisibility(View.GONE);
                    View card = socket.findViewById(R.id.card);
                    if (card != null) {
                        card.setVisibility(View.GONE);
                    }
                    socket.betStartView.setVisibility(View.VISIBLE);
                    socket.betStartView.bringToFront();
                    // X moves from one parent width to zero, so the banner slides in from the
                    // right edge over 300 ms; fill-after keeps it in its end position.
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    socket.betStartView.startAnimation(animation);
                }
            } else if (timeLeft.intValue() == 2) {
                socket.betStartView.clearAnimation();
                socket.betStartView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Applies a full Dragon Tiger game-state reply: bets, online count, round id, history, cards
     * and round phase, and then updates the betting state.
     */
    private void handleGameState() {
        EvviTixStatusListener holder = (EvviTixStatusListener) target;
        EvviTixSocket socket = holder.socket;
        // Replies that arrive after the screen is finishing or destroyed are dropped before
        // anything is parsed.
        if (socket.isFinishing() || socket.isDestroyed()) {
            return;
        }
        // Notifies the screen before the JSON is parsed, so the call happens even when the reply
        // later turns out to be malformed.
        EvviTixSocket.onGameStateReceived(socket);
        String jsonData = String.valueOf(((Object[]) payload)[0]);
        Log.e("Socket_Response", jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            // getString throws JSONException when code or message is missing; the catch at the end
            // then skips everything, including the round reset below.
            String code = json.getString("code");
            String message = json.getString("message");
            // Only code "200", compared without case, updates state; any other code shows the
            // message as a toast if the reply has one, and then falls through to the phase check
            // at the bottom.
            if (code.equalsIgnoreCase("200")) {
                JSONArray gameData = json.getJSONArray("game_data");
                JSONArray onlineUsers = json.getJSONArray("online_users");
                JSONArray botUsers = json.getJSONArray("bot_user");
                socket.showBotUsers(botUsers);
                // optInt returns 0 for a missing or non-numeric key, so absent personal bets read
                // as no bet.
                socket.myDragonBet = json.optInt("my_dragon_bet");
                socket.myTigerBet = json.optInt("my_tiger_bet");
                socket.myTieBet = json.optInt("my_tie_bet");
                Log.d("first_call_my_drg_bet", "first_call_my_dragon_bet :" + socket.myDragonBet + "");
                Log.d("my_tiger_bet", "my_tiger_bet :" + socket.myTigerBet + "");
                Log.d("my_tie_bet", "my_tie_bet :" + socket.myTieBet + "");
                ((TextView) socket.findViewById(R.id.two3mydragonbetamount)).setText("0");
                ((TextView) socket.findViewById(R.id.two5mytigerbetamount)).setText("0");
                ((TextView) socket.findViewById(R.id.two4mytiebetamount)).setText("0");
                // The three personal-bet labels were just set to "0", and they show the server
                // amounts only while the screen's myBets list is non-empty and the amount is above
                // zero.
                if (!socket.myBets.isEmpty()) {
                    if (socket.myDragonBet > 0) {
                        ((TextView) socket.findViewById(R.id.two3mydragonbetamount)).setText(socket.myDragonBet + "");
                    }
                    if (socket.myTigerBet > 0) {
                        ((TextView) socket.findViewById(R.id.two5mytigerbetamount)).setText(socket.myTigerBet + "");
                    }
                    if (socket.myTieBet > 0) {
                        ((TextView) socket.findViewById(R.id.two4mytiebetamount)).setText(socket.myTieBet + "");
                    }
                }
                // Table-wide totals for each side, again 0 when missing; they are shown below only
                // during the betting phase.
                socket.dragonBet = json.optInt("dragon_bet");
                socket.tigerBet = json.optInt("tiger_bet");
                socket.tieBet = json.optInt("tie_bet");
                // getInt throws if online is missing, which aborts the rest of the reply.
                int onlineUserCount = json.getInt("online");
                ((TextView) socket.findViewById(R.id.text)).setText(onlineUserCount + "");
                // Each entry overwrites gameId, mainCard and gameStatus, so with several entries
                // the last one decides the state; an empty array leaves the previous round's
                // values in place.
                for (int i = 0; i < gameData.length(); i++) {
                    JSONObject game = gameData.getJSONObject(i);
                    EvviTixSocket.setGameId(socket, game.getString("id"));
                    socket.gameIdText.setText(socket.gameId + "");
                    // last_winning is read from the top-level reply on each loop pass, so the
                    // history is redrawn once per game_data entry, and a missing key throws.
                    JSONArray lastWinning = json.getJSONArray("last_winning");
                    if (lastWinning.length() > 0) {
                        EvviTixSocket.showLastWinnings(socket, lastWinning);
                    }
                    socket.mainCard = game.getString("main_card");
                    socket.gameStatus = game.getString("status");
                    // The winning side is kept only when status is "1"; in any other phase it is
                    // cleared so an old result cannot be shown during betting.
                    if ("1".equals(socket.gameStatus)) {
                        socket.winning = game.optString("winning", "");
                    } else {
                        socket.winning = "";
                    }
                    String endDateTime = game.getString("end_datetime");
                    EvviTixSocket.setAddedDate(socket, game.getString("added_date"));
                    String competeImage = "@drawable/" + socket.mainCard.toLowerCase();
                    socket.getResources().getIdentifier(competeImage, null, socket.getPackageName());
                }
                // The list is cleared before refilling so cards from an earlier reply do not add
                // up; result handling below depends on its size.
                JSONArray gameCards = json.getJSONArray("game_cards");
                socket.gameCards.clear();
                for (int i = 0; i < gameCards.length(); i++) {
                    JSONObject card = gameCards.getJSONObject(i);
                    String cardName = card.getString("card");
                    socket.gameCards.add(cardName);
                }
                Log.e("gamestatus", socket.gameStatus + " " + socket.gameStarted);
                // Status "0" with no round running starts betting; gameStarted, which this handler
                // does not set, tells a new round from a repeat state message during the same
                // round.
                if (socket.gameStatus.equals("0") && !socket.gameStarted) {
                    EvviTixSocket.startBetting(socket);
                    // remainingTime comes from updateTimerText; if it is still positive the table
                    // totals are shown, otherwise betting is ended at once.
                    if (socket.remainingTime > 0) {
                        if (socket.dragonBet >= 0) {
                            ((TextView) socket.findViewById(R.id.two3mydragonamount)).setText(socket.dragonBet + "");
                        }
                        if (socket.tigerBet >= 0) {
                            ((TextView) socket.findViewById(R.id.two5mytigeramount)).setText(socket.tigerBet + "");
                        }
                        if (socket.tieBet >= 0) {
                            ((TextView) socket.findViewById(R.id.two4mytieamount)).setText(socket.tieBet + "");
                        }
                    } else {
                        // cancel stops further ticks, and onFinish is then called by hand so the
                        // timer's end-of-betting work still runs; pending animation posts and card
                        // animations are stopped with it.
                        if (socket.betTimer != null) {
                            socket.betTimer.cancel();
                            socket.betTimer.onFinish();
                        }
                        socket.animationHandler.removeCallbacksAndMessages(null);
                        if (socket.secondCard != null) {
                            socket.secondCard.animate().cancel();
                        }
                        if (socket.firstCard != null) {
                            socket.firstCard.animate().cancel();
                        }
                    }
                } else if (socket.gameStatus.equals("0") && socket.gameStarted) {
                    // During a round that is already running, only the table totals are refreshed;
                    // the optInt values are never negative, so these checks pass for every parsed
                    // value.
                    if (socket.dragonBet >= 0) {
                        ((TextView) socket.findViewById(R.id.two3mydragonamount)).setText(socket.dragonBet + "");
                    }
                    if (socket.tigerBet >= 0) {
                        ((TextView) socket.findViewById(R.id.two5mytigeramount)).setText(socket.tigerBet + "");
                    }
                    if (socket.tieBet >= 0) {
                        ((TextView) socket.findViewById(R.id.two4mytieamount)).setText(socket.tieBet + "");
                    }
                }
                // Status "1" seen before any round started on this screen only switches the
                // betting state to closed.
                if (socket.gameStatus.equals("1") && !socket.gameStarted) {
                    socket.updateBetState(true);
                }
                // Status "1" after a round ran is when the result starts.
                if (socket.gameStatus.equals("1") && socket.gameStarted) {
                    // Cleared first so that a repeated status "1" reply cannot start the result
                    // sequence twice.
                    socket.gameStarted = false;
                    Log.v("game", "stoped");
                    if (socket.gameCards.size() > 0) {
                        if (socket.betTimer != null) {
                            socket.betTimer.cancel();
                            socket.betTimer.onFinish();
                        }
                        socket.animationHandler.removeCallbacksAndMessages(null);
                        if (socket.secondCard != null) {
                            socket.secondCard.animate().cancel();
                        }
                        if (socket.firstCard != null) {
                            socket.firstCard.animate().cancel();
                        }
                        if (socket.resultTimer != null) {
                            socket.resultTimer.cancel();
                        }
                        // Any earlier result timer is cancelled before replacing it; the new one
                        // lasts 4000 ms with 1000 ms steps and gets this holder with code 6 before
                        // the result animation starts.
                        socket.resultTimer = new GameCountdownTimer(this, 4000L, 1000L, 6);
                        socket.resultTimer.start();
                        EvviTixSocket.startResultAnimation(socket);
                    }
                }
            } else if (json.has("message")) {
                // The toast uses the message read above; without a message key the getString
                // earlier would already have thrown.
                AppUtils.showToast(socket.context, message);
            }
            // Runs for every parsed reply, including non-200 ones, where gameStatus keeps its
            // earlier value; in any phase other than "1" the round is reset, betting is set to
            // open and both card images are cleared.
            if (socket.gameStatus.equals("1")) {
                socket.getClass();
            } else {
                EvviTixSocket.resetRound(socket);
                socket.updateBetState(false);
                socket.getClass();
                socket.getClass();
                socket.setFirstCardImage("");
                socket.setSecondCardImage("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a Luck Jackpot countdown tick; slot zero must be an Integer, and a null value throws
     * during unboxing in the comparisons below.
     */
    private void handleLuckTimer() {
        Object[] args = (Object[]) payload;
        Log.e("RES_Timer_Response", String.valueOf(args[0]));
        Integer timeLeft = (Integer) args[0];
        LuckJackPot_A_Socket socket = ((LuckJackpotTimerListener) target).socket;
        socket.getClass();
        // Only the value 1 ends the countdown: the label shows "0" and the countdown image is
        // hidden; zero or negative values take the other branch.
        if (timeLeft == 1) {
            socket.getClass();
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText("0");
            socket.countdownImage.setVisibility(View.GONE);
        } else {
            // From 15 seconds up the countdown image is shown, an image is loaded into it, and a
            // hide is scheduled; for example, a tick of 20 takes this branch and a tick of 7 skips
            // it.
            if (timeLeft >= 15) {
                socket.countdownImage.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(socket.context).asDrawable().load(R.drawable.lebalcountdown5)
                        .into(socket.countdownImage);
                // The animation scales from nothing to full size around the view centre over 1200
                // ms, with an AnimationEndListener built with the screen and 0.
                Animation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(1200);
                animation.setFillAfter(true);
                animation.setAnimationListener(new AnimationEndListener(socket, 0));
                socket.countdownImage.startAnimation(animation);
                // HideViewRunnable with the screen and 0 is posted to the main looper and runs
                // 1500 ms later, whatever ticks arrive in between.
                new Handler(Looper.getMainLooper()).postDelayed(new HideViewRunnable(socket, 0), 1500);
            }
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText(timeLeft + "");
            // Every tick other than 1 leaves the countdown image visible, including ticks under
            // 15.
            socket.countdownImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a Luck Jackpot game-state reply; the screen is taken from the LuckJackpotStatusListener
     * target each time, and there is no finishing or destroyed check.
     */
    private void handleLuckJackpotResponse() {
        Object[] args = (Object[]) payload;
        String socketResponse = String.valueOf(args[0]);
        Log.e("RES_Socket_Response", socketResponse);
        try {
            JSONObject json = new JSONObject(socketResponse);
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equalsIgnoreCase("200")) {
                JSONArray gameData = json.getJSONArray("game_data");
                JSONArray onlineUsers = json.getJSONArray("online_users");
                int onlineUserCount = json.getInt("online");
                ((TextView) ((LuckJackpotStatusListener) target).socket.findViewById(R.id.text)).setText(onlineUserCount + "");
                JSONArray lastWinning = json.getJSONArray("last_winning");
                // getJSONArray throws rather than returning null, so a reply without big_winner
                // aborts the whole parse at this line.
                JSONArray bigWinner = json.getJSONArray("big_winner");
                // Only the first big winner is shown, using the first user_data record of the
                // first entry.
                if (bigWinner != null && bigWinner.length() > 0) {
                    try {
                        // This inner try catches any exception, so a malformed or missing winner
                        // record only skips the winner panel, and the history, rounds and cards
                        // are still applied.
                        JSONObject winnerData = bigWinner.getJSONObject(0).getJSONArray("user_data").getJSONObject(0);
                        if (AppUtils.isContextActive(((LuckJackpotStatusListener) target).socket.context)) {
                            com.bumptech.glide.Glide.with(((LuckJackpotStatusListener) target).socket.context)
                                    .load(ImageUrlHelper.getFullUrl(winnerData.getString("profile_pic")))
                                    .into(((LuckJackpotStatusListener) target).socket.winnerImage);
                        }
                        ((TextView) ((LuckJackpotStatusListener) target).socket.findViewById(R.id.winnername))
                                .setText(winnerData.getString("name") + "");
                        ((TextView) ((LuckJackpotStatusListener) target).socket.findViewById(R.id.winneramount))
                                .setText(currency.CurrencySymbol.symbol + winnerData.getString("winning_amount"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (lastWinning.length() > 0) {
                    LuckJackPot_A_Socket.showLastWinnings(((LuckJackpotStatusListener) target).socket, lastWinning);
                }
                // As in the Dragon Tiger handler, the last game_data entry decides gameId,
                // gameStatus and winning; here winning is read with getString in every phase.
                for (int i = 0; i < gameData.length(); i++) {
                    JSONObject game = gameData.getJSONObject(i);
                    ((LuckJackpotStatusListener) target).socket.gameId = game.getString("id");
                    ((LuckJackpotStatusListener) target).socket.gameStatus = game.getString("status");
                    ((LuckJackpotStatusListener) target).socket.winning = game.getString("winning");
                    String endDateTime = game.getString("end_datetime");
                    String addedDate = game.getString("added_date");
                    ((LuckJackpotStatusListener) target).socket.getClass();
                }
                json.getString("online");
                // The user id is reloaded from the "Login_data" preferences on every reply and is
                // empty if it was never stored.
                SharedPreferences sharedPreferences = ((LuckJackpotStatusListener) target).socket
                        .getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                ((LuckJackpotStatusListener) target).socket.userId = sharedPreferences.getString("user_id", "");
                // The list is cleared before refilling so cards from an earlier reply do not add
                // up; its size sets the length of the result timer below.
                JSONArray gameCards = json.getJSONArray("game_cards");
                ((LuckJackpotStatusListener) target).socket.gameCards.clear();
                for (int i = 0; i < gameCards.length(); i++) {
                    JSONObject card = gameCards.getJSONObject(i);
                    String cardName = card.getString("card");
                    ((LuckJackpotStatusListener) target).socket.gameCards.add(cardName);
                }
                // The same four phase cases as Dragon Tiger: "0" with no round starts betting, "0"
                // during a round refreshes bets from the whole reply, "1" with no round closes
                // betting, and "1" after a round starts the result.
                if (((LuckJackpotStatusListener) target).socket.gameStatus.equals("0")
                        && !((LuckJackpotStatusListener) target).socket.gameStarted) {
                    ((LuckJackpotStatusListener) target).socket.startBetting(false);
                } else if (((LuckJackpotStatusListener) target).socket.gameStatus.equals("0")
                        && ((LuckJackpotStatusListener) target).socket.gameStarted) {
                    LuckJackPot_A_Socket.updateBets(((LuckJackpotStatusListener) target).socket, json);
                }
                if (((LuckJackpotStatusListener) target).socket.gameStatus.equals("1")
                        && !((LuckJackpotStatusListener) target).socket.gameStarted) {
                    ((LuckJackpotStatusListener) target).socket.updateBetState(true);
                }
                if (((LuckJackpotStatusListener) target).socket.gameStatus.equals("1")
                        && ((LuckJackpotStatusListener) target).socket.gameStarted) {
                    ((LuckJackpotStatusListener) target).socket.gameStarted = false;
                    Log.v("game", "stoped");
                    // The result timer lasts one second per card in gameCards, for example 3 cards
                    // give 3000 ms with 1000 ms steps, and it gets this holder with code 7.
                    if (((LuckJackpotStatusListener) target).socket.gameCards.size() > 0) {
                        ((LuckJackpotStatusListener) target).socket.getClass();
                        if (((LuckJackpotStatusListener) target).socket.resultTimer != null) {
                            ((LuckJackpotStatusListener) target).socket.resultTimer.cancel();
                        }
                        ((LuckJackpotStatusListener) target).socket.resultTimer = new GameCountdownTimer(this, (((LuckJackpotStatusListener) target).socket.gameCards.size() * 1000), 1000,
                                7
                        );
                        LuckJackPot_A_Socket.startResultAnimation(((LuckJackpotStatusListener) target).socket);
                    }
                }
            } else if (json.has("message")) {
                AppUtils.showToast(((LuckJackpotStatusListener) target).socket.context, message);
            }
            // Outside the result phase, betting is set to open, the bets in this reply are drawn,
            // the board background is reset and both card images are cleared; a non-200 reply also
            // reaches this step.
            if (((LuckJackpotStatusListener) target).socket.gameStatus.equals("1")) {
                ((LuckJackpotStatusListener) target).socket.getClass();
            } else {
                ((LuckJackpotStatusListener) target).socket.updateBetState(false);
                LuckJackPot_A_Socket.showBets(((LuckJackpotStatusListener) target).socket, json);
                ((LuckJackpotStatusListener) target).socket.getClass();
                ((LuckJackpotStatusListener) target).socket.getClass();
                ((LuckJackpotStatusListener) target).socket.boardView.setBackground(AppUtils.getDrawable(((LuckJackpotStatusListener) target).socket.context, R.drawable.vimbackplay));
                ((LuckJackpotStatusListener) target).socket.setFirstCardImage("");
                ((LuckJackpotStatusListener) target).socket.setSecondCardImage("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the rummy trigger event; slot zero holds either the literal call_status or a game
     * id.
     */
    private void handleTriggerStatus() {
        Object[] args = (Object[]) payload;
        String callStatus = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-TRIGER " + callStatus);
        // call_status means no trigger; any other value sets the trigger flag and is stored as the
        // game id. Both paths then notify the screen through onTriggerChanged.
        if (callStatus.equals("call_status")) {
            ((TriggerListener) target).socket.isTriggered = false;
            RummyPointSocket.onTriggerChanged(((TriggerListener) target).socket);
        } else {
            ((TriggerListener) target).socket.isTriggered = true;
            ((TriggerListener) target).socket.gameId = callStatus;
            RummyPointSocket.onTriggerChanged(((TriggerListener) target).socket);
        }
    }

    /**
     * Reads the table assigned by the get-table reply and shows its id.
     */
    private void handleGetTable() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-get-table " + response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // On success the id comes from the first table_data entry; optString gives an empty
            // string when table_id is absent, but an empty or missing table_data throws and is
            // only logged.
            if (code.equalsIgnoreCase("200")) {
                ((GetTableListener) target).socket.tableId = json.getJSONArray("table_data")
                        .getJSONObject(0).optString("table_id");
                ((GetTableListener) target).socket.tableIdText.setText("" + ((GetTableListener) target).socket.tableId);
                json.optJSONArray("table_data");
            } else {
                // Any code other than 200 shows the server message and leaves the table id
                // unchanged.
                AppUtils.showToast(((GetTableListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as handleGetTable, for the private-table reply.
     */
    private void handlePrivateTable() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-get-private-table " + response);
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // On success the table id is taken from the first table_data entry; an empty array
            // throws and is only logged, and a missing table_id gives an empty string.
            if (code.equalsIgnoreCase("200")) {
                ((PrivateTableListener) target).socket.tableId = json.getJSONArray("table_data")
                        .getJSONObject(0).optString("table_id");
                ((PrivateTableListener) target).socket.tableIdText.setText("" + ((PrivateTableListener) target).socket.tableId);
                json.optJSONArray("table_data");
            } else {
                AppUtils.showToast(((PrivateTableListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the pack-game reply; the message is shown as a toast on success and on failure
     * alike.
     */
    private void handlePackGame() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-pack-game ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // If code or message is missing, getString throws and no toast is shown.
            if (code.equalsIgnoreCase("200")) {
                AppUtils.showToast(((PackGameListener) target).socket.context, "" + message);
            } else {
                AppUtils.showToast(((PackGameListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Posted by handleLeaveTable with the leave-table handler as target and the message as payload.
    private void showMessage() {
        AppUtils.showToast(((LeaveTableListener) ((ContextHolder) target).target).socket.context, "" + payload);
    }

    /**
     * Handles the leave-table reply; the game socket is disconnected before the reply is parsed,
     * so the disconnect happens even when the JSON is malformed.
     */
    private void handleLeaveTable() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-leave-table ");
        ((LeaveTableListener) target).socket.gameSocket.disconnect();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // A successful leave shows nothing; only a failure reports its message.
            if (!code.equalsIgnoreCase("200")) {
                // This holder is passed as the target so that showMessage can reach the
                // LeaveTableListener through target.target; posting to the main looper makes the
                // toast run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new ContextHolder(11, this, message));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the declare-back reply; success marks the game as declared, hides the declare and
     * pack buttons and stops game sounds.
     */
    private void handleDeclareBack() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-declare-back ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equalsIgnoreCase("200")) {
                AppUtils.showToast(((DeclareBackListener) target).socket.context, "" + message);
                ((DeclareBackListener) target).socket.hideDeclareButton();
                ((DeclareBackListener) target).socket.setPackButtonVisible(false);
                ((DeclareBackListener) target).socket.isGameDeclared = true;
                ((DeclareBackListener) target).socket.stopGameSounds();
            } else {
                AppUtils.showToast(((DeclareBackListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            // A malformed reply still hides both buttons; after success, failure or a parse error,
            // isDeclareInvalid is always reset to false.
            e.printStackTrace();
            ((DeclareBackListener) target).socket.hideDeclareButton();
            ((DeclareBackListener) target).socket.setPackButtonVisible(false);
        }
        ((DeclareBackListener) target).socket.getClass();
        ((DeclareBackListener) target).socket.isDeclareInvalid = false;
    }

    /**
     * Mirrors handleDeclareBack for the declare reply, with the same success, failure and
     * parse-error outcomes and the same final reset of isDeclareInvalid.
     */
    private void handleDeclare() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-declare ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equalsIgnoreCase("200")) {
                AppUtils.showToast(((DeclareListener) target).socket.context, "" + message);
                ((DeclareListener) target).socket.hideDeclareButton();
                ((DeclareListener) target).socket.setPackButtonVisible(false);
                ((DeclareListener) target).socket.isGameDeclared = true;
                ((DeclareListener) target).socket.stopGameSounds();
            } else {
                AppUtils.showToast(((DeclareListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ((DeclareListener) target).socket.hideDeclareButton();
            ((DeclareListener) target).socket.setPackButtonVisible(false);
        }
        ((DeclareListener) target).socket.getClass();
        ((DeclareListener) target).socket.isDeclareInvalid = false;
    }

    /**
     * Handles the start-game reply; on code 200 the same game_id is stored as both gameId and
     * startedGameId, and is empty when the key is absent.
     */
    private void handleStartGame() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-start-game ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // Code 406 is ignored without a message, and every other failure code shows the server
            // message.
            if (code.equalsIgnoreCase("200")) {
                ((StartGameListener) target).socket.gameId = json.optString("game_id");
                ((StartGameListener) target).socket.startedGameId = json.optString("game_id");
            } else if (!code.equalsIgnoreCase("406")) {
                AppUtils.showToast(((StartGameListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to picking a card from the pile; pickAction is set to pick or erro_pick,
     * and then drives setAnimationMode at the end.
     */
    private void handleGetCard() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-get-card ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // Success clears the pending flag, records that a card was picked, shows the pack
            // button and empties the group layout before the card is added back through addCard.
            if (code.equalsIgnoreCase("200")) {
                ((GetCardListener) target).socket.isPickPending = false;
                ((GetCardListener) target).socket.hasPickedCard = true;
                ((GetCardListener) target).socket.setPackButtonVisible(true);
                ((GetCardListener) target).socket.cardGroupLayout.removeAllViews();
                // optJSONArray returns null when card is missing, and the NullPointerException
                // that follows is not caught by the JSONException handler.
                JSONObject cardData = json.optJSONArray("card").getJSONObject(0);
                String cardName = cardData.getString("cards");
                cardData.optString("id");
                CardModel cardModel = new CardModel();
                cardModel.Image = cardName;
                // A card name whose last character is an underscore is mapped to an image through
                // getCardImage; an empty name makes substring throw
                // StringIndexOutOfBoundsException, which is not caught here.
                if (cardName.substring(cardName.length() - 1).equalsIgnoreCase("_")) {
                    cardModel.Image = RummyPointSocket.getCardImage(cardModel.Image);
                }
                cardModel.card_id = cardName;
                ((GetCardListener) target).socket.removeCardFromAllGroups(((GetCardListener) target).socket.lastCardId);
                RummyPointSocket.addCard(((GetCardListener) target).socket, cardModel);
                ((GetCardListener) target).socket.pickAction = "pick";
            } else {
                ((GetCardListener) target).socket.pickAction = "erro_pick";
            }
            // The server message is shown for both success and failure codes.
            AppUtils.showToast(((GetCardListener) target).socket.context, "" + message);
        } catch (JSONException e) {
            // A malformed reply is treated as a failed pick: pickAction is set to erro_pick,
            // picking is cleared and the last card is removed. The steps after the try then run as
            // well, so lastCardId is removed and the animation mode is set in every case.
            e.printStackTrace();
            ((GetCardListener) target).socket.pickAction = "erro_pick";
            ((GetCardListener) target).socket.isPicking = false;
            ((GetCardListener) target).socket.removeCardFromAllGroups(((GetCardListener) target).socket.lastCardId);
        }
        ((GetCardListener) target).socket.removeCardFromAllGroups(((GetCardListener) target).socket.lastCardId);
        ((GetCardListener) target).socket.setAnimationMode(((GetCardListener) target).socket.pickAction);
        ((GetCardListener) target).socket.isPicking = false;
    }

    /**
     * Handles the my-card reply by clearing the hand, showing the pack button and redrawing the
     * hand from the reply.
     */
    private void handleMyCard() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-my-card ");
        try {
            JSONObject json = new JSONObject(response);
            ((MyCardListener) target).socket.clearCards();
            ((MyCardListener) target).socket.setPackButtonVisible(true);
            // Card groups are saved under cardGroupKey followed by gameId, so each game keeps its
            // own saved grouping; the default is an empty string.
            String jsonGroupData = ((MyCardListener) target).socket.preferences
                    .getString(((MyCardListener) target).socket.cardGroupKey + ((MyCardListener) target).socket.gameId, "");
            // Both branches pass the whole reply to showMyCards, so the stored grouping does not
            // change what is drawn here.
            if (jsonGroupData != null && !jsonGroupData.equals("")
                    && !jsonGroupData.equalsIgnoreCase("[{\"card_group\":\"0\"}]")) {
                RummyPointSocket.showMyCards(((MyCardListener) target).socket, json);
            } else {
                RummyPointSocket.showMyCards(((MyCardListener) target).socket, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the hand on screen with the cards the server lists and removes any card it no
     * longer lists.
     */
    private void handleCheckMyCard() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-check-my-card ");
        try {
            JSONObject json = new JSONObject(response);
            // optString returns an empty string for a missing code, so such a reply is ignored by
            // the check that follows, without throwing.
            String code = json.optString("code");
            String message = json.optString("message");
            if (!code.equalsIgnoreCase("200")) {
                return;
            }
            JSONArray cards = json.optJSONArray("cards");
            // A missing or empty cards list leads to a full redraw through showMyCards instead of
            // a comparison.
            if (cards != null && cards.length() > 0) {
                for (int g = 0; g < ((CheckMyCardListener) target).socket.cardGroupLayout.getChildCount(); g++) {
                    LinearLayout groupLayout = ((CheckMyCardListener) target).socket.cardGroupLayout.getChildAt(g).findViewById(R.id.card_Layout);
                    // If any group view lacks a card_Layout child, the whole check stops there,
                    // and the groups after it are not compared.
                    if (groupLayout == null) {
                        return;
                    }
                    for (int c = 0; c < groupLayout.getChildCount(); c++) {
                        // Each card view's tag holds its card id; trim removes surrounding spaces
                        // before the comparison.
                        String clientTag = groupLayout.getChildAt(c).getTag().toString().trim();
                        boolean foundOnServer = false;
                        for (int i = 0; i < cards.length(); i++) {
                            JSONObject card = cards.getJSONObject(i);
                            CardModel cardModel = new CardModel();
                            cardModel.card_id = card.optString("card");
                            // Matching ignores case, so the tags Ab and AB count as the same card;
                            // the loop stops at the first match.
                            if (cardModel.card_id.equalsIgnoreCase(clientTag)) {
                                foundOnServer = true;
                                break;
                            }
                        }
                        // A card the server no longer lists is removed from the hand.
                        if (!foundOnServer) {
                            ((CheckMyCardListener) target).socket.removeCardFromAllGroups(clientTag);
                            // Each removal also posts a SocketActionRunnable with this holder and
                            // code 8 to run 500 ms later; new Handler() with no argument uses the
                            // current thread's looper, so the calling thread must have one.
                            new Handler().postDelayed(new SocketActionRunnable(this, 8), 500);
                        }
                    }
                }
            } else {
                // With no card list in the reply, the hand is rebuilt from the reply itself.
                RummyPointSocket.showMyCards(((CheckMyCardListener) target).socket, json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the join-table reply: success stores the table id, and code 406 closes the table
     * screen after showing the message.
     */
    private void handleJoinTable() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-join-table ");
        Log.e("RES_VALUE", "ON-join-table " + response);
        ((JoinTableListener) target).socket.getClass();
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equalsIgnoreCase("200")) {
                // A success reply without table_data keeps the current table id; if table_data is
                // present, getString throws when table_id is absent.
                if (json.has("table_data")) {
                    ((JoinTableListener) target).socket.tableId = json.getJSONArray("table_data")
                            .getJSONObject(0).getString("table_id");
                }
            } else if (code.equalsIgnoreCase("406")) {
                // Code 406 is the only failure that also calls closeTable; other codes only show
                // the message.
                AppUtils.showToast(((JoinTableListener) target).socket.context, "" + message);
                ((JoinTableListener) target).socket.closeTable();
            } else {
                AppUtils.showToast(((JoinTableListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taking the top card from the discard pile; every code other than 200 is ignored
     * without a message.
     */
    private void handleGetDropCard() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-get-drop-card ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // The first line only reads the card and throws if the array or field is missing, so a
            // bad reply fails before any state is changed.
            if (code.equalsIgnoreCase("200")) {
                json.optJSONArray("card").getJSONObject(0).getString("card");
                ((GetDropCardListener) target).socket.hasPickedCard = true;
                ((GetDropCardListener) target).socket.setPackButtonVisible(false);
                ((GetDropCardListener) target).socket.cardGroupLayout.removeAllViews();
                JSONObject card = json.optJSONArray("card").getJSONObject(0);
                String cardValue = card.getString("card");
                card.optString("id");
                CardModel cardModel = new CardModel();
                cardModel.Image = cardValue;
                // A name ending in an underscore goes through getCardImage, as in handleGetCard;
                // unlike a pile pick, the pack button is hidden here.
                if (cardValue.substring(cardValue.length() - 1).equalsIgnoreCase("_")) {
                    cardModel.Image = RummyPointSocket.getCardImage(cardModel.Image);
                }
                cardModel.card_id = cardValue;
                // pickAction drop_pick is applied to the animation at once, and the message is
                // shown only on success.
                RummyPointSocket.addCard(((GetDropCardListener) target).socket, cardModel);
                ((GetDropCardListener) target).socket.pickAction = "drop_pick";
                ((GetDropCardListener) target).socket.setAnimationMode(((GetDropCardListener) target).socket.pickAction);
                AppUtils.showToast(((GetDropCardListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the reply to discarding a card; success clears the selection, the picked and drop
     * flags, the drop view, and the god-mode and drop buttons.
     */
    private void handleDropCard() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON-drop-card ");
        try {
            JSONObject json = new JSONObject(response);
            String code = json.getString("code");
            String message = json.getString("message");
            // After a successful drop the player has no picked card, so picking and packing are
            // open again.
            if (code.equalsIgnoreCase("200")) {
                ((DropCardListener) target).socket.selectedCards.clear();
                ((DropCardListener) target).socket.hasPickedCard = false;
                ((DropCardListener) target).socket.isDropEnabled = false;
                ((DropCardListener) target).socket.setPackButtonVisible(true);
                ((DropCardListener) target).socket.isDropping = false;
                ((DropCardListener) target).socket.dropView.setVisibility(View.GONE);
                ((DropCardListener) target).socket.setGodModeVisible(false);
                ((DropCardListener) target).socket.setDropButtonVisible(false);
            } else {
                ((DropCardListener) target).socket.isDeclareInvalid = false;
                // A refused drop redraws the card groups from the screen's state and shows the
                // server message.
                RummyPointSocket.refreshCardGroups(((DropCardListener) target).socket);
                AppUtils.showToast(((DropCardListener) target).socket.context, "" + message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply restores the dragged card only while a drop is in progress, then
            // redraws the groups and resets the drag state.
            if (((DropCardListener) target).socket.isDropping) {
                ((DropCardListener) target).socket.setDraggedViewVisible(true);
                ((DropCardListener) target).socket.isDropping = false;
                ((DropCardListener) target).socket.isDeclareInvalid = false;
                RummyPointSocket.refreshCardGroups(((DropCardListener) target).socket);
                ArrayList cards = ((DropCardListener) target).socket.cardList;
                ((DropCardListener) target).socket.resetDragState();
            }
        }
    }

    /**
     * Only logs the reconnect; concatenating the Object[] prints its array identity, not its
     * contents.
     */
    private void handleReconnect() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        // The response string is built but not logged here.
        Log.e("RES_CHECK ", "ON-reconnect " + args);
    }

    /**
     * Handles a successful rummy connection: the connecting view is hidden, then one of three table
     * requests is made.
     */
    private void handleConnect() {
        Object[] args = (Object[]) payload;
        Log.e("RES_CHECK ", "ON-connect " + args);
        ((ConnectListener) target).socket.connectingView.setVisibility(View.GONE);
        // privateTableValue "0" means a public table; otherwise privateActionType "join" joins a
        // private table, and any other value requests a new private table.
        if (((ConnectListener) target).socket.privateTableValue.equals("0")) {
            ((ConnectListener) target).socket.getClass();
            JSONObject tableData = new JSONObject();
            try {
                SharedPreferences sharedPreferences = ((ConnectListener) target).socket
                        .getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                // User id and token come from the "Login_data" preferences and are sent as empty
                // strings when they were never saved.
                tableData.put("user_id", sharedPreferences.getString("user_id", "") + "");
                tableData.put("token", sharedPreferences.getString("token", "") + "");
                // Public tables take two or six players depending on isTwoPlayer.
                if (((ConnectListener) target).socket.isTwoPlayer) {
                    tableData.put("no_of_players", "2");
                } else {
                    tableData.put("no_of_players", "6");
                }
                // The boot value comes from the sel_table intent extra, and a fixed string is sent
                // when the extra is absent.
                if (((ConnectListener) target).socket.getIntent().hasExtra("sel_table")) {
                    tableData.put("boot_value", ((ConnectListener) target).socket.getIntent()
                            .getStringExtra("sel_table"));
                } else {
                    tableData.put("boot_value", "Hello");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ConnectListener) target).socket.gameSocket.emit("get-table", tableData);
            Log.e("RES_CHECK", "EMIT-get-table ");
            Log.e("RES_VALUE", "EMIT-get-table ");
        } else if (((ConnectListener) target).socket.privateActionType.equals("join")) {
            ((ConnectListener) target).socket.joinPrivateTable();
        } else {
            ((ConnectListener) target).socket.getClass();
            // The private-table request always asks for six players; a JSONException while filling
            // the object is only logged, and the partly filled object is still sent.
            JSONObject tableData = new JSONObject();
            try {
                SharedPreferences sharedPreferences = ((ConnectListener) target).socket
                        .getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                tableData.put("user_id", sharedPreferences.getString("user_id", "") + "");
                tableData.put("token", sharedPreferences.getString("token", "") + "");
                tableData.put("no_of_players", "6");
                if (((ConnectListener) target).socket.getIntent().hasExtra("sel_table")) {
                    tableData.put("boot_value", ((ConnectListener) target).socket.getIntent()
                            .getStringExtra("sel_table"));
                } else {
                    tableData.put("boot_value", "Hello");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((ConnectListener) target).socket.gameSocket.emit("get-private-table", tableData);
            Log.e("RES_CHECK", "EMIT-private_get-table ");
            Log.e("RES_VALUE", "MIT-private_get-table ");
        }
    }

    /**
     * Shows the connecting view again, the view that handleConnect hid, and shows a toast with the
     * error arguments; as with the log, these print as an array identity.
     */
    private void handleConnectError() {
        ((ConnectErrorListener) target).socket.connectingView.setVisibility(View.VISIBLE);
        Object[] args = (Object[]) payload;
        Log.e("RES_CHECK ", "ON-connect_error " + args);
        Toast.makeText(((ConnectErrorListener) target).socket.context, "Socket Connection Error " + args, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only logs the disconnect event; no state is changed.
     */
    private void handleDisconnect3() {
        Object[] args = (Object[]) payload;
        Log.e("RES_CHECK ", "ON-Disconnect3 " + args);
    }

    /**
     * Handles a Seven Up result countdown tick; slot zero must be an Integer, and it is stored as
     * remainingTime before anything else.
     */
    private void handleResultCountdown() {
        Object[] args = (Object[]) payload;
        Integer timeLeft = (Integer) args[0];
        ((SevenUpTimerListener) target).socket.remainingTime = timeLeft;
        // Only the value 1 ends the countdown: the timer text is cleared, the timer view hidden,
        // and the card and arrow are shown.
        if (timeLeft.intValue() == 1) {
            SevenUp_Socket socket = ((SevenUpTimerListener) target).socket;
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText("");
            socket.timerView.setVisibility(View.GONE);
            // The arrow view is looked up again on each final tick, so a view replaced in the
            // layout is still found.
            socket.arrowImage = socket.findViewById(R.id.arrow_up);
            socket.findViewById(R.id.card).setVisibility(View.VISIBLE);
            socket.arrowImage.setBackgroundResource(R.drawable.selection_shape);
            socket.arrowImage.bringToFront();
            // The arrow scales from nothing to full size around its centre over 200 ms and keeps
            // its end state; an NoOpAnimationListener built with the screen and 6 is set as its listener.
            Animation animation = new ScaleAnimation(0, 1.0f, 0, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(200);
            animation.setFillAfter(true);
            socket.arrowImage.startAnimation(animation);
            animation.setAnimationListener(new NoOpAnimationListener(socket, 6));
            // CountdownEndRunnable with the screen and 0 runs 1250 ms after the final tick on the
            // main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new CountdownEndRunnable(socket, 0), 1250);
        } else {
            SevenUp_Socket socket = ((SevenUpTimerListener) target).socket;
            TextView timerText = socket.findViewById(R.id.timertext);
            timerText.setText(timeLeft + "");
            // Every other value, including zero and negative ones, is shown as text, and the timer
            // view is made visible.
            socket.timerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Here the target is the Seven Up screen itself rather than a listener; getWidth returns 0 if
     * the image has not been laid out yet, so the stored width depends on when this runs.
     */
    private void saveImageWidth() {
        ((SevenUp_Socket) target).imageWidth = ((ImageView) payload).getWidth();
    }

    /**
     * Applies a Seven Up game-state reply in the same phase order as the Dragon Tiger handler,
     * with no finishing or destroyed check.
     */
    private void handleSevenUpGameState() {
        // The screen is notified before parsing, so the call happens even when the reply is
        // malformed.
        SevenUp_Socket.onGameStateReceived(((GameStateSocketListener) target).socket);
        Object[] args = (Object[]) payload;
        String jsonData = String.valueOf(args[0]);
        Log.e("Socket_Response", jsonData);
        try {
            JSONObject json = new JSONObject(jsonData);
            String code = json.getString("code");
            String message = json.getString("message");
            if (code.equalsIgnoreCase("200")) {
                JSONArray gameData = json.getJSONArray("game_data");
                // last_winning is optional here and is null when absent, unlike bot_user and
                // game_data, which throw.
                JSONArray lastWinning = json.optJSONArray("last_winning");
                JSONArray botUsers = json.getJSONArray("bot_user");
                ((GameStateSocketListener) target).socket.showBotUsers(botUsers);
                ((GameStateSocketListener) target).socket.upBet = json.optInt("up_bet");
                ((GameStateSocketListener) target).socket.downBet = json.optInt("down_bet");
                ((GameStateSocketListener) target).socket.tieBet = json.optInt("tie_bet");
                int onlineCount = json.optInt("online");
                ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.text)).setText("" + onlineCount);
                // For each entry the history is redrawn only when its id differs from the stored
                // gameId, which therefore must not be null; remainingTime is reduced by 7 per
                // entry on every reply, so 20 with one entry becomes 13 before the check below.
                for (int i = 0; i < gameData.length(); i++) {
                    JSONObject gameStatus = gameData.getJSONObject(i);
                    if (lastWinning != null && lastWinning.length() > 0 && !((GameStateSocketListener) target).socket.gameId.equalsIgnoreCase(gameStatus.getString("id"))) {
                        SevenUp_Socket.showLastWinnings(((GameStateSocketListener) target).socket, lastWinning);
                    }
                    ((GameStateSocketListener) target).socket.gameId = gameStatus.getString("id");
                    ((GameStateSocketListener) target).socket.gameIdText.setText("GAME ID " + ((GameStateSocketListener) target).socket.gameId);
                    ((GameStateSocketListener) target).socket.mainCard = gameStatus.getString("main_card");
                    ((GameStateSocketListener) target).socket.gameStatus = gameStatus.getString("status");
                    ((GameStateSocketListener) target).socket.winning = gameStatus.getString("winning");
                    String endDateTime = gameStatus.getString("end_datetime");
                    String addedDate = gameStatus.getString("added_date");
                    ((GameStateSocketListener) target).socket.getClass();
                    ((GameStateSocketListener) target).socket.remainingTime = ((GameStateSocketListener) target).socket.remainingTime - 7;
                    String competeImage = "@drawable/" + ((GameStateSocketListener) target).socket.mainCard.toLowerCase();
                    ((GameStateSocketListener) target).socket.getResources().getIdentifier(competeImage, null, ((GameStateSocketListener) target).socket.getPackageName());
                }
                // The user id is refreshed from the "Login_data" preferences on every successful
                // reply.
                SharedPreferences sharedPreferences = ((GameStateSocketListener) target).socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                ((GameStateSocketListener) target).socket.userId = sharedPreferences.getString("user_id", "");
                // The list is cleared before refilling, so the count used for the result timer
                // holds only this reply's cards.
                JSONArray gameCards = json.getJSONArray("game_cards");
                ((GameStateSocketListener) target).socket.gameCards.clear();
                for (int i = 0; i < gameCards.length(); i++) {
                    JSONObject card = gameCards.getJSONObject(i);
                    String cardName = card.getString("card");
                    ((GameStateSocketListener) target).socket.gameCards.add(cardName);
                }
                // With betting open and remainingTime still positive after the reduction above,
                // the totals are shown only when above zero; otherwise running animations are
                // cancelled.
                if (((GameStateSocketListener) target).socket.gameStatus.equals("0") && !((GameStateSocketListener) target).socket.gameStarted) {
                    ((GameStateSocketListener) target).socket.startBetting(false);
                    if (((GameStateSocketListener) target).socket.remainingTime > 0) {
                        if (((GameStateSocketListener) target).socket.upBet > 0) {
                            ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.upamount)).setText(((GameStateSocketListener) target).socket.upBet + "");
                        }
                        if (((GameStateSocketListener) target).socket.downBet > 0) {
                            ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.downamount)).setText(((GameStateSocketListener) target).socket.downBet + "");
                        }
                        if (((GameStateSocketListener) target).socket.tieBet > 0) {
                            ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.two4mytieamount)).setText(((GameStateSocketListener) target).socket.tieBet + "");
                        }
                    } else {
                        ((GameStateSocketListener) target).socket.cancelAnimations();
                    }
                } else if (((GameStateSocketListener) target).socket.gameStatus.equals("0") && ((GameStateSocketListener) target).socket.gameStarted) {
                    if (((GameStateSocketListener) target).socket.upBet > 0) {
                        ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.upamount)).setText(((GameStateSocketListener) target).socket.upBet + "");
                    }
                    if (((GameStateSocketListener) target).socket.downBet > 0) {
                        ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.downamount)).setText(((GameStateSocketListener) target).socket.downBet + "");
                    }
                    if (((GameStateSocketListener) target).socket.tieBet > 0) {
                        ((TextView) ((GameStateSocketListener) target).socket.findViewById(R.id.two4mytieamount)).setText(((GameStateSocketListener) target).socket.tieBet + "");
                    }
                }
                if (((GameStateSocketListener) target).socket.gameStatus.equals("1") && !((GameStateSocketListener) target).socket.gameStarted) {
                    ((GameStateSocketListener) target).socket.updateBetState(true);
                }
                // Status "1" after a running round clears gameStarted first, so a repeated reply
                // cannot start the result twice, then cancels animations and any earlier result
                // timer.
                if (((GameStateSocketListener) target).socket.gameStatus.equals("1") && ((GameStateSocketListener) target).socket.gameStarted) {
                    ((GameStateSocketListener) target).socket.gameStarted = false;
                    Log.v("game", "stoped");
                    // The new result timer lasts one second per collected card, for example 4
                    // cards give 4000 ms with 1000 ms steps, and it gets this holder with code 11.
                    if (((GameStateSocketListener) target).socket.gameCards.size() > 0) {
                        ((GameStateSocketListener) target).socket.cancelAnimations();
                        if (((GameStateSocketListener) target).socket.resultTimer != null) {
                            ((GameStateSocketListener) target).socket.resultTimer.cancel();
                        }
                        ((GameStateSocketListener) target).socket.resultTimer = new GameCountdownTimer(this,
                                ((GameStateSocketListener) target).socket.gameCards.size() * 1000,
                                1000,
                                11
                        );
                        // A result that comes after the countdown's end (bets already locked) starts its timer at once.
                        if (((GameStateSocketListener) target).socket.betLocked) {
                            ((GameStateSocketListener) target).socket.onCountdownEnd();
                        }
                        ((GameStateSocketListener) target).socket.hasWon = false;
                        // hasWon is reset to false and set to true only when the player chose a
                        // non-empty side that equals the round's winning value, ignoring case.
                        if (AppUtils.isNotEmpty(((GameStateSocketListener) target).socket.selectedSide) &&
                                ((GameStateSocketListener) target).socket.selectedSide.equalsIgnoreCase(((GameStateSocketListener) target).socket.winning)) {
                            ((GameStateSocketListener) target).socket.hasWon = true;
                        }
                    }
                }
            } else if (json.has("message")) {
                AppUtils.showToast(((GameStateSocketListener) target).socket.context, message);
            }
            // As in the other game-state handlers, every parsed reply outside phase "1" sets
            // betting to open and clears both card images, including replies with a failure code.
            if (((GameStateSocketListener) target).socket.gameStatus.equals("1")) {
                ((GameStateSocketListener) target).socket.getClass();
            } else {
                ((GameStateSocketListener) target).socket.updateBetState(false);
                ((GameStateSocketListener) target).socket.getClass();
                ((GameStateSocketListener) target).socket.getClass();
                ((GameStateSocketListener) target).socket.setFirstCardImage("");
                ((GameStateSocketListener) target).socket.setSecondCardImage("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs for every code without its own case; it expects an Object[] payload and a
     * TableDataListener target, and passes the raw reply string to
     * TeenPattiSocket.handleTableResponse.
     */
    private void handleDefault() {
        Object[] args = (Object[]) payload;
        String response = String.valueOf(args[0]);
        Log.e("RES_CHECK", "ON GET-table " + response);
        TeenPattiSocket.handleTableResponse(((TableDataListener) target).socket, response);
    }

}
