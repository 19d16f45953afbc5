package app.tasks;

/** Library internal (measurement): watches the upload core. */
public final class CoreMonitor {
    public final AnalyticsCore core;

    public CoreMonitor(AnalyticsCore core) {
        this.core = core;
    }
}
