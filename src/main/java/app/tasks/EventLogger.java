package app.tasks;

import android.util.Log;

/** Library internal (measurement): the warning and error loggers of a trigger service. */
public final class EventLogger {
    public final MessageLogger warning = new MessageLogger(Log.WARN);
    public final MessageLogger error = new MessageLogger(Log.ERROR);

    public static LogValue of(String value) {
        return new LogValue(value);
    }
}
