/*
 * In mode 2 only, and only once the socket has results, this calls flipCard on the socket's second
 * card view with true; every other case does nothing.
 */
package callbacks;

import com.calvirix.app._EvviTix.EvviTixSocket;

/** After the dragon's card is turned (mode 2), turns the tiger's. */
public final class CardRevealAction implements Runnable {
    public final EvviTixSocket socket;
    public final int mode;

    public CardRevealAction(EvviTixSocket socket, int mode) {
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 2 && socket.results != null) {
            socket.flipCard(socket.secondCardView, true, null);
        }
    }
}
