/*
 * Each run posts the order's id, amount, txnId and clientRefId to api/Payment/status through a
 * Volley queue. The first reply whose status is success clears the activity's isPolling, cancels
 * its pollTimer and shows the result dialog.
 */
package app.payment2;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calvirix.app.PaymentGateways.UpiPaymentGatewayActivity;
import com.calvirix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/** Asks the server for the order's payment status; a paid order stops the poll and shows the success dialog. */
public final class PaymentStatusTask extends TimerTask {
    public final UpiPaymentGatewayActivity activity;
    public final Map<String, String> params = new HashMap<>();
    public final RequestQueue queue;

    public PaymentStatusTask(UpiPaymentGatewayActivity activity, String order, String amount, String txnId, String clientRefId) {
        this.activity = activity;
        // String.valueOf turns a null argument into the text "null" instead of failing, so a
        // missing value is still posted.
        params.put("order_id", String.valueOf(order));
        params.put("amount", String.valueOf(amount));
        params.put("txnId", String.valueOf(txnId));
        params.put("clientRefId", String.valueOf(clientRefId));
        // One queue is made per task and reused by every run, and the params map is built once and
        // shared by all requests.
        queue = Volley.newRequestQueue(activity);
    }

    @Override
    public void run() {
        // run executes on the timer's thread, but Volley delivers the response on the main thread,
        // where isPolling is read and changed.
        queue.add(new StringRequest(StringRequest.Method.POST, activity.getString(R.string.server_url) + "api/Payment/status",
                response -> {
                    try {
                        // Checking isPolling too keeps a second success reply, from a request
                        // already in flight, from showing the dialog twice.
                        if (new JSONObject(response).getString("status").equalsIgnoreCase("success") && activity.isPolling) {
                            activity.isPolling = false;
                            // Cancelling the timer stops further runs; requests already queued
                            // still complete and hit the isPolling check.
                            activity.pollTimer.cancel();
                            UpiPaymentGatewayActivity.showPaymentResultDialog(activity);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> { }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
