/*
 * Checks that Robolectric starts GameApplication as the app, that it stores itself in
 * GameApplication.appContext, and that it registers an ActivityTracker among its lifecycle
 * callbacks. It must also install a CrashReporter as the default uncaught-exception handler, one
 * that writes the exception into the app's crash.log.
 */
package com.calvirix.app;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.statement.ActivityTracker;
import app.tip.CrashReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameApplicationTest {

    @Test
    public void appStartsWithTrackerAndCrashReporter() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        assertTrue(app instanceof GameApplication);
        assertSame(app, GameApplication.appContext);
        // Reads the framework's private callback list by reflection, since Application offers no
        // getter for it.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        assertTrue(callbacks.stream().anyMatch(c -> c instanceof ActivityTracker));

        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof CrashReporter);
        // Calling the handler directly keeps the test thread alive; the log must then hold the
        // exception's class name and message.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        File log = app.getFileStreamPath("crash.log");
        assertTrue(Files.readString(log.toPath()).contains("IllegalStateException: boom"));
    }
}
