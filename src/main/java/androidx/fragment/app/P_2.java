package androidx.fragment.app;

import android.content.Context;

import app.callback.CallbackHandler;

/** Library internal (a fragment manager as its lifecycle dispatcher sees it): host, parent fragment and dispatcher. */
public class P_2 {
    public final Host u;
    public w_2 w;
    public final CallbackHandler m;

    public P_2(Context context) {
        this.u = new Host(context);
        this.m = new CallbackHandler(this);
    }

    /** The host of the fragments: its context. */
    public static final class Host {
        public final Context b;

        public Host(Context b) {
            this.b = b;
        }
    }
}
