package app.referrer;

/** Library internal (measurement): an install referrer request for a package. */
public final class ReferrerRequest {
    public final Object context;
    public final Object packageName;

    public ReferrerRequest(Object context, Object packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
