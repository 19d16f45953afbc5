/*
 * Dismisses the dialog it was built with whenever the button is tapped, whatever its kind.
 */
package app.game;

import android.app.Dialog;
import android.view.View;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

/** Close button of a Teen Patti table dialog. */
public final class DialogCloseListener implements View.OnClickListener {
    public final TeenPattiSocket socket;
    public final Dialog dialog;
    public final int kind;

    public DialogCloseListener(TeenPattiSocket socket, Dialog dialog, int kind) {
        this.socket = socket;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
