package com.calvirix.app._ColorPrediction;

import app.tasks.ResponseTask;

import io.socket.emitter.Emitter;

/**
 * color_prediction_3min_status for ColorPrediction1_Socket: each event goes to the UI thread as ResponseTask kind 21.
 */
public final class Socket1EventListener implements Emitter.Listener {
    public final ColorPrediction1_Socket socket;

    public Socket1EventListener(ColorPrediction1_Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 21));
    }
}
