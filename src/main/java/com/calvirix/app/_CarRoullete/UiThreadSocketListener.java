package com.calvirix.app._CarRoullete;

import io.socket.emitter.Emitter;

import app.tasks.ResponseTask;

/** Hands a socket event of CarRoullete_Socket to the UI thread, where ResponseTask kind 16 handles it. */
public final class UiThreadSocketListener implements Emitter.Listener {
    public final CarRoullete_Socket socket;

    public UiThreadSocketListener(CarRoullete_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 16));
    }
}
