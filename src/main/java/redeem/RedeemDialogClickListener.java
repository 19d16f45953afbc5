package redeem;

import android.content.DialogInterface;

import app.callback.ResponseHandler;

/** The Ok (0) and Cancel (1) buttons of the "Please Fill the Profile First" alert: both close it. */
public final class RedeemDialogClickListener implements DialogInterface.OnClickListener {
    public final ResponseHandler handler;
    public final int mode;

    public RedeemDialogClickListener(ResponseHandler handler, int mode) {
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
