/*
 * Keeps a bottom sheet's content clear of the top system inset captured at construction. Each
 * state change or slide step recomputes the sheet's top padding from how far its top edge lies
 * inside that inset. The left, right and bottom padding are kept as they are.
 */
package sheet;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Pads an expanded sheet below the status bar of the insets it was made with, and clears the pad otherwise. */
public class WindowInsetsHelper extends BottomSheetBehavior.BottomSheetCallback {
    public final Context context;
    public final int insetTop;
    public Window window;

    public WindowInsetsHelper(Context context, WindowInsetsCompat insets) {
        this.context = context;
        this.insetTop = insets.getSystemWindowInsetTop();
    }

    public void apply(Window window) {
        this.window = window;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // For example, insetTop 60 and a sheet top of 20 give padding 40. A top at or below 60
        // gives 0, so the padding drops away as the sheet moves down.
        int top = bottomSheet.getTop() < insetTop ? insetTop - bottomSheet.getTop() : 0;
        bottomSheet.setPadding(bottomSheet.getPaddingLeft(), top, bottomSheet.getPaddingRight(), bottomSheet.getPaddingBottom());
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
        // Slides reuse the state path so the padding tracks the sheet frame by frame. The state
        // passed here is ignored.
        onStateChanged(bottomSheet, BottomSheetBehavior.STATE_DRAGGING);
    }
}
