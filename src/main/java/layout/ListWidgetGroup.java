package layout;

import java.util.ArrayList;

import core.ChipFlyListener;

/**
 * A widget that holds a list of child widgets.
 **/
public abstract class ListWidgetGroup extends ConstraintWidget {

    public ArrayList items;

    public abstract void updateItems();

    /**
     * @see ConstraintWidget#resetItems()
     */
    @Override
    public void resetItems() {
        // Items are cleared before the inherited reset runs.
        items.clear();
        super.resetItems();
    }

    /**
     * @see ConstraintWidget#layoutItems(ChipFlyListener)
     */
    @Override
    public final void layoutItems(ChipFlyListener graphicsManager) {
        // The widget lays itself out first, then each item in list order. The size is read once
        // before the loop.
        super.layoutItems(graphicsManager);
        int n = items.size();
        for (int i = 0; i < n; i++) {
            ConstraintWidget widget = (ConstraintWidget) items.get(i);
            widget.layoutItems(graphicsManager);
        }
    }
}
