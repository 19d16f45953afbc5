package com.calvirix.app._LuckJackpot;

import io.socket.emitter.Emitter;

import evvitix.callbacks.ContextHolder;

/** Hands a socket event of LuckJackPot_A_Socket to the UI thread, where ContextHolder code 6 handles it. */
public final class LuckJackpotStatusListener implements Emitter.Listener {
    public final LuckJackPot_A_Socket socket;

    public LuckJackpotStatusListener(LuckJackPot_A_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(6, this, args));
    }
}
