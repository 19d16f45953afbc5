package androidx.fragment.app;

import android.view.View;

/** Library internal (a fragment as the lifecycle dispatcher sees it): its view and the manager it belongs to. */
public class ManagedFragment {
    public HostedManager parentManager;
    public View view;

    public HostedManager getManager() {
        if (parentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return parentManager;
    }
}
