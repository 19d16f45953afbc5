package app.dispatch;

/** Library internal: a result to dispatch, status 0 with a value or another status for a failure. */
public final class DispatchResult {
    public final int status;
    public final Object value;

    public DispatchResult(int status, Object value) {
        this.status = status;
        this.value = value;
    }
}
