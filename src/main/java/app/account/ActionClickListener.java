/*
 * Handles clicks in the password sheet, and the action code given at construction picks the
 * behavior. Code 0 closes the sheet, and codes 1 to 3 open the photo chooser. Any other code
 * checks both password fields and queues a change request.
 */
package app.account;

import android.view.View;
import android.widget.Toast;

import com.calvirix.app.Interface.ApiRequest;

public final class ActionClickListener implements View.OnClickListener {

    public final ChangePasswordFragment owner;
    public final int action;

    public ActionClickListener(ChangePasswordFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    public final void onClick(View view) {
        // Codes 1 and 2 set photoMode before the chooser opens, and that value later sends the
        // picked image to cameraImage ("0") or galleryImage ("1"). Code 3 keeps whatever mode is
        // already set.
        switch (this.action) {
            case 0:
                this.owner.dismiss();
                return;

            case 1:
                this.owner.photoMode = "0";
                ChangePasswordFragment.showPhotoOptions(this.owner);
                return;

            case 2:
                this.owner.photoMode = "1";
                ChangePasswordFragment.showPhotoOptions(this.owner);
                return;

            case 3:
                ChangePasswordFragment.showPhotoOptions(this.owner);
                return;

            default:
                // Only an exactly empty field is rejected, so a field of spaces passes. Only the
                // first empty field gets a toast.
                if (this.owner.oldPasswordField.getText().toString().equals("")) {
                    Toast.makeText(this.owner.activity, "Please enter your Old Password", 0).show();
                } else if (this.owner.newPasswordField.getText().toString().equals("")) {
                    Toast.makeText(this.owner.activity, "Please enter your New Password", 0).show();
                } else {
                    // The progress dialog is shown before the request is queued. The request and
                    // both listeners receive the fragment, so they can reach its fields and that
                    // dialog.
                    this.owner.progressDialog.show();
                    ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest(this.owner, new PasswordChangeResponseListener(this.owner), new PasswordChangeErrorListener(this.owner));
                    ApiRequest.queue(this.owner.activity).add(changePasswordRequest);
                }
        }
    }
}
