package request;

import android.content.Context;
import android.os.Bundle;

import app.game.timer.AppUtils;

import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/** The tip route's answer: shows its message, and on success hands the tip given to the table's callback. */
public final class TipRequest implements Callback {
    public Callback callback;
    public int tip;
    public Context context;

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        try {
            JSONObject json = new JSONObject(resp);
            AppUtils.showToast(context, json.optString("message"));
            if (json.optInt("code") == 200) {
                callback.Responce("" + tip, "", null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
