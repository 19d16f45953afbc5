package app.tasks;

import android.os.Bundle;
import android.os.RemoteException;

/** Library internal (measurement): the measurement service as the app side calls it. */
public interface AppInstanceClient {
    String getAppInstanceId(RequestInfo info) throws RemoteException;

    void sendDefaultEventParameters(Bundle parameters, RequestInfo info) throws RemoteException;
}
