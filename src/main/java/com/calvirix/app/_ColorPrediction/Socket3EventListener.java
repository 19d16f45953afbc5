package com.calvirix.app._ColorPrediction;

import app.tasks.ResponseTask;

import io.socket.emitter.Emitter;

/**
 * color_prediction_3min_timer: each tick goes to the UI thread as ResponseTask kind 22.
 */
public final class Socket3EventListener implements Emitter.Listener {
    public final ColorPrediction3_Socket socket;

    public Socket3EventListener(ColorPrediction3_Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 22));
    }
}
