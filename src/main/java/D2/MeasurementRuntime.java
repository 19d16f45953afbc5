package D2;

import java.util.concurrent.Executor;

/** Library internal (measurement): the measurement runtime, whose scheduler runs its work. */
public final class MeasurementRuntime {
    private final Scheduler scheduler;

    public MeasurementRuntime(Executor executor) {
        this.scheduler = new Scheduler(executor);
    }

    public Scheduler scheduler() {
        return scheduler;
    }

    /** Runs the runtime's work on its executor. */
    public static final class Scheduler {
        private final Executor executor;

        public Scheduler(Executor executor) {
            this.executor = executor;
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
