package com.calvirix.app._LuckJackpot;

import io.socket.emitter.Emitter;

import evvitix.callbacks.ContextHolder;

/** Hands a socket event of LuckJackPot_A_Socket to the UI thread, where ContextHolder code 5 handles it. */
public final class LuckJackpotTimerListener implements Emitter.Listener {
    public final LuckJackPot_A_Socket socket;

    public LuckJackpotTimerListener(LuckJackPot_A_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(5, this, args));
    }
}
