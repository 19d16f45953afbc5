package app.messaging;

import java.util.concurrent.Executor;

/** Library internal (cloud messaging RPC): runs the continuations on the calling thread. */
public final class RpcExecutors {
    public static final Executor executor = Runnable::run;

    private RpcExecutors() {
    }
}
