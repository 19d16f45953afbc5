/*
 * Builds the Volley POST for one Andar Bahar bet round. The constructor reduces the gathered chip
 * list to one amount per side and stores it with the session's user id and token and the socket's
 * game id, so later changes to the list do not change the form. The raw reply is decoded as UTF-8
 * and passed to the listener.
 */
package valrirex.bet;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import app.game.timer.SessionManager;

import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The chips gathered on Andar ("0") and Bahar ("1"), 10 each, sent as one bet per side to the
 * place_bet route.
 */
public final class PlaceBetRequest extends Request<String> {
    private final Response.Listener<String> listener;
    private final Map<String, String> params = new HashMap<>();

    public PlaceBetRequest(ValriRex_Socket socket, Response.Listener<String> listener, Response.ErrorListener errorListener, ArrayList betData) {
        super(Method.POST, socket.getString(R.string.server_url) + "api/AndarBahar/place_bet", errorListener);
        this.listener = listener;
        int andar = 0;
        int bahar = 0;
        // Each entry counts 10; only "0" goes to Andar, any other value to Bahar. ["0","1","0"]
        // sends ander_amount 20 and bahar_amount 10, and an empty list sends 0 and 0.
        for (Object side : betData) {
            if ("0".equals(side)) {
                andar += 10;
            } else {
                bahar += 10;
            }
        }
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("game_id", socket.gameId);
        params.put("ander_amount", "" + andar);
        params.put("bahar_amount", "" + bahar);
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
