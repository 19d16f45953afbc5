package com.calvirix.app._ColorPrediction;

import app.tasks.ResponseTask;

import io.socket.emitter.Emitter;

/**
 * color_prediction_3min_status: each round status goes to the UI thread as ResponseTask kind 23.
 */
public final class ColorPrediction3SocketListener implements Emitter.Listener {
    public final ColorPrediction3_Socket socket;

    public ColorPrediction3SocketListener(ColorPrediction3_Socket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 23));
    }
}
