package app.tip;

import android.content.Context;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.PrintWriter;

/**
 * The process's default uncaught-exception handler: writes the crash to crash.log in the app's
 * files folder and to the log, then hands the exception on to the handler that was there before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e("CrashReporter", "Uncaught exception in " + thread.getName(), throwable);
        try (PrintWriter out = new PrintWriter(new FileOutputStream(
                context.getFileStreamPath("crash.log"), true))) {
            out.println("Thread " + thread.getName() + " at " + System.currentTimeMillis());
            throwable.printStackTrace(out);
        } catch (Exception ignored) {
            // nothing more can be done while the process is going down
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
