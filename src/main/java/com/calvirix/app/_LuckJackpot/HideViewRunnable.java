package com.calvirix.app._LuckJackpot;

import android.view.View;

/** Mode 0: hides the countdown badge a moment after it showed. */
public final class HideViewRunnable implements Runnable {
    public final LuckJackPot_A_Socket socket;
    public final int mode;

    public HideViewRunnable(LuckJackPot_A_Socket socket, int mode) {
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public void run() {
        socket.countdownImage.setVisibility(View.GONE);
    }
}
