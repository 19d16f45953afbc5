package evvitix.callbacks;

import io.socket.emitter.Emitter;

import com.calvirix.app._EvviTix.EvviTixSocket;

/** Hands a socket event of EvviTixSocket to the UI thread, where ContextHolder code 1 handles it. */
public final class EvviTixConnectErrorListener implements Emitter.Listener {
    public final EvviTixSocket socket;

    public EvviTixConnectErrorListener(EvviTixSocket socket) {
        this.socket = socket;
    }

    @Override
    public void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(1, this, args));
    }
}
