package app.messaging;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;

/** Library internal (cloud messaging RPC): passes the answer of a resent request on. */
public final class RpcContinuations {
    public static final SuccessContinuation continuation = result -> Tasks.forResult(result);

    private RpcContinuations() {
    }
}
