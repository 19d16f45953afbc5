/*
 * Holds the state for registering trigger URIs: a flag that prepare() sets, a retry delay starting
 * at 1, a failure count, and a list of pending triggers. Callers add triggers through the live
 * list from getPendingTriggers(), and registerPending() takes them all out in one go. Config
 * answers feature checks by flag name alone. Storage keeps a SparseArray and copies it on both
 * read and write, so no caller shares the stored instance.
 */
package app.tasks;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Library internal (measurement): registers trigger URIs and retries the failed ones. */
public final class TriggerService {
    public boolean registering;
    public int retryDelay = 1;
    public ScheduledTask retryTask;
    public Object serviceHost;
    /**
     * Raised by onRegisterFailed(); nothing in this class resets it.
     */
    public int failures;
    private final List<Trigger> pendingTriggers = new ArrayList<>();
    private final EventLogger logger = new EventLogger();
    private final Config config = new Config();
    private final Identity identity;

    public TriggerService(String appId, ServiceHost serviceHost) {
        this.identity = new Identity(appId);
        this.serviceHost = serviceHost;
    }

    public void prepare() {
        registering = true;
    }

    private final Storage storage = new Storage();

    public Storage getStorage() {
        return storage;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Returns the stored list itself, not a copy, so what callers add here is what
     * registerPending() later hands out.
     */
    public List<Trigger> getPendingTriggers() {
        return pendingTriggers;
    }

    public EventLogger getLogger() {
        return logger;
    }

    public Identity getIdentity() {
        return identity;
    }

    public void onRegisterFailed() {
        failures++;
    }

    /** Takes the pending triggers back for another registration round. */
    public List<Trigger> registerPending() {
        // The copy must come before clear(): returning pendingTriggers and then clearing it would
        // give the caller an empty list. With three pending, the caller gets three and none stay
        // stored.
        List<Trigger> due = new ArrayList<>(pendingTriggers);
        pendingTriggers.clear();
        return due;
    }

    public static final class Config {
        public final Set<String> enabled = new HashSet<>();

        /**
         * appId takes no part in the check, so a flag in enabled counts as on for every app.
         */
        public boolean isEnabled(String appId, String flag) {
            return enabled.contains(flag);
        }
    }

    /** When each trigger source last registered a URI, keyed by source. */
    public static final class Storage {
        private SparseArray registered = new SparseArray();

        public SparseArray readTriggerUris() {
            // The caller gets a clone, so its edits don't reach the stored array.
            return registered.clone();
        }

        public void writeTriggerUris(SparseArray triggerUris) {
            // Cloning on write also keeps later changes to the passed array out of storage; a null
            // argument throws here.
            registered = triggerUris.clone();
        }
    }

    public static final class Identity {
        private final String appId;

        public Identity(String appId) {
            this.appId = appId;
        }

        public String getAppId() {
            return appId;
        }
    }
}
