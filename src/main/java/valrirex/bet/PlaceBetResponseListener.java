/*
 * Handles the place_bet reply. On code "200" it records the sides just bet on the socket and
 * copies the returned wallet and per-side totals into the socket's fields and views. Any other
 * code shows the server's message. The chip list it shares with the request is emptied afterwards
 * in every case, also after a parse failure.
 */
package valrirex.bet;

import android.widget.TextView;

import com.android.volley.Response;

import app.game.timer.AppUtils;

import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** The place_bet answer: the new wallet and the player's bets on each side, or the refusal. */
public final class PlaceBetResponseListener implements Response.Listener<String> {
    public final ValriRex_Socket socket;
    public final ArrayList betData;

    public PlaceBetResponseListener(ValriRex_Socket socket, ArrayList betData) {
        this.socket = socket;
        this.betData = betData;
    }

    @Override
    public void onResponse(String response) {
        AppUtils.log("andar_bahar", response);
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("code").equals("200")) {
                for (Object side : betData) {
                    // A side already recorded is not added again, so betSides holds each side at
                    // most once.
                    if (!socket.betSides.contains(side)) {
                        socket.betSides.add(side);
                    }
                }
                // A reply without wallet throws here, after the sides were recorded; the error is
                // printed and the shown totals keep their old values.
                socket.walletBalance = json.getString("wallet");
                socket.walletText.setText(socket.walletBalance);
                socket.andarBet = json.optInt("ander_bet");
                // A missing ander_bet or bahar_bet reads as 0.
                socket.baharBet = json.optInt("bahar_bet");
                ((TextView) socket.findViewById(R.id.txt_andar_amount)).setText("" + socket.andarBet);
                ((TextView) socket.findViewById(R.id.txt_bahar_amount)).setText("" + socket.baharBet);
            } else {
                AppUtils.showMessage(socket, json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        betData.clear();
    }
}
