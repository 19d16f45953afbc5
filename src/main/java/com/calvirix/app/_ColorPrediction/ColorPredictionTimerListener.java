package com.calvirix.app._ColorPrediction;

import app.tasks.ResponseTask;

import io.socket.emitter.Emitter;

/**
 * color_prediction_3min_timer for ColorPrediction_Socket: each event goes to the UI thread as ResponseTask kind 24.
 */
public final class ColorPredictionTimerListener implements Emitter.Listener {
    public final ColorPrediction_Socket socket;

    public ColorPredictionTimerListener(ColorPrediction_Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 24));
    }
}
