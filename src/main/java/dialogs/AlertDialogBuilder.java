/*
 * Collects a dialog's message, buttons, listeners and cancelable flag in public fields, and build
 * turns them into a platform AlertDialog. Callers set the fields first and call build last, since
 * build reads them only then.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/** A message dialog set up by its fields: a positive button, and a negative one when negativeVisible. */
public final class AlertDialogBuilder {
    public final Context context;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * The back key dismisses the dialog unless a caller clears this flag.
     */
    public boolean cancelable = true;
    public boolean negativeVisible;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public Dialog build() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener);
        // negativeText and negativeListener are ignored unless negativeVisible is set.
        if (negativeVisible) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
