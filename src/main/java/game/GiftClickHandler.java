/*
 * Sends a tapped gift from the Teen Patti table to the tip endpoint and updates the table's wallet
 * from the reply. OnDailyClick builds the request from the saved login and the gift, posts it with
 * this object as the callback and closes the gift dialog at once. Responce then shows the server's
 * message and, on code 200, writes the new wallet into the socket's balance and label. socket and
 * dialog must be set before the first tap.
 */
package game;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.game.timer.AppUtils;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.Interface.itemClick;
import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** A tapped tile of the Teen Patti table's gift list: sends the gift as the tip is sent, and the table's wallet follows the answer. */
public final class GiftClickHandler implements itemClick, Callback {
    public TeenPattiSocket socket;
    public Dialog dialog;

    @Override
    public void OnDailyClick(String giftId, String coin, String image) {
        HashMap<String, String> param = new HashMap();
        SharedPreferences sp = socket.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
        param.put("user_id", sp.getString("user_id", ""));
        param.put("token", sp.getString("token", ""));
        param.put("tip", coin);
        param.put("gift_id", giftId);
        param.put("to_user_id", "0");
        ApiRequest.Call_Api(socket, socket.getString(R.string.server_url) + "api/Game/tip", param, this);
        // The dialog closes right after the request is posted, without waiting for the answer.
        dialog.dismiss();
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        try {
            JSONObject json = new JSONObject(resp);
            AppUtils.showToast(socket, json.optString("message"));
            // Only code 200 changes the wallet; any other code just shows its message.
            if (json.optInt("code") == 200) {
                socket.walletBalance = json.getString("wallet");
                socket.walletText.setText("Wallet " + socket.walletBalance);
            }
        } catch (JSONException e) {
            // A reply that is not valid JSON, or a 200 reply lacking wallet, ends here with the
            // balance and label unchanged.
            e.printStackTrace();
        }
    }
}
