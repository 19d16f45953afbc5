package app.tasks;

/** Library internal (measurement): how names and app ids are shown in the log. */
public final class Sanitizer {
    public String sanitize(String name) {
        return name;
    }

    public String sanitizeAppId(String appId) {
        return appId;
    }
}
