/*
 * Runs after a result countdown. It reaches the EvviTixSocket through the timer's owner
 * ContextHolder and that holder's EvviTixStatusListener target, then shows the current user's win
 * or loss message. A user with no bets gets neither message.
 */
package runnables;

import app.game.timer.GameCountdownTimer;
import app.game.timer.SessionManager;

import com.calvirix.app._EvviTix.EvviTixSocket;

import evvitix.callbacks.ContextHolder;
import evvitix.callbacks.EvviTixStatusListener;

/** Shows the Dragon Tiger outcome (mode 7) a moment after the result timer ends. */
public final class DelayedResultTask implements Runnable {
    public final int mode;
    public final boolean won;
    public final GameCountdownTimer timer;

    public DelayedResultTask(int mode, boolean won, GameCountdownTimer timer) {
        this.mode = mode;
        this.won = won;
        this.timer = timer;
    }

    @Override
    public void run() {
        // Requires timer.owner to be a ContextHolder whose target is an EvviTixStatusListener;
        // otherwise these casts throw ClassCastException.
        EvviTixSocket socket = ((EvviTixStatusListener) ((ContextHolder) timer.owner).target).socket;
        // An empty myBets list skips both messages.
        if (socket.myBets.isEmpty()) {
            return;
        }
        if (won) {
            socket.showWinMessage(SessionManager.getUserId());
        } else {
            socket.showLossMessage(SessionManager.getUserId());
        }
    }
}
