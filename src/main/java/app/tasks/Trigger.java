package app.tasks;

/** Library internal (measurement): a trigger URI waiting to be registered. */
public final class Trigger {
    public final String uri;
    public int source;
    public long timestamp;

    public Trigger(String uri) {
        this.uri = uri;
    }
}
