/*
 * Runs once when the process starts. It publishes the application context in a static field and
 * registers an activity lifecycle tracker. It installs a crash reporter as the default
 * uncaught-exception handler and builds a socket.io client for the configured server.
 */
package com.calvirix.app;

import android.app.Application;
import android.content.Context;

import app.statement.ActivityTracker;
import app.tip.CrashReporter;

import io.socket.client.IO;

import java.net.URISyntaxException;

public class GameApplication extends Application {

    public static Context appContext;

    @Override
    public final void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        ActivityTracker activityTracker=new ActivityTracker();
        activityTracker.prevActivityState=0;
        registerActivityLifecycleCallbacks(activityTracker);

        Thread.setDefaultUncaughtExceptionHandler(
                new CrashReporter(this));
        try {
            IO.Options options = new IO.Options();
            // Only the WebSocket transport is allowed, so the client has no HTTP long-polling
            // fallback.
            options.transports = new String[]{"websocket"};
            IO.socket(getApplicationContext().getString(R.string.server_url), options);
        } catch (URISyntaxException e) {
            // A malformed server_url resource aborts application startup.
            throw new RuntimeException(e);
        }

    }

}
