/*
 * Parses each JSON reply once and branches on the kind given at construction, writing directly
 * into ProfileSheet's public views. Only a code of "200" gets past the first check; any other code
 * returns after an optional toast.
 */
package app.account;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.calvirix.app.Interface.Callback;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;
import images.ImageUrlHelper;

/**
 * The replies to ProfileSheet's requests: kind 1 the profile (fills the sheet), kind 2 the photo
 * upload (its message is shown and the sheet's listener hears "update"). Code 411 (signed in
 * elsewhere) is left to the home screen.
 */
public final class ProfileResponseCallback implements Callback {
    public final ProfileSheet sheet;
    public final int kind;

    public ProfileResponseCallback(ProfileSheet sheet, int kind) {
        this.sheet = sheet;
        this.kind = kind;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        // A reply that is not JSON, or that lacks a code or user_data, ends in the catch and is
        // only logged, so the sheet keeps its current text.
        try {
            JSONObject json = new JSONObject(resp);
            String code = json.getString("code");
            // For example, code "500" with a message toasts that message, code "411" shows
            // nothing, and a non-200 reply without a message is silent.
            if (!code.equals("200")) {
                if (!code.equals("411") && json.has("message")) {
                    AppUtils.showToast(sheet.fragmentActivity, json.getString("message"));
                }
                return;
            }
            // Kind 2 needs a message in its 200 reply. If it is missing, a JSONException is thrown
            // before the listener hears "update".
            if (kind == 2) {
                AppUtils.showToast(sheet.fragmentActivity, json.getString("message"));
                if (sheet.listener != null) {
                    sheet.listener.Responce("update", "", null);
                }
                return;
            }
            // Only the first user_data entry is read. optString gives empty text for a missing
            // field, so one absent field does not stop the others from being filled.
            JSONObject user = json.getJSONArray("user_data").getJSONObject(0);
            sheet.nameText.setText(user.optString("name"));
            sheet.idText.setText("ID: " + user.optString("id"));
            sheet.mobileText.setText(user.optString("mobile"));
            sheet.walletText.setText(user.optString("wallet"));
            // profile_pic is turned into a full URL by ImageUrlHelper.getFullUrl before Glide
            // loads it into the photo view.
            Glide.with(sheet.fragmentActivity).load(ImageUrlHelper.getFullUrl(user.optString("profile_pic"))).into(sheet.photoView);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
