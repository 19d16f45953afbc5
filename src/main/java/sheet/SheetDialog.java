package sheet;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/** A bottom-sheet dialog that keeps its sheet's behavior and the helper that pads the sheet for the window insets. */
public class SheetDialog extends AppCompatDialog {
    public final Context context;
    public BottomSheetBehavior behavior;
    public WindowInsetsHelper insetsHelper;

    public SheetDialog(Context context) {
        super(context);
        this.context = context;
    }
}
