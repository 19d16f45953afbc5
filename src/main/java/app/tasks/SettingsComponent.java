package app.tasks;

/** Library internal (measurement): the upload settings, among them when the app first ran. */
public final class SettingsComponent {
    public final AnalyticsCore core;
    public final StoredTime firstRunTime = new StoredTime();

    public SettingsComponent(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }
}
