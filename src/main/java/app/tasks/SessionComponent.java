package app.tasks;

/** Library internal (measurement): the upload sessions part; initialize() counts it as started on its core. */
public final class SessionComponent {
    public final AnalyticsCore core;

    public SessionComponent(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }
}
