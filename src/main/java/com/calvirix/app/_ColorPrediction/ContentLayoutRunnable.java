package com.calvirix.app._ColorPrediction;

import android.view.View;

/**
 * Once the vertical screen is laid out, the loading cover goes until a round is known.
 */
public final class ContentLayoutRunnable implements Runnable {
    public final ColorPrediction_Vertical_Socket activity;
    public final int mode;

    public ContentLayoutRunnable(ColorPrediction_Vertical_Socket activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        activity.loadingOverlay.setVisibility(View.GONE);
    }
}
