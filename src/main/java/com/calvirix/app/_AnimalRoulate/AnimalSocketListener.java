package com.calvirix.app._AnimalRoulate;

import io.socket.emitter.Emitter;

import app.tasks.ResponseTask;

/** Hands a socket event of AnimalRoulette_Socket to the UI thread, where ResponseTask kind 12 handles it. */
public final class AnimalSocketListener implements Emitter.Listener {
    public final AnimalRoulette_Socket socket;

    public AnimalSocketListener(AnimalRoulette_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 12));
    }
}
