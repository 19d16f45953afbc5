package com.calvirix.app._ColorPrediction;

import android.view.View;

/**
 * 0: after a result, turns the wheel to the winning number and shows it. 1: once the screen is
 * laid out, the result view starts hidden.
 */
public final class WinningHighlighter implements Runnable {
    public final ColorPrediction3_Socket activity;
    public final int mode;

    public WinningHighlighter(ColorPrediction3_Socket activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            activity.resultLayout.setVisibility(View.GONE);
            return;
        }
        if (activity.isFinishing() || activity.winningNumber == null) {
            return;
        }
        ColorPrediction3_Socket.rotateWheel(activity);
    }
}
