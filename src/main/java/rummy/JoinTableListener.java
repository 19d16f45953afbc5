/*
 * Socket.IO listener that passes each event's arguments, inside a ContextHolder with code 19, to
 * the table screen's UI thread.
 */
package rummy;

import com.calvirix.app._Rummy.RummyPointSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

public final class JoinTableListener implements Emitter.Listener {
    public final RummyPointSocket socket;

    public JoinTableListener(RummyPointSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(19, this, args));
    }
}
