/*
 * A Volley POST to api/Payment/place_order whose reply goes to PlaceOrderListener and whose errors
 * go to PlaceOrderErrorListener. The body comes from the session and the activity's plan when
 * Volley asks for it.
 */
package app.payment2;

import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;
import com.calvirix.app.R;

import java.util.HashMap;
import java.util.Map;

import app.game.timer.SessionManager;

/** Places an order for the plan shown on the payment screen. */
public final class PlaceOrderRequest extends StringRequest {
    public final NowPaymentGatewayActivity activity;

    public PlaceOrderRequest(NowPaymentGatewayActivity activity, PlaceOrderListener listener, PlaceOrderErrorListener errorListener) {
        super(Method.POST, activity.getString(R.string.server_url) + "api/Payment/place_order", listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() {
        // The map is rebuilt on each call, so planId and amount are read when the body is made,
        // not when the request was created.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        // String.valueOf writes a null plan id or amount as the text "null".
        params.put("plan_id", String.valueOf(activity.planId));
        params.put("amount", String.valueOf(activity.amount));
        return params;
    }
}
