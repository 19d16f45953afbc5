/*
 * Handles a tap on a settings dialog entry: the dialog is closed first, then kind chooses between
 * opening the profile, forwarding to the home screen's contact button, or logging out. Kind 0 and
 * any unknown kind only close the dialog.
 */
package app.payment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.account.LoginScreen;

import app.dialogs.DialogScreen;

/** The settings dialog's entries: 0 back, 1 account (the profile), 2 about us (contact), 3 logout. */
public final class ProfileMenuClickListener implements View.OnClickListener {
    public final DialogScreen screen;
    public final Dialog dialog;
    public final int kind;

    public ProfileMenuClickListener(DialogScreen screen, Dialog dialog, int kind) {
        this.screen = screen;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The owner must be a Homepage; any other type throws ClassCastException before the dialog
        // is dismissed.
        Homepage homepage = (Homepage) screen.owner;
        dialog.dismiss();
        switch (kind) {
            case 1:
                homepage.openProfile();
                return;
            case 2:
                // Reuses the contact button's own click handler; findViewById returns null if the
                // home layout lacks that button, and the call then throws.
                homepage.findViewById(com.calvirix.app.R.id.btn_contact).performClick();
                return;
            case 3:
                // Logout forgets the session and returns to the sign-in screen with nothing behind it.
                homepage.getSharedPreferences("Login_data", 0).edit().clear().apply();
                Intent intent = new Intent(homepage, LoginScreen.class);
                // CLEAR_TASK together with NEW_TASK empties the task, and finishAffinity also
                // closes this activity's stack, so pressing back cannot return to the home screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                homepage.startActivity(intent);
                homepage.finishAffinity();
                return;
            default:
        }
    }
}
