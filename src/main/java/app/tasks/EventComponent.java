package app.tasks;

/** Library internal (measurement): the upload events part; initialize() counts it as started on its core. */
public final class EventComponent {
    public final AnalyticsCore core;

    public EventComponent(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }
}
