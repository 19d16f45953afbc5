/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

/** The stored configuration protos. */
public final class zzfo {
    private zzfo() {
    }

    /** An app's configuration, with its count of event configurations. */
    public static final class zzd {
        private final int count;

        public zzd(int count) {
            this.count = count;
        }

        public int zza() {
            return count;
        }
    }
}
