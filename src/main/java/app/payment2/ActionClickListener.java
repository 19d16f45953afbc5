/*
 * Handles the payment screen's buttons: kind 1 finishes the activity, and any other kind opens the
 * UPI page, but only after PlaceOrderListener has stored the order id in extraNote; before that it
 * asks the user to wait.
 */
package app.payment2;

import android.content.Intent;
import android.view.View;

import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;
import com.calvirix.app.PaymentGateways.UpiPaymentGatewayActivity;

import app.game.timer.AppUtils;

/** The payment screen's clicks: 0 pays the placed order by UPI, 1 closes the screen. */
public final class ActionClickListener implements View.OnClickListener {
    public final NowPaymentGatewayActivity activity;
    public final int kind;

    public ActionClickListener(NowPaymentGatewayActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            activity.finish();
        } else if (activity.extraNote == null) {
            AppUtils.showToast(activity, "Please wait, placing your order");
        } else {
            Intent intent = new Intent(activity, UpiPaymentGatewayActivity.class);
            intent.putExtra("url", activity.extraLabel);
            intent.putExtra("order_id", activity.extraNote);
            intent.putExtra("Total_Amount", activity.amount);
            // The order id goes out as both order_id and txnId; the UPI page also gets the payment
            // URL under url and the plan id as clientRefId.
            intent.putExtra("txnId", activity.extraNote);
            intent.putExtra("clientRefId", activity.planId);
            activity.startActivity(intent);
        }
    }
}
