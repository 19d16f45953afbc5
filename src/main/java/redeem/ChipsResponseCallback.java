/*
 * Handles the withdrawal request's reply and its dialog buttons. Responce first dismisses the
 * adapter's progress dialog and then parses the JSON reply. It opens the success dialog on code
 * 200 and otherwise toasts the server message. onClick only closes the dialog whose button was
 * pressed.
 */
package redeem;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.MultiTypeAdapter;
import app.game.timer.AppUtils;

/**
 * Mode 0: the Redeem/Withdraw reply: code 200 shows "Successfully Withdrawn", any other answer its message.
 * Modes 1 (Cancel) and 2 (Ok): the buttons of that dialog, which close it.
 */
public final class ChipsResponseCallback implements Callback, DialogInterface.OnClickListener {
    public final MultiTypeAdapter adapter;
    public final int mode;

    public ChipsResponseCallback(MultiTypeAdapter adapter, int mode) {
        this.adapter = adapter;
        this.mode = mode;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        ((ProgressDialog) adapter.payload).dismiss();
        // The progress dialog is already gone here, so a reply that is not JSON still leaves the
        // screen usable.
        try {
            JSONObject json = new JSONObject(resp);
            // getString also returns a numeric code in string form, so both 200 and "200" match. A
            // missing code throws and is caught below.
            if (json.getString("code").equals("200")) {
                MultiTypeAdapter.showWithdrawnDialog(adapter);
            } else {
                AppUtils.showToast((Activity) adapter.context, json.optString("message"));
            }
        } catch (JSONException e) {
            // A parse failure is only logged, and the user sees neither dialog nor toast.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ok and Cancel both just close the dialog.
        dialog.dismiss();
    }
}
