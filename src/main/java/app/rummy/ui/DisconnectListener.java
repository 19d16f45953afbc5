/*
 * Socket event listener that logs a check message, then posts the event arguments to the
 * RummyPointSocket UI thread inside a ContextHolder tagged 25.
 */
package app.rummy.ui;

import android.util.Log;

import com.calvirix.app._Rummy.RummyPointSocket;

import evvitix.callbacks.ContextHolder;

import io.socket.emitter.Emitter;

public final class DisconnectListener implements Emitter.Listener {
    public final RummyPointSocket socket;

    public DisconnectListener(RummyPointSocket rummyPointSocket) {
        this.socket = rummyPointSocket;
    }

    @Override // io.socket.emitter.Emitter.Listener
    public final void call(Object... args) {
        Log.e("RES_CHECK", "5");
        this.socket.runOnUiThread(new ContextHolder(25, this, args));
    }
}
