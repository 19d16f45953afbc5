package androidx.fragment.app;

import android.content.Context;

import app.callback.CallbackHandler;

/** Library internal (a fragment manager as its lifecycle dispatcher sees it): host, parent fragment and dispatcher. */
public class HostedManager {
    public final Host host;
    public ManagedFragment parent;
    public final CallbackHandler dispatcher;

    public HostedManager(Context context) {
        this.host = new Host(context);
        this.dispatcher = new CallbackHandler(this);
    }

    /** The host of the fragments: its context. */
    public static final class Host {
        public final Context context;

        public Host(Context context) {
            this.context = context;
        }
    }
}
