package app.tasks;

/** Library internal (measurement): the flags that switch measurement features. */
public final class FeatureFlags {
    public static final String TRIGGER_RETRY = "measurement.rb.attribution.retry_disposition";
    public static final String TRIGGER_URI_STORE = "measurement.rb.attribution.store_registered_triggers";

    private FeatureFlags() {
    }
}
