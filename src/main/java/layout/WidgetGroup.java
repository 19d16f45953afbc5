package layout;

import java.util.ArrayList;

import analyzer.ActionCallback;

/**
 * A widget that holds references to other widgets.
 */
public abstract class WidgetGroup extends ConstraintWidget implements SpinAnimationListener {

    /**
     * Starts with room for four entries. Only the first childCount entries are read.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];

    public int childCount;

    public WidgetGroup() {
        childCount = 0;
    }

    @Override
    public void onReset() {
    }

    /**
     * Adds the children to the callback's widget list, then collects the widgets depending on them.
     *
     * @param group     value passed on to the dependency search
     * @param callback  holds the list of widgets the children are added to
     * @param container list that receives the dependents
     */
    public final void gatherChildren(int group, ActionCallback callback, ArrayList container) {
        // The contains check keeps callback.widgets free of duplicates. The dependency pass below
        // starts only after every child is listed.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children[i];
            ArrayList arrayList = callback.widgets;
            if (!arrayList.contains(child)) {
                arrayList.add(child);
            }
        }
        for (int i = 0; i < childCount; i++) {
            com.bumptech.glide.c_2.d(children[i], group, container, callback);
        }
    }
}
