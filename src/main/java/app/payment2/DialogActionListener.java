package app.payment2;

import android.content.DialogInterface;

import com.calvirix.app.PaymentGateways.UpiPaymentGatewayActivity;

/** The payment result dialog's buttons: 1 (ok) leaves the payment page, 0 only closes the dialog. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final UpiPaymentGatewayActivity activity;
    public final int kind;

    public DialogActionListener(UpiPaymentGatewayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 1) {
            activity.finish();
        }
    }
}
