/*
 * Reveals the result on the 3-minute screen when the wheel animation ends, by writing the winning
 * number into the result view and making it visible. Start and repeat do nothing.
 */
package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.view.animation.Animation;

/**
 * When the wheel stops, the winning number shows in the result view.
 */
public final class WheelAnimationListener implements Animation.AnimationListener {
    public final ColorPrediction3_Socket activity;
    public final int mode;

    public WheelAnimationListener(ColorPrediction3_Socket activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // winningNumber is read when the spin ends, so the value held by the activity at that
        // moment is the one shown.
        activity.resultTv.setText("Result " + activity.winningNumber);
        activity.resultLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
