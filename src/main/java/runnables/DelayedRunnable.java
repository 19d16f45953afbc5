package runnables;

import app.tip.FontRequest;
import cam16.FontCallback;

/** Library internal: tells a font callback, on the handler's thread, that its request failed with a status. */
public final class DelayedRunnable implements Runnable {
    public final Object host;
    public final FontRequest callback;
    public final int status;
    public final int kind;

    public DelayedRunnable(Object host, FontRequest callback, int status, int kind) {
        this.host = host;
        this.callback = callback;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (callback.listener != null) {
            ((FontCallback) callback.listener).onFontRequestFailed(status);
        }
    }
}
