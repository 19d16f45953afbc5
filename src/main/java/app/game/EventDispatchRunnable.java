package app.game;

/** Hands a Teen Patti game-status event to the screen on the UI thread. */
public final class EventDispatchRunnable implements Runnable {
    public final GameStatusListener listener;
    public final Object[] args;
    public final int selector;

    public EventDispatchRunnable(GameStatusListener listener, Object[] args, int selector) {
        this.listener = listener;
        this.args = args;
        this.selector = selector;
    }

    @Override
    public final void run() {
        listener.socket.updateGameState(String.valueOf(args[0]));
    }
}
