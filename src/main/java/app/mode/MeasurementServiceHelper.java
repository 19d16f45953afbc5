package app.mode;

import app.tasks.ServiceTask;

/** Library internal (measurement): runs the service's requests for its host, logging as it goes. */
public final class MeasurementServiceHelper {
    public Object host;
    private final ServiceTask log = new ServiceTask();

    public ServiceTask logger() {
        return log;
    }
}
