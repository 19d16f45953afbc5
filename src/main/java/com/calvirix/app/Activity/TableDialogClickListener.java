/*
 * Closes a table-choice dialog and, for action 0 only, opens the rummy game sized by the
 * homepage's player count.
 */
package com.calvirix.app.Activity;

import android.app.Dialog;
import android.view.View;

public final class TableDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final Homepage homepage;
    public final Dialog dialog;

    public TableDialogClickListener(Homepage homepage, Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.homepage = homepage;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Any non-zero action only dismisses the dialog.
        if (this.actionType != 0) {
            this.dialog.dismiss();
            return;
        }
        this.dialog.dismiss();
        // A player count of exactly 2 opens rummy2, and any other count opens rummy5.
        if (homepage.playerCount == 2) {
            homepage.openGame("rummy2");
        } else {
            homepage.openGame("rummy5");
        }
    }
}
