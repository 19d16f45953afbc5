/* Stand-in for play-services-measurement-sdk's AppMeasurementDynamiteService (not served here): only the member the app's library-internal code reads. */
package com.google.android.gms.measurement.internal;

import app.tasks.TaskRuntime;

/** The measurement service; a holds its runtime, null until it is created. */
public class AppMeasurementDynamiteService {
    public TaskRuntime a;
}
