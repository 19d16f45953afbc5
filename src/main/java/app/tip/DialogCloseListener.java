/*
 * Closes one dialog, and mode picks how owner is cast: 4 reads GameListPopup's popup, 5 reads
 * DialogController's dialog, and any other mode reads JackpotWinnersDialog's dialog. If mode and
 * owner type don't match, the click throws ClassCastException.
 */
package app.tip;

import android.app.Dialog;
import android.view.View;

import app.jackpot.ui.JackpotWinnersDialog;
import app.redeem.DialogController;
import ui.GameListPopup;

/** The close button of a list dialog; mode tells which owner's dialog it closes. */
public final class DialogCloseListener implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public DialogCloseListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 4:
                ((Dialog) ((GameListPopup) owner).popup).dismiss();
                return;
            case 5:
                ((Dialog) ((DialogController) owner).dialog).dismiss();
                return;
            // Every mode except 4 and 5 lands here.
            default:
                ((Dialog) ((JackpotWinnersDialog) owner).dialog).dismiss();
        }
    }
}
