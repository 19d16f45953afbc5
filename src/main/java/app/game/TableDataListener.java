package app.game;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

/** socket.io listener for the Teen Patti get-table reply: ContextHolder's default case handles it on the UI thread. */
public final class TableDataListener implements Emitter.Listener {
    public final TeenPattiSocket socket;

    public TableDataListener(TeenPattiSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(-1, this, args));
    }
}
