package app.tasks;

import android.os.Bundle;

/** Library internal (measurement): sees each event before it is logged. */
public interface EventInterceptor {
    void logEvent(String origin, String name, Bundle params, long timestamp);
}
