/*
 * Keeps the app side's client handle and its cached values. Preferences stores the app instance id
 * and the consent settings, Session caches the id a second time, and Utils passes a result string
 * on to a receiver. appInstanceIdFetched becomes true once onAppInstanceIdFetched is called, and
 * this class never sets it back.
 */
package app.tasks;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.EnumSet;

/** Library internal (measurement): the app side of the measurement service and what it keeps. */
public final class MeasurementService {
    /**
     * Stays null until it is assigned from outside, and none of the methods here use it.
     */
    public AppInstanceClient client;
    private final AppLogger logger = new AppLogger();
    private final Preferences preferences = new Preferences();
    private final Session session = new Session();
    private final Utils utils = new Utils();
    public boolean appInstanceIdFetched;

    public AppLogger zzj() {
        return logger;
    }

    public Preferences getPreferences() {
        return preferences;
    }

    public Session getSession() {
        return session;
    }

    public Utils getUtils() {
        return utils;
    }

    public void onAppInstanceIdFetched() {
        appInstanceIdFetched = true;
    }

    public static final class Preferences {
        public final StoredValue appInstanceId = new StoredValue();
        private final ConsentSettings consentSettings = new ConsentSettings();

        public ConsentSettings getConsentSettings() {
            return consentSettings;
        }
    }

    public static final class ConsentSettings {
        /**
         * Starts with every ConsentType granted, so isGranted is true for both AD_STORAGE and
         * ANALYTICS_STORAGE until a type is removed from the set.
         */
        public final EnumSet<ConsentType> granted = EnumSet.allOf(ConsentType.class);

        public boolean isGranted(ConsentType type) {
            return granted.contains(type);
        }
    }

    public static final class StoredValue {
        public String value;

        public void set(String value) {
            this.value = value;
        }
    }

    public static final class Session {
        public String appInstanceId;

        public void cacheAppInstanceId(String appInstanceId) {
            this.appInstanceId = appInstanceId;
        }
    }

    public static final class Utils {
        public void returnResult(String result, zzdi receiver) {
            // A null receiver is skipped, so the result is dropped without error.
            if (receiver != null) {
                receiver.zza(result);
            }
        }
    }
}
