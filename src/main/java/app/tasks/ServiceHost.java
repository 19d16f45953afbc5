package app.tasks;

import android.content.Intent;

/** Library internal (measurement): the service that runs the measurement jobs. */
public interface ServiceHost {
    boolean checkStartId(int startId);

    void finishIntent(Intent intent);
}
