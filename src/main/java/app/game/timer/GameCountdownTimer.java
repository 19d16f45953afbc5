/*
 * Runs one Android countdown whose per-tick and finish work is chosen by the action code fixed at
 * construction, with owner holding the game screen, listener or dialog that the chosen branch
 * casts it to. Action 0 forwards ticks and the finish to a Callback. Action 1 moves chips and
 * sends pending bets. Actions 2 and 4 show the seconds left. Actions 3, 5, 6, 7 and any code
 * outside 0 to 10 clear messages and mark or start a reveal while ticking, then lock betting and
 * settle the result. Actions 8 and 9 chain the rummy round countdown, and 10 spins images and then
 * shows two dice. All state lives on the owner objects, which each branch reads and writes
 * directly.
 */
package app.game.timer;

import valrirex.bet.ChipMoveTimer;
import valrirex.bet.PlaceBetErrorListener;
import valrirex.bet.PlaceBetRequest;
import valrirex.bet.PlaceBetResponseListener;

import callbacks.CardRevealAction;
import evvitix.callbacks.ContextHolder;
import evvitix.callbacks.EvviTixStatusListener;
import evvitix.callbacks.SocketActionRunnable;

import app.rummy.ui.GameResponseHandler;
import app.rummy.ui.RummyBaseDialog;
import app.rummy.ui.RummyDialog;

import runnables.DelayedResultTask;

import app.sevenup.ui.GameStateSocketListener;
import app.sevenup.ui.SevenUpDice;
import app.sevenup.ui.SpinningImages;

import app.tasks.ResponseTask;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._AnimalRoulate.AnimalRouletteBet;
import com.calvirix.app._AnimalRoulate.AnimalSocketListener;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._CarRoullete.CarRouletteBet;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._CarRoullete.RouletteViewHolder;
import com.calvirix.app._CarRoullete.CarSocketListener;
import com.calvirix.app._EvviTix.EvviTixSocket;
import com.calvirix.app._LuckJackpot.BetItem;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;
import com.calvirix.app._LuckJackpot.RevealTimer;
import com.calvirix.app._LuckJackpot.LuckJackpotStatusListener;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app._SevenUpGames.SevenUp_Socket;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unified named countdown timer consolidating all game-specific timer logic.
 */
public final class GameCountdownTimer extends CountDownTimer {

    /**
     * Chooses the branch in onTick and onFinish: 0 to 10 have their own case, and every other
     * value runs the default Seven Up result handling. It must match the owner's type, because
     * each branch casts owner without checking, and a mismatch throws ClassCastException on the
     * first tick.
     */
    public final int action;
    /**
     * Declared as Object so that one class can serve every game; it is read only through the casts
     * in each case.
     */
    public final Object owner;

    /**
     * Always builds an action 0 timer, whose branches cast owner to Callback, so the handler
     * passed here has to be a Callback as well.
     */
    public GameCountdownTimer(long millisInFuture, long countDownInterval, GameResponseHandler owner) {
        super(millisInFuture, countDownInterval);
        this.action = 0;
        this.owner = owner;
    }

    /**
     * Owner comes first here. Any action code is accepted, and values outside 0 to 10 land in the
     * default branch.
     */
    public GameCountdownTimer(Object owner, long millisInFuture, long countDownInterval, int action) {
        super(millisInFuture, countDownInterval);
        this.action = action;
        this.owner = owner;
    }

