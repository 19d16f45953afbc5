package recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

/** A list child's layout params with the insets its item decorations add around it. */
public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public final Rect insets = new Rect();

    public ItemLayoutParams(int width, int height) {
        super(width, height);
    }
}
