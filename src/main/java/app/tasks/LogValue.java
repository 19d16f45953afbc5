package app.tasks;

/** Library internal (measurement): a value handed to an event logger. */
public final class LogValue {
    public final String value;

    public LogValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
