/* Stand-in for a play-services-measurement internal class (the library is not served here): only the members the app's library-internal code calls. */
package com.google.android.gms.internal.measurement;

/** A payload the measurement holder carries. */
public final class zzds {
    public final Object value;

    public zzds(Object value) {
        this.value = value;
    }
}
