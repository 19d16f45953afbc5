/*
 * Handles a failed place_order request: it hides the progress dialog and shows a generic toast,
 * leaving extraNote as it was, so the UPI button still refuses to proceed.
 */
package app.payment2;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;

import app.game.timer.AppUtils;

public final class PlaceOrderErrorListener implements Response.ErrorListener {
    public final NowPaymentGatewayActivity activity;

    public PlaceOrderErrorListener(NowPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        AppUtils.showToast(activity, "Something went wrong");
    }
}
