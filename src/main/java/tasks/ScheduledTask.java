/*
 * A TimerTask whose run branches on kind, and only kind 1 does work. Kind 1 posts the payment
 * activity's order id and amount through Volley to the server's api/Payment/status route. It then
 * publishes the outcome to BuyChipsDetails.purchaseResult. On a repeating timer, each run sends
 * one poll. The request queue is created on the first poll and reused afterwards.
 */
package tasks;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.calvirix.app.Activity.BuyChipsDetails;
import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;
import com.calvirix.app.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/**
 * A task run by a java.util.Timer; kind picks the owner's type. Kind 1: the payment screen's order
 * status poll, which posts the status message to BuyChipsDetails.purchaseResult.
 */
public final class ScheduledTask extends TimerTask {
    public final Object owner;
    public final int kind;
    public RequestQueue queue;

    public ScheduledTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                NowPaymentGatewayActivity payment = (NowPaymentGatewayActivity) owner;
                // Without an order id there is nothing to poll, so this run ends quietly.
                String order = payment.extraNote;
                if (order == null) {
                    return;
                }
                // Created lazily and kept in the field, so repeated runs share one queue instead
                // of creating a new one each time.
                if (queue == null) {
                    queue = Volley.newRequestQueue(payment);
                }
                // The route is appended directly to server_url, so that string must end with a
                // slash.
                queue.add(new StringRequest(StringRequest.Method.POST, payment.getString(R.string.server_url) + "api/Payment/status",
                        response -> {
                            try {
                                JSONObject json = new JSONObject(response);
                                // A status equal to success in any letter case publishes the
                                // literal "success". Any other status publishes the server's
                                // message. Volley delivers this listener on the main thread by
                                // default.
                                BuyChipsDetails.purchaseResult.setValue(json.getString("status").equalsIgnoreCase("success")
                                        ? "success" : json.getString("message"));
                            } catch (JSONException e) {
                                // A non-JSON reply, or one missing status or message, is only
                                // logged, and nothing is published.
                                e.printStackTrace();
                            }
                        }, error -> { }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        params.put("order_id", order);
                        params.put("amount", String.valueOf(payment.amount));
                        return params;
                    }
                });
                return;
            }
            default:
        }
    }
}
