/*
 * Dismisses the owning DialogFragment once the sheet reaches STATE_HIDDEN, so swiping the sheet
 * away also removes the dialog. Slide progress is ignored.
 */
package sheets;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** Closes the sheet's dialog fragment once the sheet is dragged down out of sight. */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final DialogFragment owner;
    public final int kind;

    public SheetStateCallback(DialogFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        // Only the hidden state closes the dialog. Collapsed, expanded, dragging and settling
        // states leave it showing.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            owner.dismiss();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
