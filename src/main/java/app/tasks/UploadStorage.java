package app.tasks;

/** Library internal (measurement): the upload storage, opened once the components are up; initialize() counts it as started on its core. */
public final class UploadStorage {
    public final AnalyticsCore core;
    public boolean prepared;

    public UploadStorage(AnalyticsCore core) {
        this.core = core;
    }

    public void initialize() {
        core.componentsInitialized++;
    }

    public void prepare() {
        AnalyticsCore.requireInitialized(core.uploadStorage);
        prepared = true;
    }
}
