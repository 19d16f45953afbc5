/*
 * Socket event listener that does no work on the socket thread. It posts the event arguments to
 * the RummyPointSocket UI thread in a ContextHolder tagged 13.
 */
package rummy;

import com.calvirix.app._Rummy.RummyPointSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

public final class DeclareBackListener implements Emitter.Listener {
    public final RummyPointSocket socket;

    public DeclareBackListener(RummyPointSocket rummyPointSocket) {
        this.socket = rummyPointSocket;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        this.socket.runOnUiThread(new ContextHolder(13, this, args));
    }
}
