/*
 * Handles the place_order reply. The progress dialog is dismissed first on every path; a code of
 * "200" then stores the order and titles the screen with its id, and any other code shows the
 * server's message.
 */
package app.payment2;

import com.android.volley.Response;
import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;

/** Keeps the placed order: its payment page in extraLabel, its id in extraNote. */
public final class PlaceOrderListener implements Response.Listener<String> {
    public final NowPaymentGatewayActivity activity;

    public PlaceOrderListener(NowPaymentGatewayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.progressDialog.dismiss();
        try {
            JSONObject json = new JSONObject(response);
            // getString also turns a numeric 200 into "200", so either JSON form passes.
            if (json.getString("code").equals("200")) {
                activity.extraLabel = json.getString("url");
                // Setting extraNote is what lets ActionClickListener open the UPI page.
                activity.extraNote = json.getString("order_id");
                activity.titleText.setText("Order " + activity.extraNote);
            } else {
                AppUtils.showToast(activity, json.getString("message"));
            }
        } catch (JSONException e) {
            // A reply missing a key throws here, and fields set before the failing one stay set;
            // for example, url present but order_id absent sets extraLabel and leaves extraNote
            // null.
            e.printStackTrace();
        }
    }
}
