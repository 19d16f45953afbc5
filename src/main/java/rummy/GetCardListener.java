/*
 * Socket.IO listener that hands each event's arguments to the table screen's UI thread in a
 * ContextHolder with code 16.
 */
package rummy;

import com.calvirix.app._Rummy.RummyPointSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

public final class GetCardListener implements Emitter.Listener {
    public final RummyPointSocket socket;

    public GetCardListener(RummyPointSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        socket.runOnUiThread(new ContextHolder(16, this, args));
    }
}
