/*
 * Lets any MeasurementBackend be used where an AbstractAnalyticsService is expected. The wrapper
 * keeps no state but the delegate and adds no checks, so each result, side effect and exception is
 * exactly the delegate's.
 */
package app.analytics;

import D2.MeasurementBackend;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

// Forwards every call to the wrapped instance.
public final class AnalyticsServiceWrapper extends AbstractAnalyticsService {
  /**
   * Set once in the constructor and never null-checked, so a null delegate makes the first call
   * throw NullPointerException.
   */
  public final MeasurementBackend delegate;

  public AnalyticsServiceWrapper(MeasurementBackend delegate) {
    this.delegate = delegate;
  }

  @Override
  public final int zza(String value) {
    return delegate.zza(value);
  }

  @Override
  public final void zzb(String value) {
    delegate.zzb(value);
  }

  /**
   * The overloads differ only in their parameter lists, and each passes its arguments on in the
   * order it received them.
   */
  @Override
  public final List zza(String first, String second) {
    return delegate.zza(first, second);
  }

  @Override
  public final void zzb(String first, String second, Bundle bundle) {
    delegate.zzb(first, second, bundle);
  }

  @Override
  public final Map zza(String first, String second, boolean flag) {
    return delegate.zza(first, second, flag);
  }

  @Override
  public final void zza(String first, String second, Bundle bundle) {
    delegate.zza(first, second, bundle);
  }

  @Override
  public final void zza(Bundle bundle) {
    delegate.zza(bundle);
  }

  @Override
  public final void zzc(String value) {
    delegate.zzc(value);
  }

  @Override
  public final long zzf() {
    return delegate.zzf();
  }

  @Override
  public final String zzg() {
    return delegate.zzg();
  }

  @Override
  public final String zzh() {
    return delegate.zzh();
  }

  @Override
  public final String zzi() {
    return delegate.zzi();
  }

  @Override
  public final String zzj() {
    return delegate.zzj();
  }
}
