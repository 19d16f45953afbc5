package app.tasks;

import java.util.ArrayDeque;
import java.util.Queue;

/** Library internal (measurement): work queued for the measurement worker, run by flush(). */
public final class TaskQueue {
    public final Queue<Runnable> pending = new ArrayDeque<>();

    public synchronized void flush() {
        Runnable task;
        while ((task = pending.poll()) != null) {
            task.run();
        }
    }
}
