/*
 * Drives one of five timed behaviours on the rummy table screen, chosen by mode: the round-start
 * countdown text (0), the declare-button countdown (1), the player's turn timer with progress bar
 * and vibration (2), a deal animation that adds one card per tick (3), and a per-tick card flip
 * for any other mode. Every tick and the finish write straight into fields of the shared
 * RummyPointSocket, such as timerProgress, timerCount and cardCount, so this timer and that screen
 * keep one state between them. Modes 3 and above walk allCards by cardCount, one card per tick. On
 * finish, those modes post a SocketActionRunnable after 500 ms instead of acting at once.
 */
package app.rummy.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import app.game.timer.AppUtils;

import com.calvirix.app.R;
import com.calvirix.app._AnimalRoulate.NoOpAnimationListener;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;

import evvitix.callbacks.SocketActionRunnable;

public final class RummyStepTimer extends CountDownTimer {

    // Selects which countdown of the table this timer drives.
    public final int mode;
    /**
     * Screen whose views and fields both callbacks read and change.
     */
    public final RummyPointSocket socket;

    public RummyStepTimer(RummyPointSocket socket, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.mode = mode;
        this.socket = socket;
    }

    @Override
    public final void onFinish() {
        // Each branch mostly undoes what the matching onTick branch set up.
        switch (this.mode) {
            case 0:
                // Hides the countdown text that mode 0 ticks made visible.
                this.socket.tableIdText.setVisibility(View.GONE);
                return;
            case 1:
                // Clears the flag that every mode 1 tick sets, so it is true only while the
                // countdown runs.
                this.socket.isDeclareTimerActive = false;
                return;
            case 2:
                this.socket.messageText.setVisibility(View.INVISIBLE);
                // Resets timerProgress and timerCount to 0, so the next turn's first tick vibrates
                // again and its bar starts from empty; seat1TimerStarted becomes true, the
                // opposite of what each tick writes.
                this.socket.onTurnTimerFinish();
                this.socket.timerProgress = 0;
                this.socket.seat1Bar.setProgress(100);
                this.socket.seat1Bar.setProgress(0);
                this.socket.timerCount = 0;
                this.socket.resetHand.setVisibility(View.GONE);
                this.socket.seat1TimerStarted = true;
                this.socket.statusText.setVisibility(View.GONE);
                return;
            case 3:
                // The post goes to a Handler on the calling thread; codes 10 and 11 choose the
                // follow-up step that SocketActionRunnable runs.
                new Handler().postDelayed(new SocketActionRunnable(this, 10), 500);
                return;
            default:
                new Handler().postDelayed(new SocketActionRunnable(this, 11), 500);
                return;
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int mode = this.mode;
        RummyPointSocket roomOne3PlayerTarget = this.socket;
        switch (mode) {
            case 0:
                roomOne3PlayerTarget.isGameOver = true;
                roomOne3PlayerTarget.tableIdText.setVisibility(View.VISIBLE);
                // Seconds come from integer division, so 4999 ms left shows as 4.
                roomOne3PlayerTarget.tableIdText.setText("Round will start in " + (millisUntilFinished / 1000) + " second");
                return;
            case 1:
                // With declareLabel "Declare" and 7400 ms left the button reads "Declare 7"; the
                // tag keeps the bare label while the text changes.
                String label = roomOne3PlayerTarget.declareLabel + " " + (millisUntilFinished / 1000);
                roomOne3PlayerTarget.declareButton.setText(label);
                roomOne3PlayerTarget.declareButton.setTag(roomOne3PlayerTarget.declareLabel);
                roomOne3PlayerTarget.isDeclareTimerActive = true;
                return;
            case 2:
                roomOne3PlayerTarget.messageText.setVisibility(View.INVISIBLE);
                roomOne3PlayerTarget.resetHand.setVisibility(View.VISIBLE);
                roomOne3PlayerTarget.seat1TimerStarted = false;
                roomOne3PlayerTarget.statusText.setText("" + (millisUntilFinished / 1000));
                roomOne3PlayerTarget.statusText.setVisibility(View.VISIBLE);
                // Vibrates only on the first tick of a turn (timerProgress still 0), and only when
                // the stored "isvibrateon" value is "1", which is also the default when the key is
                // missing. Calling cancel first stops any vibration already running.
                if (roomOne3PlayerTarget.timerProgress == 0 && roomOne3PlayerTarget.getSharedPreferences("Login_data", 0).getString("isvibrateon", "1").equals("1")) {
                    Vibrator vibrator = (Vibrator) roomOne3PlayerTarget.getSystemService(Context.VIBRATOR_SERVICE);
                    VibrationEffect effect = VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE);
                    vibrator.cancel();
                    vibrator.vibrate(effect);
                }
                // timerProgress counts ticks and is compared with half the turn time in whole
                // seconds, so the split assumes one-second ticks.
                roomOne3PlayerTarget.timerProgress++;
                // Second half of the turn time: the bar turns red.
                if (roomOne3PlayerTarget.timerProgress >= (roomOne3PlayerTarget.turnTimeoutMs / 2) / 1000) {
                    // Only the tick that lands exactly on the midpoint restarts timerCount, so the
                    // red phase starts from an empty bar.
                    if ((roomOne3PlayerTarget.turnTimeoutMs / 2) / 1000 == roomOne3PlayerTarget.timerProgress) {
                        roomOne3PlayerTarget.timerCount = 0;
                        roomOne3PlayerTarget.seat1Bar.setProgress(1);
                    }
                    roomOne3PlayerTarget.timerCount++;
                    roomOne3PlayerTarget.seat1Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    roomOne3PlayerTarget.seat1Bar.setProgress(roomOne3PlayerTarget.timerCount * 2);
                    // Called on every tick of the red phase.
                    roomOne3PlayerTarget.playBackgroundMusic();
                    return;
                }
                roomOne3PlayerTarget.timerCount++;
                roomOne3PlayerTarget.seat1Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                roomOne3PlayerTarget.seat1Bar.setProgress(roomOne3PlayerTarget.timerCount * 2);
                return;
            case 3:
                // Moves cornerImage toward the last card in handLayout, then adds the next card
                // from allCards to the hand.
                Log.e("RES_CHECK", "startGameCardDrawnAnimation");
                roomOne3PlayerTarget.cornerImage.setVisibility(View.VISIBLE);
                int[] stockLocation = new int[2];
                roomOne3PlayerTarget.stockImage.getLocationOnScreen(stockLocation);
                // When handLayout has no children, the view found by R.id.handLayout becomes the
                // target.
                View lastViewInLayout = roomOne3PlayerTarget.handLayout.getChildCount() > 0 ? roomOne3PlayerTarget.handLayout.getChildAt(roomOne3PlayerTarget.handLayout.getChildCount() - 1) : roomOne3PlayerTarget.findViewById(R.id.handLayout);
                View view = lastViewInLayout;
                int[] cornerLocation = new int[2];
                int[] handLocation = new int[2];
                roomOne3PlayerTarget.cornerImage.getLocationOnScreen(cornerLocation);
                roomOne3PlayerTarget.handLayout.getLocationOnScreen(handLocation);
                int[] startLocation = new int[2];
                int[] targetLocation = new int[2];
                roomOne3PlayerTarget.cornerImage.getLocationOnScreen(startLocation);
                // With a null target, targetLocation stays {0, 0}.
                if (view != null) {
                    view.getLocationOnScreen(targetLocation);
                }
                // When cornerImage's on-screen x is below 2, the tick does nothing, so cardCount
                // does not advance.
                if (startLocation[0] >= 2) {
                    int deltaX = targetLocation[0] - startLocation[0];
                    // The x offset comes from the target card, the y offset from handLayout
                    // itself. Corner at (300, 100), last card at x 500 and hand at y 800 give a
                    // move of (200, 750), since 50 px is added to y below.
                    int deltaY = handLocation[1] - cornerLocation[1];
                    AppUtils.logError("Rummy5Player", "finalwidht : " + deltaX + " / " + "toyDelta : " + (handLocation[1] - cornerLocation[1]));
                    float toX = deltaX;
                    float toY = deltaY + 50;
                    Animation translateAnimation = new TranslateAnimation(0, toX, 0, toY);
                    translateAnimation.setInterpolator(new DecelerateInterpolator());
                    translateAnimation.setRepeatMode(0);
                    translateAnimation.setDuration(100);
                    // Fill-after keeps the image at the end point of the 100 ms move.
                    translateAnimation.setFillAfter(true);
                    translateAnimation.setAnimationListener(new NoOpAnimationListener(roomOne3PlayerTarget, 4));
                    roomOne3PlayerTarget.cornerImage.startAnimation(translateAnimation);
                    try {
                        // cardCount advances only when the card is added; once cardCount passes
                        // the end of allCards, the exception ends the tick without moving on.
                        roomOne3PlayerTarget.addCardView(roomOne3PlayerTarget.cardCount, ((CardModel) roomOne3PlayerTarget.allCards.get(roomOne3PlayerTarget.cardCount)).Image);
                        roomOne3PlayerTarget.cardCount++;
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                } else {
                    return;
                }
            default:
                try {
                    Log.e("RES_CHECK", "AllCardFlipAnimation");
                    // Unlike mode 3, cardCount advances even when the flip throws.
                    RummyPointSocket.animateCardAt(roomOne3PlayerTarget, ((CardModel) roomOne3PlayerTarget.allCards.get(roomOne3PlayerTarget.cardCount)).Image, roomOne3PlayerTarget.cardCount);
                } catch (Exception ignored) {
                }
                roomOne3PlayerTarget.cardCount++;
                return;
        }
    }
}
