package touch;

import android.view.View;

import accessibility.NodeInfo;

import java.util.ArrayList;

/** Library internal: describes the parts of a host view to accessibility as virtual views. */
public abstract class VirtualViewHelper {
    public final View host;

    public VirtualViewHelper(View host) {
        this.host = host;
    }

    public abstract void collectVirtualViews(ArrayList ids);

    public abstract void populateVirtualViewNode(int virtualViewId, NodeInfo nodeInfo);
}
