package app.tasks;

/** Library internal (measurement): the app a measurement request is made for. */
public final class RequestInfo {
    public final String appId;
    public final String packageName;

    public RequestInfo(String appId, String packageName) {
        this.appId = appId;
        this.packageName = packageName;
    }
}
