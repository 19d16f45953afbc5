package com.calvirix.app._AnimalRoulate;

import io.socket.emitter.Emitter;

import app.tasks.ResponseTask;

/** Hands a socket event of AnimalRoulette_Socket to the UI thread, where ResponseTask kind 11 handles it. */
public final class AnimalTimerListener implements Emitter.Listener {
    public final AnimalRoulette_Socket socket;

    public AnimalTimerListener(AnimalRoulette_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ResponseTask(this, args, 11));
    }
}
