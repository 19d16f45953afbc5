package app.tasks;

/** Library internal (measurement): a user property to set (a value) or remove (null). */
public final class UserPropertyRequest {
    public final String name;
    private final Object value;

    public UserPropertyRequest(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
