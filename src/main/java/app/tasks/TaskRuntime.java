package app.tasks;

/** Library internal (measurement): the runtime that owns the logger. */
public final class TaskRuntime {
    public final TaskLogger logger = new TaskLogger();

    public static void checkInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
