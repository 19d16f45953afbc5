package app.sevenup.ui;

import io.socket.emitter.Emitter;

import com.calvirix.app._SevenUpGames.SevenUp_Socket;

/** Hands a socket event of SevenUp_Socket to the UI thread, where ContextHolder code 26 handles it. */
public final class SevenUpTimerListener implements Emitter.Listener {
    public final SevenUp_Socket socket;

    public SevenUpTimerListener(SevenUp_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new evvitix.callbacks.ContextHolder(26, this, args));
    }
}