    /**
     * Runs once, after the last tick, on the looper of the thread that created the timer. Each
     * case closes the phase that the matching onTick case drove.
     */
    @Override
    public final void onFinish() {
        switch (action) {
            // Only the event name is sent; the empty string and null carry nothing for this
            // action.
            case 0:
                ((Callback) owner).Responce("onFinish", "", null);
                break;
            case 1:
                // Marks the timer stopped and betting closed before any pending bet goes out.
                ValriRex_Socket abSocket = (ValriRex_Socket) owner;
                abSocket.isTimerRunning = false;
                abSocket.onTimerFinished(0);
                abSocket.isBetting = false;
                // Bets gathered during the countdown are sent as a single queued request, and only
                // when there are any; an empty pendingBetData sends nothing.
                if (!abSocket.pendingBetData.isEmpty()) {
                    PlaceBetRequest placeBetRequest = new PlaceBetRequest(abSocket, new PlaceBetResponseListener(abSocket, abSocket.pendingBetData), new PlaceBetErrorListener(abSocket), abSocket.pendingBetData);
                    ApiRequest.queue(abSocket).add(placeBetRequest);
                }
                // betTimer is cancelled whether or not a request was queued.
                abSocket.betTimer.cancel();
                break;
            // Clears the countdown label that case 2 fills in while ticking.
            case 2:
                ((TextView) ((AnimalRoulette_Socket) owner).findViewById(R.id.txt_count)).setText("");
                break;
            case 3:
                // The owner here is a ResponseTask whose own owner is the animal roulette
                // listener; betting is locked before the result is applied.
                ResponseTask arTask = (ResponseTask) owner;
                ((AnimalSocketListener) arTask.owner).socket.setBetLocked(true);
                AnimalSocketListener arHolder = (AnimalSocketListener) arTask.owner;
                // getClass() is called only for its effect: it throws NullPointerException when
                // socket is null, before any other work.
                arHolder.socket.getClass();
                AnimalRoulette_Socket arSocket = arHolder.socket;
                // Parsed outside the try, so a resultNumber that is not an integer throws out of
                // onFinish rather than being printed and skipped.
                int position = Integer.parseInt(arSocket.resultNumber);
                arSocket.getClass();
                try {
                    // Only the first bet whose number equals the result is flagged as the winner.
                    for (AnimalRouletteBet bet : (ArrayList<AnimalRouletteBet>) arSocket.betItems) {
                        if (bet.number == position) {
                            bet.isWinner = true;
                            break;
                        }
                    }
                    // The winning sound plays only when a number was selected and it equals the
                    // result; the else line has no effect.
                    if (AppUtils.isNotEmpty(arSocket.selectedNumber) && position == Integer.parseInt(arSocket.selectedNumber)) {
                        arSocket.playSound(R.raw.winning);
                    } else {
                        AppUtils.isNotEmpty(arSocket.selectedNumber);
                    }
                    arSocket.betAdapter.notifyDataSetChanged();
                    // Every result image is hidden first, so only the one chosen below stays
                    // visible.
                    for (int id : arSocket.resultImageIds) {
                        ((ImageView) arSocket.findViewById(id)).setVisibility(View.GONE);
                    }
                    int[] imgIDS = arSocket.resultImageIds;
                    int i = 0;
                    // Maps the result to a slot in resultImageIds: for example, result 7 shows
                    // index 10 and result 4 shows index 4, while any result outside 1 to 8 keeps
                    // index 0. An index past the array end throws and is caught below.
                    switch (Integer.parseInt(arSocket.resultNumber)) {
                        case 1: i = 8; break;
                        case 2: i = 7; break;
                        case 3: i = 6; break;
                        case 4: i = 4; break;
                        case 5: i = 2; break;
                        case 6: i = 1; break;
                        case 7: i = 10; break;
                        case 8: i = 5; break;
                    }
                    ((ImageView) arSocket.findViewById(imgIDS[i])).setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // Failures inside the block are only printed, so the win or loss message below
                    // still shows.
                    e.printStackTrace();
                }
                AnimalRoulette_Socket arSocket2 = arHolder.socket;
                // Win or loss depends on whether placedBets holds the result string itself,
                // separately from the selected-number check that drives the sound.
                boolean contains = arSocket2.placedBets.contains(arSocket2.resultNumber);
                AnimalRoulette_Socket socket1 = arHolder.socket;
                socket1.getClass();
                if (!contains) {
                    socket1.showLossMessage(SessionManager.getUserId());
                } else {
                    socket1.showWinMessage(SessionManager.getUserId());
                }
                break;
            // Clears the countdown label that case 4 fills in while ticking.
            case 4:
                ((TextView) ((CarRoullete_Socket) owner).findViewById(R.id.txt_count)).setText("");
                break;
            case 5:
                // Follows the same result flow as case 3, for the car roulette, and adds chip
                // animations for each visible bet cell.
                ResponseTask crTask = (ResponseTask) owner;
                ((CarSocketListener) crTask.owner).socket.setBetLocked(true);
                CarSocketListener crHolder = (CarSocketListener) crTask.owner;
                crHolder.socket.getClass();
                CarRoullete_Socket crSocket = crHolder.socket;
                int position2 = Integer.parseInt(crSocket.resultNumber);
                ArrayList crBetItems = crSocket.betItems;
                try {
                    for (CarRouletteBet bet : (ArrayList<CarRouletteBet>) crBetItems) {
                        if (bet.number == position2) {
                            bet.isWinner = true;
                            break;
                        }
                    }
                    // This walks only the attached child views; each child's layout position is
                    // its index into betItems, however the list is scrolled.
                    for (int q = 0; q < crSocket.betRecyclerView.getChildCount(); q++) {
                        RecyclerView recyclerView = crSocket.betRecyclerView;
                        View findViewById = ((RouletteViewHolder) recyclerView.getChildViewHolder(
                                recyclerView.getChildAt(q))).itemView.findViewById(R.id.imgChip);
                        // A chip goes to playerView only when placedBets holds the result and this
                        // cell's bet was flagged as the winner; every other chip goes to
                        // dealerView.
                        boolean z = crSocket.placedBets.contains(crSocket.resultNumber) && ((CarRouletteBet) crBetItems.get(recyclerView.getChildLayoutPosition(recyclerView.getChildAt(q)))).isWinner;
                        // Set to 10 before each ChipMoveTimer starts, and set again after the try.
                        crSocket.chipAnimationCount = 10;
                        new ChipMoveTimer(crSocket, findViewById, z ? crSocket.playerView : crSocket.dealerView, 1).start();
                    }
                    // Uses the same selected-number sound check as case 3.
                    if (AppUtils.isNotEmpty(crSocket.selectedNumber) && position2 == Integer.parseInt(crSocket.selectedNumber)) {
                        crSocket.playSound(R.raw.winning);
                    } else {
                        AppUtils.isNotEmpty(crSocket.selectedNumber);
                    }
                    crSocket.betAdapter.notifyDataSetChanged();

                    for (int id : crSocket.resultImageIds) {
                        ((ImageView) crSocket.findViewById(id)).setVisibility(View.GONE);
                    }
                    int[] imgIDS2 = crSocket.resultImageIds;
                    int i2 = 0;
                    // Car slots differ from the animal ones: result 6 shows index 11, so
                    // resultImageIds needs at least 12 entries, and result 4 shows index 1.
                    // Results outside 1 to 8 keep index 0.
                    switch (Integer.parseInt(crSocket.resultNumber)) {
                        case 1: i2 = 5; break;
                        case 2: i2 = 2; break;
                        case 3: i2 = 3; break;
                        case 4: i2 = 1; break;
                        case 5: i2 = 4; break;
                        case 6: i2 = 11; break;
                        case 7: i2 = 9; break;
                        case 8: i2 = 10; break;
                    }
                    ((ImageView) crSocket.findViewById(imgIDS2[i2])).setVisibility(View.VISIBLE);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                CarRoullete_Socket crSocket2 = crHolder.socket;
                boolean contains2 = crSocket2.placedBets.contains(crSocket2.resultNumber);
                CarRoullete_Socket crSocket3 = crHolder.socket;
                // Set here as well, so the count is 10 even when the try above stopped early.
                crSocket3.chipAnimationCount = 10;
                if (!contains2) {
                    crSocket3.showLossMessage(SessionManager.getUserId());
                } else {
                    crSocket3.showWinMessage(SessionManager.getUserId());
                }
                break;
            case 6:
                // The EvviTix result is not shown here; the outcome is worked out and handed on
                // after a delay.
                ContextHolder dtHolder = (ContextHolder) owner;
                ((EvviTixStatusListener) dtHolder.target).socket.setBetLocked(true);
                EvviTixStatusListener dtSocket = (EvviTixStatusListener) dtHolder.target;
                dtSocket.socket.getClass();
                List splitRessults = null;
                boolean contains3 = false;
                if (AppUtils.isNotEmpty(dtSocket.socket.resultList)) {
                    // resultList is split on bare commas without trimming. "A,B" yields A and B,
                    // but "A, B" yields " B", which does not match a selectedBet of B.
                    splitRessults = Arrays.asList(dtSocket.socket.resultList.split(","));
                }
                if (splitRessults != null && splitRessults.contains(dtSocket.socket.selectedBet)) {
                    contains3 = true;
                }
                // After one second on the main looper, DelayedResultTask receives code 7, whether
                // selectedBet was among the results, and this timer.
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedResultTask(7, contains3, this), 1000L);
                break;
            case 7:
                ContextHolder luckHolder = (ContextHolder) owner;
                ((LuckJackpotStatusListener) luckHolder.target).socket.setBetLocked(true);
                LuckJackpotStatusListener testHandler = (LuckJackpotStatusListener) luckHolder.target;
                testHandler.socket.getClass();
                LuckJackPot_A_Socket luckSocket = testHandler.socket;
                // Also parsed outside the try. The number is compared with the bet numbers and
                // indexes tileDrawableIds.
                int addedNumber = Integer.parseInt(luckSocket.resultNumber);
                luckSocket.getClass();
                try {
                    for (BetItem betItem : (ArrayList<BetItem>) luckSocket.betItems) {
                        if (betItem.number == addedNumber) {
                            betItem.isWinner = true;
                            break;
                        }
                    }
                    // Uses the same selected-number sound check as the roulette cases.
                    if (AppUtils.isNotEmpty(luckSocket.selectedNumber) && addedNumber == Integer.parseInt(luckSocket.selectedNumber)) {
                        luckSocket.playSound(R.raw.winning);
                    } else {
                        AppUtils.isNotEmpty(luckSocket.selectedNumber);
                    }
                    luckSocket.betAdapter.notifyDataSetChanged();
                    // Kept in its own try with an empty catch, so a missing drawable or an
                    // addedNumber past the end of tileDrawableIds leaves the tile as it was, and
                    // the odds text is still set.
                    try {
                        luckSocket.resultTileView.setBackground(AppUtils.getDrawableCompat(
                                luckSocket.activityContext, luckSocket.tileDrawableIds[addedNumber]));
                    } catch (Exception e3) {
                    }

                    ((TextView) luckSocket.findViewById(R.id.txtOdd)).setText(LuckJackPot_A_Socket.getOddsText(addedNumber));
                    ((TextView) luckSocket.findViewById(R.id.txtOdd)).setVisibility(
                            AppUtils.hasText(LuckJackPot_A_Socket.getOddsText(addedNumber)) ? View.VISIBLE : View.GONE);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                LuckJackPot_A_Socket luckSocket2 = testHandler.socket;
                // As in the roulette cases, the message depends on placedBets holding
                // resultNumber.
                boolean contains4 = luckSocket2.placedBets.contains(luckSocket2.resultNumber);
                LuckJackPot_A_Socket luckSocket3 = testHandler.socket;
                luckSocket3.getClass();
                if (!contains4) {
                    luckSocket3.showLossMessage(SessionManager.getUserId());
                } else {
                    luckSocket3.showWinMessage(SessionManager.getUserId());
                }
                break;
            case 8:
                RummyBaseDialog rummyBase = (RummyBaseDialog) owner;
                // The dialog is dismissed only while its Activity is not finishing; the seat and
                // points resets below run either way.
                if (rummyBase.dialog != null && !((Activity) rummyBase.context).isFinishing()) {
                    rummyBase.dialog.dismiss();
                }
                // The owner must be a RummyDialog, not just a RummyBaseDialog, for the steps that
                // follow.
                RummyDialog rummyDialog = (RummyDialog) rummyBase;
                RummyPointSocket rummySocket = rummyDialog.game;
                rummySocket.highlightTurnSeat("");
                rummySocket.pointsText.setVisibility(View.GONE);
                // Chains into action 9: a seven-second countdown, ticking once per second, that
                // announces the next round and then starts it.
                new GameCountdownTimer(rummyDialog, 7000L, 1000L, 9).start();
                break;
            case 9:
                RummyDialog rummy = (RummyDialog) owner;
                rummy.game.tableIdText.setVisibility(View.GONE);
                RummyPointSocket rummySocket2 = rummy.game;
                // Game state is reset before start-game is emitted, with loginJson as the payload.
                rummySocket2.resetGameState();
                rummySocket2.gameSocket.emit("start-game", rummySocket2.loginJson);
                Log.e("RES_CHECK", "EMIT-start-game");
                break;
            case 10:
                SpinningImages spin = (SpinningImages) owner;
                // Keeps spinning until the image index differs from the current one, so the final
                // image is never the previous one. The loop ends only if spinRandomImage can
                // return another index.
                int newIndex = spin.spinRandomImage();
                while (newIndex == spin.index) {
                    newIndex = spin.spinRandomImage();
                }
                spin.index = newIndex;
                SevenUpDice rouletteSpin = (SevenUpDice) spin;
                // Split the rolled total into two dice faces.
                int value = Integer.parseInt((String) rouletteSpin.socket.results.get(0));
                // This splits the rolled total into two dice faces. value / 2 is integer division,
                // so the quotient is already whole and rounding half up never changes it.
                // For example, 7 gives faces 3 and 4, 11 gives 5 and 6, and 12 gives 6 and 6.
                int roundedUp = (int) new BigDecimal(Float.toString(value / 2)).setScale(0, RoundingMode.HALF_UP).floatValue();
                // These adjustments cover small totals: 2 gives faces 1 and 1, 3 gives 1 and 2,
                // and a total of 1 ends with faces 0 and 1.
                if (roundedUp == 0) {
                    roundedUp++;
                }
                if (value == roundedUp) {
                    roundedUp--;
                } else if (value == 2) {
                    roundedUp = 1;
                }
                int secondValue = value - roundedUp;
                if (secondValue == 0) {
                    secondValue++;
                }
                // Drawables are looked up by name, dots_ followed by the face value, so each face
                // shown needs a resource with that name.
                int resId = AppUtils.getDrawableId(rouletteSpin.context, "dots_" + roundedUp);
                int resId2 = AppUtils.getDrawableId(rouletteSpin.context, "dots_" + secondValue);
                AppUtils.log("SevenUp", "dicevalue : " + value);
                AppUtils.log("SevenUp", "dice1 : " + roundedUp);
                AppUtils.log("SevenUp", "dice2 : " + secondValue);
                rouletteSpin.imageViews[0].setImageDrawable(rouletteSpin.context.getResources().getDrawable(resId));
                rouletteSpin.imageViews[1].setImageDrawable(rouletteSpin.context.getResources().getDrawable(resId2));
                rouletteSpin.imageViews[0].startAnimation(rouletteSpin.animation);
                rouletteSpin.imageViews[1].startAnimation(rouletteSpin.animation);
                // Uses the calling thread's looper. After six seconds, SocketActionRunnable runs
                // with code 13 on the dice owner.
                new Handler().postDelayed(new SocketActionRunnable(rouletteSpin, 13), 6000L);
                break;
            default:
                // Any action outside 0 to 10 is treated as a Seven Up result, with owner a
                // ContextHolder around a GameStateSocketListener.
                ContextHolder sevenUpHolder = (ContextHolder) owner;
                ((GameStateSocketListener) sevenUpHolder.target).socket.setBetLocked(true);
                GameStateSocketListener sevenUpHandler = (GameStateSocketListener) sevenUpHolder.target;
                sevenUpHandler.socket.getClass();
                // A non-empty resultValue equal to selectedBet, ignoring case, shows a win and
                // returns. A different non-empty one shows a loss, and a null or empty result
                // shows nothing.
                if (sevenUpHandler.socket.resultValue != null && !sevenUpHandler.socket.resultValue.equalsIgnoreCase("") &&
                        sevenUpHandler.socket.resultValue.equalsIgnoreCase(sevenUpHandler.socket.selectedBet)) {
                    SevenUp_Socket.showResult(sevenUpHandler.socket, true);
                    return;
                }
                if (sevenUpHandler.socket.resultValue != null && !sevenUpHandler.socket.resultValue.equalsIgnoreCase("") &&
                        !sevenUpHandler.socket.resultValue.equalsIgnoreCase(sevenUpHandler.socket.selectedBet)) {
                    SevenUp_Socket.showResult(sevenUpHandler.socket, false);
                }
                break;
        }
    }

    /**
     * Called every countDownInterval while time remains. Most branches repeat the same work on
     * each tick, or guard one-time work with isRevealStarted.
     */
    @Override
    public final void onTick(long millisUntilFinished) {
        switch (action) {
            // Forwards each tick by name only; millisUntilFinished is not passed to the callback.
            case 0:
                ((Callback) owner).Responce("onTick", "", null);
                break;
            case 1:
                ValriRex_Socket abSocket = (ValriRex_Socket) owner;
                // Set to true on every tick and cleared in onFinish.
                abSocket.isTimerRunning = true;
                abSocket.onTimerTick(0);
                // Each tick calls moveChip five times.
                abSocket.moveChip();
                abSocket.moveChip();
                abSocket.moveChip();
                abSocket.moveChip();
                abSocket.moveChip();
                break;
            case 2:
                // Integer division truncates, so 4999 ms left shows 4s.
                long remainingSeconds = millisUntilFinished / 1000L;
                ((TextView) ((AnimalRoulette_Socket) owner).findViewById(R.id.txt_count)).setText(remainingSeconds + "s");
                break;
            case 3:
                ResponseTask arTick = (ResponseTask) owner;
                ((AnimalSocketListener) arTick.owner).socket.getClass();
                AnimalSocketListener arTickHolder = (AnimalSocketListener) arTick.owner;
                // Called with empty strings on every tick, whereas onFinish passes the user id.
                arTickHolder.socket.showWinMessage("");
                arTickHolder.socket.showLossMessage("");
                arTickHolder.socket.getClass();
                // The flag is set on the first tick that sees at least two results, and later
                // ticks skip it; no reveal animation is started from this case.
                if (arTickHolder.socket.results != null && arTickHolder.socket.results.size() >= 2 && !arTickHolder.socket.isRevealStarted) {
                    arTickHolder.socket.getClass();
                    arTickHolder.socket.isRevealStarted = true;
                }
                break;
            case 4:
                long remainingSeconds2 = millisUntilFinished / 1000L;
                ((TextView) ((CarRoullete_Socket) owner).findViewById(R.id.txt_count)).setText(remainingSeconds2 + "s");
                break;
            case 5:
                ResponseTask crTick = (ResponseTask) owner;
                ((CarSocketListener) crTick.owner).socket.getClass();
                CarSocketListener crTickHolder = (CarSocketListener) crTick.owner;
                crTickHolder.socket.showWinMessage("");
                crTickHolder.socket.showLossMessage("");
                crTickHolder.socket.getClass();
                // Behaves like case 3: it only sets the flag once two or more results exist.
                if (crTickHolder.socket.results != null && crTickHolder.socket.results.size() >= 2 && !crTickHolder.socket.isRevealStarted) {
                    crTickHolder.socket.getClass();
                    crTickHolder.socket.isRevealStarted = true;
                }
                break;
            case 6:
                ContextHolder dtHolder2 = (ContextHolder) owner;
                ((EvviTixStatusListener) dtHolder2.target).socket.getClass();
                EvviTixStatusListener dtTickHolder = (EvviTixStatusListener) dtHolder2.target;
                dtTickHolder.socket.showWinMessage("");
                dtTickHolder.socket.showLossMessage("");
                // Both the outer and the inner checks need two or more results. The reveal runs at
                // most once per round, because isRevealStarted is set after it.
                if (dtTickHolder.socket.results != null && dtTickHolder.socket.results.size() >= 2 && !dtTickHolder.socket.isRevealStarted) {
                    EvviTixSocket dtSocket2 = dtTickHolder.socket;
                    ArrayList dtResults = dtSocket2.results;
                    if (dtResults != null && dtResults.size() >= 2) {
                        // Pending animation callbacks and running card animations are cancelled,
                        // and scale is reset to 1, so the flip starts from hidden faces with the
                        // backs showing even if an earlier reveal was midway.
                        dtSocket2.animationHandler.removeCallbacksAndMessages(null);
                        View firstCard = dtSocket2.firstCardView;
                        if (firstCard != null) {
                            firstCard.animate().cancel();
                            dtSocket2.firstCardView.setVisibility(View.INVISIBLE);
                            dtSocket2.firstCardView.setScaleX(1.0F);
                        }
                        View secondCard = dtSocket2.secondCardView;
                        if (secondCard != null) {
                            secondCard.animate().cancel();
                            dtSocket2.secondCardView.setVisibility(View.INVISIBLE);
                            dtSocket2.secondCardView.setScaleX(1.0F);
                        }
                        ImageView firstBack = dtSocket2.firstCardBack;
                        if (firstBack != null) {
                            firstBack.setVisibility(View.VISIBLE);
                        }
                        ImageView secondBack = dtSocket2.secondCardBack;
                        if (secondBack != null) {
                            secondBack.setVisibility(View.VISIBLE);
                        }
                        // The first card is flipped with a CardRevealAction of code 2 attached.
                        dtSocket2.flipCard(dtSocket2.firstCardView, false, new CardRevealAction(dtSocket2, 2));
                    }
                    dtTickHolder.socket.isRevealStarted = true;
                }
                break;
            case 7:
                ContextHolder luckHolder = (ContextHolder) owner;
                ((LuckJackpotStatusListener) luckHolder.target).socket.getClass();
                LuckJackpotStatusListener luckTickHolder = (LuckJackpotStatusListener) luckHolder.target;
                luckTickHolder.socket.showWinMessage("");
                luckTickHolder.socket.showLossMessage("");
                // The tile is reset to tile0 on every tick, so the result tile set in onFinish
                // lasts only until this timer ticks again.
                luckTickHolder.socket.resultTileView.setBackground(AppUtils.getDrawableCompat(luckTickHolder.socket.activityContext, R.drawable.tile0));
                if (luckTickHolder.socket.results != null && luckTickHolder.socket.results.size() >= 2 && !luckTickHolder.socket.isRevealStarted) {
                    LuckJackPot_A_Socket luckSocket4 = luckTickHolder.socket;
                    // revealIndex is reset before the RevealTimer starts (600 ms total, 200 ms
                    // interval). isRevealStarted keeps it from being started again on later ticks.
                    luckSocket4.revealIndex = 0;
                    new RevealTimer(luckSocket4, 600L, 200L, 0).start();
                    luckTickHolder.socket.isRevealStarted = true;
                }
                break;
            case 8:
                // Shows the round text plus whole seconds left; for example, 5999 ms gives 5.
                // Unlike onFinish, this line does not check dialog for null before using it.
                RummyBaseDialog rummyBase2 = (RummyBaseDialog) owner;
                ((TextView) rummyBase2.dialog.findViewById(R.id.txt_round)).setText(
                        rummyBase2.context.getString(R.string.round) + millisUntilFinished / 1000L + AppUtils.getStringRes(rummyBase2.context, R.string.second));
                break;
            case 9:
                RummyDialog rummy2 = (RummyDialog) owner;
                // The undo control is hidden on every tick of the pre-round countdown.
                rummy2.game.findViewById(R.id.tv_undo).setVisibility(View.GONE);
                RummyPointSocket rummySocket3 = rummy2.game;
                // It is hidden again in onFinish of the same code.
                rummySocket3.tableIdText.setVisibility(View.VISIBLE);
                // Whole seconds by truncation; for example, 3500 ms reads 3.
                rummySocket3.tableIdText.setText("Round will start in " + millisUntilFinished / 1000L + " second");
                break;
            // Each tick only spins to another image; the final pick and the dice come in onFinish.
            case 10:
                ((SpinningImages) owner).spinRandomImage();
                break;
            default:
                ContextHolder sevenUpHolder2 = (ContextHolder) owner;
                ((GameStateSocketListener) sevenUpHolder2.target).socket.getClass();
                GameStateSocketListener sevenUpTickHolder = (GameStateSocketListener) sevenUpHolder2.target;
                sevenUpTickHolder.socket.showWinMessage("");
                sevenUpTickHolder.socket.showLossMessage("");
                // startReveal runs once per round, on the first tick that sees two or more
                // results.
                if (sevenUpTickHolder.socket.results != null && sevenUpTickHolder.socket.results.size() >= 2 && !sevenUpTickHolder.socket.isRevealStarted) {
                    SevenUp_Socket sevenUpSocket = sevenUpTickHolder.socket;
                    SevenUp_Socket.startReveal(sevenUpSocket);
                    sevenUpTickHolder.socket.isRevealStarted = true;
                }
                break;
        }
    }
}
