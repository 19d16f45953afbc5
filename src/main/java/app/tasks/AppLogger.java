package app.tasks;

import android.util.Log;

/** Library internal (measurement): the loggers of each level. */
public class AppLogger {
    public final MessageLogger error = new MessageLogger(Log.ERROR);
    public final MessageLogger warn = new MessageLogger(Log.WARN);
    public final MessageLogger notice = new MessageLogger(Log.WARN);
    public final MessageLogger info = new MessageLogger(Log.INFO);
    public final MessageLogger debug = new MessageLogger(Log.DEBUG);

    /** Wraps an app id so that it is logged in its plain form. */
    public static LogParam sanitize(String appId) {
        return appId == null ? null : new LogParam(appId);
    }
}
