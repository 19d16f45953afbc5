package D2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** Library internal (measurement SDK back end): events, user properties, conditional properties and ids. */
public interface MeasurementBackend {
    int zza(String origin);

    void zzb(String adUnitId);

    List zza(String name, String origin);

    void zzb(String origin, String name, Bundle params);

    Map zza(String origin, String name, boolean includeInternal);

    void zza(String origin, String name, Bundle params);

    void zza(Bundle conditionalProperty);

    void zzc(String adUnitId);

    long zzf();

    String zzg();

    String zzh();

    String zzi();

    String zzj();
}
