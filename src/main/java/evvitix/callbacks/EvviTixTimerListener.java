package evvitix.callbacks;

import io.socket.emitter.Emitter;

import com.calvirix.app._EvviTix.EvviTixSocket;

/** Hands a socket event of EvviTixSocket to the UI thread, where ContextHolder code 3 handles it. */
public final class EvviTixTimerListener implements Emitter.Listener {
    public final EvviTixSocket socket;

    public EvviTixTimerListener(EvviTixSocket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(3, this, args));
    }
}
