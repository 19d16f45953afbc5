/*
 * Handles both buttons of the avatar dialog, chosen by action. 0 closes the dialog. Any other
 * value sends the picked avatar to update_avatar, together with the session's user id and token.
 * The picker's dialog, context and selection are held as Object and cast where they are used.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.HashMap;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

/** The avatar dialog's buttons: 0 goes back, 1 saves the chosen avatar (the reply is ResponseHandler type 12). */
public final class AvatarClickListener implements View.OnClickListener {
    public final AvatarPicker picker;
    public final int action;

    public AvatarClickListener(AvatarPicker picker, int action) {
        this.picker = picker;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            ((Dialog) picker.dialog).dismiss();
            return;
        }
        Context context = (Context) picker.context;
        // Null and empty both count as no choice. No request is sent in that case and the dialog
        // stays open.
        if (picker.selectedAvatar == null || picker.selectedAvatar.equals("")) {
            AppUtils.showToast(context, "Please select an avatar");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("avatar", (String) picker.selectedAvatar);
        // The URL is the server_url resource with the route appended, so server_url must end with
        // a slash.
        ApiRequest.Call_Api(context, context.getString(R.string.server_url) + "api/User/update_avatar", params, new ResponseHandler(picker, 12));
    }
}
