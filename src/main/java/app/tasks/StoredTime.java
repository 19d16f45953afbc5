package app.tasks;

/** Library internal (measurement): one stored time in milliseconds, 0 until set. */
public final class StoredTime {
    private long value;

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
