package app.tasks;

/** Library internal (measurement): a value handed to a logger. */
public final class LogParam {
    public final Object value;

    public LogParam(Object value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
