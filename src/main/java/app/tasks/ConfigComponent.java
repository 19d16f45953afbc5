package app.tasks;

/** Library internal (measurement): the upload configuration. */
public final class ConfigComponent {
    public final AnalyticsCore core;

    public ConfigComponent(AnalyticsCore core) {
        this.core = core;
    }
}
