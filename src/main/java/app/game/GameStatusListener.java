/*
 * Receives a Teen Patti game-status event from socket.io. EventDispatchRunnable then passes the
 * first argument, as text, to the screen's updateGameState.
 */
package app.game;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

import io.socket.emitter.Emitter;

public final class GameStatusListener implements Emitter.Listener {
    public final TeenPattiSocket socket;
    public GameStatusListener(TeenPattiSocket socket) {
        this.socket = socket;
    }

    @Override
    public final void call(Object... args) {
        // Forwards all arguments to the UI thread, with selector 3.
        socket.runOnUiThread(new EventDispatchRunnable(this, args, 3));
    }

}
