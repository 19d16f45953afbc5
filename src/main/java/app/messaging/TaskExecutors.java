package app.messaging;

import java.util.concurrent.Executor;

/** Library internal (cloud messaging): runs task listeners on the calling thread. */
public final class TaskExecutors {
    public static final Executor executor = Runnable::run;

    private TaskExecutors() {
    }
}
