/*
 * Re-fits a search view's suggestion dropdown to an anchor view each time the layout changes (mode
 * 0). The horizontal offset and width are derived from the anchor width, the padding of the
 * dropdown background, the text field's left padding and, when the search view's a0 flag is set,
 * the sum of two dimension resources. In right-to-left layouts only the background's left padding
 * shifts the dropdown.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ViewUtils;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class LayoutChangeHandler implements View.OnLayoutChangeListener {

    public final int mode;
    public final Object owner;

    public LayoutChangeHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.mode) {
            case 0:
                SearchView searchView = (SearchView) this.owner;
                AutoCompleteTextView textView = (AutoCompleteTextView) searchView.findViewById(androidx.appcompat.R.id.search_src_text);
                View anchor = searchView.findViewById(textView.getDropDownAnchor());
                // Waits until the anchor has a real width; a width of 0 or 1 would produce a
                // useless dropdown size.
                if (anchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.findViewById(androidx.appcompat.R.id.search_plate).getPaddingLeft();
                    Rect rect = new Rect();
                    int iconOffset = 0;
                    boolean rtl = ViewUtils.isLayoutRtl(searchView);
                    if (searchView.isIconfiedByDefault()) {
                        int firstDimension = resources.getDimensionPixelSize(2131099704);
                        int secondDimension = resources.getDimensionPixelSize(2131099705);
                        iconOffset = firstDimension + secondDimension;
                    }

                    // Fills rect with the background's padding, which both the offset and the
                    // width calculations use.
                    textView.getDropDownBackground().getPadding(rect);
                    int horizontalOffset;
                    if (rtl) {
                        horizontalOffset = -rect.left;
                    } else {
                        // Left-to-right example: paddingLeft 16, rect.left 8 and iconOffset 0 give
                        // an offset of 16 - 8 = 8.
                        horizontalOffset = paddingLeft - (rect.left + iconOffset);
                    }

                    textView.setDropDownHorizontalOffset(horizontalOffset);
                    // Example: anchor 300, background paddings 8 and 8, iconOffset 0 and
                    // paddingLeft 16 give 300 + 8 + 8 + 0 - 16 = 300.
                    textView.setDropDownWidth(anchor.getWidth() + rect.left + rect.right + iconOffset - paddingLeft);
                }
                break;
            default:
                ((BottomAppBar.Behavior) this.owner).getClass();
                throw null;
        }

    }
}
