package app.jobs;

/** Library internal (measurement job service): the callback told when an upload job is done. */
public final class JobServiceHelper {
    public final Object callback;

    public JobServiceHelper(Object callback) {
        this.callback = callback;
    }
}
