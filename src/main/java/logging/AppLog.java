/*
 * Static wrappers over android.util.Log: info logs at info level, and error logs at error level
 * with the throwable's stack trace.
 */
package logging;

import android.util.Log;

/** The sign-in screens' log. */
public final class AppLog {
    private AppLog() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
