/*
 * An abstract widget that owns a list of child widgets. reset empties the list before the base
 * reset, and resetSolverVariables resets this widget and then passes the cache on to each child.
 */
package layout;

import java.util.ArrayList;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * A widget that holds a list of child widgets.
 **/
public abstract class ListWidgetGroup extends ConstraintWidget {

    public ArrayList items;

    public abstract void updateItems();

    /**
     * @see ConstraintWidget#reset()
     */
    @Override
    public void reset() {
        // items has no initializer, so it must be assigned before reset or resetSolverVariables is
        // called.
        items.clear();
        super.reset();
    }

    /**
     * @see ConstraintWidget#resetSolverVariables(Cache)
     */
    @Override
    public final void resetSolverVariables(Cache cache) {
        super.resetSolverVariables(cache);
        // The size is read once. Each element must be a ConstraintWidget, or the cast throws.
        int n = items.size();
        for (int i = 0; i < n; i++) {
            ConstraintWidget widget = (ConstraintWidget) items.get(i);
            widget.resetSolverVariables(cache);
        }
    }
}
