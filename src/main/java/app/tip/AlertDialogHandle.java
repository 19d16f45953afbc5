package app.tip;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/** The dialog that AlertDialogBuilder creates: shown, dismissed or cancelled by its callers. */
public class AlertDialogHandle extends AlertDialog {

    public AlertDialogHandle(Context context, int theme) {
        super(context, theme);
    }
}
