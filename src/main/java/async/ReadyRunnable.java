/*
 * Runs a DeferredTask with its CallbackHandler, then counts down the CountDownLatch kept in the
 * handler's delegate, so a thread waiting on that latch goes on once the task has run.
 */
package async;

import app.callback.CallbackHandler;

import executor.DeferredTask;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

/** Library internal: runs a deferred task for its handler, then opens the handler's latch. */
public final class ReadyRunnable implements Callable {
    public final int kind;
    public final CallbackHandler handler;
    public final DeferredTask task;

    public ReadyRunnable(int kind, CallbackHandler handler, DeferredTask task) {
        this.kind = kind;
        this.handler = handler;
        this.task = task;
    }

    @Override
    public Object call() {
        // The countdown sits in finally so the waiter is released even if the task throws; the
        // exception still leaves call().
        try {
            task.run(handler);
        } finally {
            ((CountDownLatch) handler.delegate).countDown();
        }
        return null;
    }
}
