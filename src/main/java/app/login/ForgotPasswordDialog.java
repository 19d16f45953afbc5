/*
 * Inflates the forgot-password layout into a new Dialog, wires its submit button and shows it; the
 * shown dialog is returned so the caller can keep or dismiss it.
 */
package app.login;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.calvirix.app.Activity.DialogConfirmListener;
import com.calvirix.app.R;

/** The forgot-password dialog of the sign-in screen: a mobile number, sent by DialogConfirmListener (action 2). */
public final class ForgotPasswordDialog {
    public final Context context;

    public ForgotPasswordDialog(Context context) {
        this.context = context;
    }

    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.forgot_password_dialog);
        EditText mobile = dialog.findViewById(R.id.forgot_mobile);
        // The field itself is passed, not its text, because nothing has been typed yet when the
        // dialog is built.
        dialog.findViewById(R.id.forgot_submit).setOnClickListener(new DialogConfirmListener(this, 2, mobile, dialog));
        dialog.show();
        return dialog;
    }
}
