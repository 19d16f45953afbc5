package app.tasks;

/** Library internal (measurement): hands events on to the core. */
public final class EventProcessor {
    public final AnalyticsCore core;

    public EventProcessor(AnalyticsCore core) {
        this.core = core;
    }

    public void dispatchEvent(AppEvent event, RequestInfo info) {
        core.checkReady();
        core.processEvent(event, info.appId);
    }
}
