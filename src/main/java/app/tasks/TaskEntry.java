package app.tasks;

/** Library internal (measurement): a queued task a role-15 MultiHandler carries. */
public final class TaskEntry {
    public final Runnable task;

    public TaskEntry(Runnable task) {
        this.task = task;
    }
}
