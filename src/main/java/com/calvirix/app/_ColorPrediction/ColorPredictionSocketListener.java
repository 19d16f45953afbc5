package com.calvirix.app._ColorPrediction;

import app.tasks.ResponseTask;

import io.socket.emitter.Emitter;

/**
 * color_prediction_3min_status for ColorPrediction_Socket: each event goes to the UI thread as ResponseTask kind 25.
 */
public final class ColorPredictionSocketListener implements Emitter.Listener {
    public final ColorPrediction_Socket socket;

    public ColorPredictionSocketListener(ColorPrediction_Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 25));
    }
}
