/*
 * Keeps measurement state in memory: processed events go into a list, user properties into a map
 * keyed by name, and consent into a map keyed by app id. Tasks queued in pendingTasks wait until
 * initialized is set, and then onComponentsReady or runPendingTasks drains them once. Components
 * such as EventComponent and ReportComponent report start-up by incrementing componentsInitialized
 * on this core.
 */
package app.tasks;

import android.os.Looper;

import clock.WallClock;

import java.util.ArrayList;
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
    /**
     * Starts true, so checkReady passes unless this flag is cleared.
     */
    private boolean ready = true;
    public ArrayList<Runnable> pendingTasks;
    public CoreMonitor monitor;
    public UploadStorage uploadStorage;
    public SettingsComponent settings;
    public ReportComponent reports;
    public SessionComponent sessions;
    public EventComponent events;
    public ConfigComponent config;
    /**
     * Each component's initialize() adds one here, to be compared with the five expected.
     */
    public int componentsInitialized;
    public final int componentsExpected = 5;
    public boolean initialized;
    public UploadSource uploadSource = new UploadSource();
    private final UploadSuccessListener uploadSuccessListener = new UploadSuccessListener();
    private final EventLogger logger = new EventLogger();
    private final WallClock clock = new WallClock();
    private final Scheduler scheduler = new Scheduler();

    public AnalyticsCore(EventStore eventStore) {
        this.eventStore = eventStore;
    }

    /**
     * Throws when a component reference is still null, for example settings before it is assigned.
     */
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
        // The event is appended as it is, and appId is not used here.
        processed.add(event);
    }

    public void setUserProperty(UserPropertyRequest property, RequestInfo info) {
        // put replaces any value already stored under the same property name.
        userProperties.put(property.name, property.getValue());
    }

    public void removeUserProperty(String name, RequestInfo info) {
        userProperties.remove(name);
    }

    public void applyConsent(ConsentUpdate update, RequestInfo info) {
        // Consent is kept per app id, so a later update for the same app overwrites the earlier
        // value. clearConsent removes the entry whatever update is passed.
        consent.put(info.appId, update.request.getValue());
    }

    public void clearConsent(ConsentUpdate update, RequestInfo info) {
        consent.remove(info.appId);
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    /** Runs the queued tasks once the components are up; they wait in the queue until then. */
    public void runPendingTasks() {
        // Returns without touching the queue until initialized is true, so tasks queued early stay
        // in pendingTasks.
        if (!initialized || pendingTasks == null) {
            return;
        }
        ArrayList<Runnable> tasks = pendingTasks;
        // The field is cleared before any task runs, so a repeated call finds null and returns
        // instead of running the same tasks twice.
        pendingTasks = null;
        for (Runnable task : tasks) {
            task.run();
        }
    }

    public UploadSuccessListener getUploadSuccessListener() {
        return uploadSuccessListener;
    }

    public EventLogger getLogger() {
        return logger;
    }

    public WallClock getClock() {
        return clock;
    }

    public void onComponentsReady() {
        runPendingTasks();
    }

    /** The worker thread that the upload core's work runs on. */
    public static final class Scheduler {
        public void assertOnWorkerThread() {
            // Compares the current thread's Looper with the main one, so a thread with no Looper
            // gets null and passes.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Call expected from worker thread");
            }
        }
    }
}
