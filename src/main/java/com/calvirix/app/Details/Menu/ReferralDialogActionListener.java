/*
 * Click handler for ReferralDialog. Type 0 re-inflates dlg_refer_level_popup as the dialog's
 * content, and 1 or any other value dismisses the dialog.
 */
package com.calvirix.app.Details.Menu;

import android.view.View;

import com.calvirix.app.R;

public final class ReferralDialogActionListener implements View.OnClickListener {
    public final int type;
    public final ReferralDialog owner;

    public ReferralDialogActionListener(ReferralDialog referralDialog, int type) {
        this.type = type;
        this.owner = referralDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // setContentView inflates new views, while the owner's fields keep pointing at the
                // views from the first inflation.
                owner.dialog.setContentView(R.layout.dlg_refer_level_popup);
                break;
            case 1:
            default:
                owner.dialog.dismiss();
                break;
        }
    }
}
