/*
 * Socket event listener that passes its arguments unchanged to the RummyPointSocket UI thread,
 * wrapped in a ContextHolder tagged 23.
 */
package rummy;

import com.calvirix.app._Rummy.RummyPointSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

public final class ConnectListener implements Emitter.Listener {
    public final RummyPointSocket socket;

    public ConnectListener(RummyPointSocket rummyPointSocket) {
        this.socket = rummyPointSocket;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        this.socket.runOnUiThread(new ContextHolder(23, this, args));
    }
}
