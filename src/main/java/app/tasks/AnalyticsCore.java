package app.tasks;

import java.util.HashMap;
import java.util.Map;

/** Library internal (measurement): the core that stores events, user properties and consent. */
public final class AnalyticsCore {
    public final EventStore eventStore;
    public final EventConfigs eventConfigs = new EventConfigs();
    public final ParamWriter paramWriter = new ParamWriter();
    public final Map userProperties = new HashMap();
    public final Map consent = new HashMap();
    public final java.util.List processed = new java.util.ArrayList();
    private boolean ready = true;

    public AnalyticsCore(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    public static void requireInitialized(Object part) {
        if (part == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public void checkReady() {
        if (!ready) {
            throw new IllegalStateException("UploadController is not initialized");
        }
    }

    public AppLogger zzj() {
        return eventStore.zzj();
    }

    public void processEvent(AppEvent event, String appId) {
        processed.add(event);
    }

    public void setUserProperty(UserPropertyRequest property, RequestInfo info) {
        userProperties.put(property.name, property.getValue());
    }

    public void removeUserProperty(String name, RequestInfo info) {
        userProperties.remove(name);
    }

    public void applyConsent(ConsentUpdate update, RequestInfo info) {
        consent.put(info.appId, update.request.getValue());
    }

    public void clearConsent(ConsentUpdate update, RequestInfo info) {
        consent.remove(info.appId);
    }
}
