package P1;

import android.util.Log;

/** Library internal (datatransport's safe logging executor): runs a task and logs what it throws instead of crashing. */
public final class SafeLoggingRunnable implements Runnable {
    public final Runnable delegate;

    public SafeLoggingRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        try {
            delegate.run();
        } catch (Exception e) {
            Log.e("Executor", "Background execution failure.", e);
        }
    }
}
