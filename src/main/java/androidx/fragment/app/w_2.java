package androidx.fragment.app;

import android.view.View;

/** Library internal (a fragment as the lifecycle dispatcher sees it): its view and the manager it belongs to. */
public class w_2 {
    public P_2 parentManager;
    public View Q;

    public P_2 k() {
        if (parentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return parentManager;
    }
}
