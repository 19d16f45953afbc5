/*
 * Reveals the socket's result cards in order as a CountDownTimer runs, with the socket's
 * revealIndex as the cursor it shares with the activity.
 */
package com.calvirix.app._LuckJackpot;

import android.os.CountDownTimer;

/** Mode 0: turns the drawn hand's cards over one per tick. */
public final class RevealTimer extends CountDownTimer {
    public final LuckJackPot_A_Socket socket;
    public final int mode;

    public RevealTimer(LuckJackPot_A_Socket socket, long millisInFuture, long countDownInterval, int mode) {
        super(millisInFuture, countDownInterval);
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (socket.revealIndex < socket.results.size()) {
            socket.showCard(socket.revealIndex, (String) socket.results.get(socket.revealIndex));
            socket.revealIndex++;
        }
    }

    @Override
    public void onFinish() {
        // Cards the ticks did not reach are shown at once; each pass moves revealIndex up, so the
        // loop ends.
        while (socket.revealIndex < socket.results.size()) {
            onTick(0);
        }
    }
}
