/*
 * Acts as a dialog's OnShowListener. When the BottomSheetDialog shows, it finds Material's
 * design_bottom_sheet container and sets that container's behavior to STATE_EXPANDED, so the sheet
 * opens at full height instead of its peek height.
 */
package app.account;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Opens the sheet fully expanded once its dialog shows. */
public final class BottomSheetSizer implements DialogInterface.OnShowListener {
    public final Object owner;
    public final int kind;

    public BottomSheetSizer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // The cast assumes the listener was set on a BottomSheetDialog; any other dialog type
        // throws ClassCastException.
        View sheet = ((BottomSheetDialog) dialogInterface).findViewById(com.google.android.material.R.id.design_bottom_sheet);
        // If the container is not found, the sheet is left in its default state instead of
        // crashing.
        if (sheet != null) {
            BottomSheetBehavior.from(sheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
