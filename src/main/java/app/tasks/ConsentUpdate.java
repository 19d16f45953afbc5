package app.tasks;

/** Library internal (measurement): a consent setting to apply (a value) or clear (null). */
public final class ConsentUpdate {
    public final UserPropertyRequest request;

    public ConsentUpdate(UserPropertyRequest request) {
        this.request = request;
    }
}
