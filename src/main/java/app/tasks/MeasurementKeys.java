package app.tasks;

/** Library internal (measurement): the short event names and the long names they stand for. */
public final class MeasurementKeys {
    public static final String[] shortNames = {"_ac", "_ai", "_cmp", "_e", "_f", "_iap", "_in", "_s", "_ui", "_vs"};
    public static final String[] longNames = {"ad_click", "ad_impression", "campaign_details", "engagement", "first_open", "in_app_purchase", "install", "session_start", "user_interaction", "screen_view"};
}
