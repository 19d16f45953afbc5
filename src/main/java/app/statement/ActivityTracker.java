package app.statement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the activities of the process. prevActivityState is the lifecycle state that the last
 * activity to change passed into: 0 none yet, 1 created, 2 started, 3 resumed, 4 paused,
 * 5 stopped, 6 destroyed.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public int prevActivityState;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        prevActivityState = 1;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        prevActivityState = 2;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        prevActivityState = 3;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        prevActivityState = 4;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        prevActivityState = 5;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        prevActivityState = 6;
    }
}
