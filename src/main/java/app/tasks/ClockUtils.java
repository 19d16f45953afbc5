package app.tasks;

/** Library internal (measurement): the upload storage, opened once the components are up; initialize() counts it as started on its core. */
public final class ClockUtils {
    public final AnalyticsCore core;
    public boolean prepared;

    public ClockUtils(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }

    public void prepare() {
        AnalyticsCore.requireInitialized(core.clockUtils);
        prepared = true;
    }
}
