/*
 * Click handler for ReferralLevelDialog. Type 0 replaces the dialog's content with a new inflate
 * of dlg_refer_level_popup, which is not the dlg_refer_level_history layout the dialog was built
 * with. Any other type dismisses the dialog.
 */
package com.calvirix.app.Details.Menu;

import android.view.View;

import com.calvirix.app.R;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int type;
    public final ReferralLevelDialog owner;

    public DialogActionClickListener(ReferralLevelDialog referralLevelDialog, int type) {
        this.type = type;
        this.owner = referralLevelDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                owner.dialog.setContentView(R.layout.dlg_refer_level_popup);
                break;
            default:
                owner.dialog.dismiss();
                break;
        }
    }
}
