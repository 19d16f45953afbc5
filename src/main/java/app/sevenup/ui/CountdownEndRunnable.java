package app.sevenup.ui;

import com.calvirix.app._SevenUpGames.SevenUp_Socket;

/** Mode 0: a moment after the Seven Up countdown ends, closes bets and starts the result. */
public final class CountdownEndRunnable implements Runnable {
    public final SevenUp_Socket socket;
    public final int mode;

    public CountdownEndRunnable(SevenUp_Socket socket, int mode) {
        this.socket = socket;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 0) {
            socket.onCountdownEnd();
        }
    }
}
