/*
 * Adapts one of three targets to Executor, and the kind fixed at construction decides how the
 * target is cast. MainDispatcher builds kind 0 over itself so that its main-looper Handler can act
 * as an Executor.
 */
package app.threading;

import D2.MeasurementRuntime;

import P1.SafeLoggingRunnable;

import java.util.concurrent.Executor;

public final class ExecutorAdapter implements Executor {
    public final int kind;
    public final Object target;

    public ExecutorAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind 0 posts to the main thread, kind 1 wraps the runnable for the target executor, any other kind hands it to the target's scheduler
    @Override
    public final void execute(Runnable runnable) {
        // A target that does not match its kind fails with ClassCastException on the first
        // execute, not when the adapter is constructed.
        switch (this.kind) {
            case 0:
                ((MainDispatcher) this.target).mainHandler.post(runnable);
                return;
            case 1:
                ((Executor) this.target).execute(new SafeLoggingRunnable(runnable));
                return;
            default:
                ((MeasurementRuntime) this.target).scheduler().execute(runnable);
                return;
        }
    }
}
