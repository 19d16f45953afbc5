/*
 * Wraps one zzds reference in a final field set by the constructor.
 */
package measurement;

import com.google.android.gms.internal.measurement.zzds;

public final class MeasurementHolder {
    public final zzds payload;

    public MeasurementHolder(zzds payload) {
        this.payload = payload;
    }
}
