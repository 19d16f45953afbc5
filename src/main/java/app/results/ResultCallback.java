package app.results;

/** Library internal: receives the result of a task posted back to its handler. */
public interface ResultCallback {
    void onResult(Object result);
}
