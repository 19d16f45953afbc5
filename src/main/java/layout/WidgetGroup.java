package layout;

import java.util.ArrayList;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.Grouping;

/**
 * A widget that holds references to other widgets.
 */
public abstract class WidgetGroup extends ConstraintWidget implements Helper {

    /**
     * Starts with room for four entries. Only the first childCount entries are read.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];

    public int childCount;

    public WidgetGroup() {
        childCount = 0;
    }

    @Override
    public void removeAllIds() {
    }

    /**
     * Adds the children to the widget group, then collects the widgets depending on them.
     *
     * @param orientation value passed on to the dependency search
     * @param widgetGroup the group the children are added to
     * @param dependents  list that receives the dependents
     */
    public final void gatherChildren(int orientation, androidx.constraintlayout.core.widgets.analyzer.WidgetGroup widgetGroup, ArrayList dependents) {
        // add skips a child the group already holds. The dependency pass below
        // starts only after every child is listed.
        for (int i = 0; i < childCount; i++) {
            ConstraintWidget child = children[i];
            widgetGroup.add(child);
        }
        for (int i = 0; i < childCount; i++) {
            Grouping.findDependents(children[i], orientation, dependents, widgetGroup);
        }
    }
}
