package app.tasks;

/** Library internal (measurement): the upload reports part; initialize() counts it as started on its core. */
public final class ReportComponent {
    public final AnalyticsCore core;

    public ReportComponent(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }
}
