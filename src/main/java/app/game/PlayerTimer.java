/*
 * A countdown timer whose step value picks what its ticks and finish do. Steps 1 to 5 drive one
 * seat's turn bar and layout. Step 6 shows the start overlay and emits start-game when it ends.
 * Step 0 does nothing. Any other step does nothing on tick and sends choice reply "2" when it
 * finishes. All seat timers share socket.tickCount, so they rely on only one seat's timer running
 * at a time, and ActionClickListener's pack action cancels them and marks them done.
 */
package app.game;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;

import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

public final class PlayerTimer extends CountDownTimer {
    // 1-5: turn timer of the player seat, 6: game start countdown, other: choice timeout
    public final int step;
    public final TeenPattiSocket socket;
    public PlayerTimer(TeenPattiSocket socket, long millisInFuture, long countDownInterval, int step) {
        super(millisInFuture, countDownInterval);
        this.step = step;
        this.socket = socket;
    }

    @Override
    public final void onFinish() {
        int step = this.step;
        TeenPattiSocket socket = this.socket;
        switch (step) {
            case 0:
                return;
            case 1:
                // Finishing resets the shared tick counter, leaves the bar at 0, hides the seat's
                // timer layout and marks that seat's timer done.
                socket.tickCount = 0;
                socket.timerBar1.setProgress(100);
                socket.timerBar1.setProgress(0);
                socket.timerLayout1.setVisibility(View.GONE);
                socket.timerDone1 = true;
                return;
            case 2:
                socket.timerDone2 = true;
                socket.tickCount = 0;
                socket.timerBar2.setProgress(100);
                socket.timerBar2.setProgress(0);
                socket.timerLayout2.setVisibility(View.GONE);
                return;
            case 3:
                socket.timerDone3 = true;
                socket.tickCount = 0;
                socket.timerBar3.setProgress(100);
                socket.timerBar3.setProgress(0);
                socket.timerLayout3.setVisibility(View.GONE);
                return;
            case 4:
                socket.timerLayout4.setVisibility(View.GONE);
                socket.timerDone4 = true;
                socket.tickCount = 0;
                socket.timerBar4.setProgress(100);
                socket.timerBar4.setProgress(0);
                return;
            case 5:
                socket.timerLayout5.setVisibility(View.GONE);
                socket.timerDone5 = true;
                socket.tickCount = 0;
                socket.timerBar5.setProgress(100);
                socket.timerBar5.setProgress(0);
                return;
            case 6:
                socket.startOverlay.setVisibility(View.GONE);
                socket.startCountdown.setVisibility(View.GONE);
                // This is the same event that ActionClickListener code 9 emits by hand.
                socket.ioSocket.emit("start-game", socket.gameRequest);
                Log.e("RES_CHECK", "EMIT-start-game");
                return;
            default:
        }
        // Only steps outside 0 to 6, such as 7, reach this point. They send reply "2" after the
        // timeout, hide the choice layout and clear choiceMade so a later choice starts fresh.
        TeenPattiSocket.sendChoice(socket, socket.choiceData, "2");
        socket.choiceLayout.setVisibility(View.GONE);
        socket.choiceMade = false;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        int step = this.step;
        TeenPattiSocket socket = this.socket;
        switch (step) {
            case 1:
                socket.timerLayout1.setVisibility(View.VISIBLE);
                socket.timerDone1 = false;
                // Each tick adds one to the shared counter. Bars 1 and 2 move 2 units per tick,
                // while bars 3 to 5 move 1.
                socket.tickCount += 1;
                socket.timerBar1.setProgress(socket.tickCount * 2);
                int turnTime = socket.turnTimeMillis;
                // The limit is half the turn time, in whole seconds. For example, turnTimeMillis
                // 30000 gives 15 ticks. Integer division means 1999 gives 0, so the very first
                // tick already meets the limit.
                if (socket.tickCount >= (turnTime / 2) / 1000) {
                    socket.tickCount = 0;
                    // At the limit the counter restarts and the bar drops to 1 in red while the
                    // countdown sound plays. The counter can reach the limit again later in the
                    // same turn.
                    socket.timerBar1.setProgress(1);
                    // The bar turns red; this class never puts the tint
                    // back.
                    socket.timerBar1.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    socket.playSound(R.raw.countdown);
                    return;
                }
                return;
            case 2:
                socket.timerLayout2.setVisibility(View.VISIBLE);
                socket.timerDone2 = false;
                socket.tickCount = socket.tickCount + 1;
                socket.timerBar2.setProgress(socket.tickCount * 2);
                int turnTime2 = socket.turnTimeMillis;
                int halfTime2 = turnTime2 / 2;
                int limit2 = halfTime2 / 1000;
                if (socket.tickCount >= limit2) {
                    socket.tickCount = 0;
                    socket.timerBar2.setProgress(1);
                    socket.timerBar2.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    socket.playSound(R.raw.countdown);
                    return;
                }
                return;
            case 3:
                socket.timerLayout3.setVisibility(View.VISIBLE);
                socket.timerDone3 = false;
                socket.tickCount = socket.tickCount + 1;
                socket.timerBar3.setProgress(socket.tickCount * 1);
                int turnTime3 = socket.turnTimeMillis;
                int halfTime3 = turnTime3 / 2;
                if (socket.tickCount >= (halfTime3 / 1000)) {
                    socket.tickCount = 0;
                    socket.timerBar3.setProgress(1);
                    socket.timerBar3.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    socket.playSound(R.raw.countdown);
                    return;
                }
                return;
            case 4:
                socket.timerLayout4.setVisibility(View.VISIBLE);
                socket.timerDone4 = false;
                socket.tickCount = socket.tickCount + 1;
                socket.timerBar4.setProgress(socket.tickCount * 1);
                int turnTime4 = socket.turnTimeMillis;
                int halfTime4 = turnTime4 / 2;
                if (socket.tickCount >= (halfTime4 / 1000)) {
                    socket.tickCount = 0;
                    socket.timerBar4.setProgress(1);
                    socket.timerBar4.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    socket.playSound(R.raw.countdown);
                    return;
                }
                return;
            case 5:
                socket.timerLayout5.setVisibility(View.VISIBLE);
                socket.timerDone5 = false;
                socket.tickCount = socket.tickCount + 1;
                socket.timerBar5.setProgress(socket.tickCount * 1);
                int turnTime5 = socket.turnTimeMillis;
                int halfTime5 = turnTime5 / 2;
                if (socket.tickCount >= (halfTime5 / 1000)) {
                    socket.tickCount = 0;
                    socket.timerBar5.setProgress(1);
                    socket.timerBar5.setProgressTintList(ColorStateList.valueOf(Color.RED));
                    socket.playSound(R.raw.countdown);
                    return;
                }
                return;
            case 6:
                // Each tick of the start countdown keeps the overlay and countdown view shown,
                // until onFinish hides them.
                socket.startOverlay.setVisibility(View.VISIBLE);
                socket.startCountdown.setVisibility(View.VISIBLE);
                return;
            default:

        }

    }
}
