/*
 * Routes a confirm-button click from one of several dialogs to an action chosen by the integer
 * given at construction. The three Object fields are untyped slots whose meaning depends on that
 * action: each switch branch casts them to the types its caller supplied, so a caller must pair
 * the action number with matching objects or the cast throws ClassCastException. Branches first
 * check the user's input, then queue a network request, record a selection, open a screen or show
 * a bet dialog. Invalid input only shows a toast and leaves the dialog open.
 */
package com.calvirix.app.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.auth.PhoneAuthProvider;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.account.RegisterErrorListener;
import com.calvirix.app.account.RegisterRequest;
import com.calvirix.app.account.RegisterResponseListener;
import com.calvirix.app.account.Register_Activity;
import app.account.EditDialogClickListener;
import app.account.TableActivity;
import app.callbacks.ForgotPasswordResponse;
import app.game.timer.AppUtils;
import app.login.ForgotPasswordDialog;
import app.options.SelectionState;
import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class DialogConfirmListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 4 have their own branch, and any other value runs
     * the registration OTP branch.
     */
    public final int actionType;
    /**
     * Owner object, cast per branch to SettingsNavigator, SelectionState, ForgotPasswordDialog,
     * EditDialogClickListener, ColorPrediction_Vertical_Socket or Register_Activity.
     */
    public final Object context;
    /**
     * Input slot: an EditText for the code and number branches, a Dialog in the selection branch,
     * a RelativeLayout in the betting branch, and a String passed on to registration in the OTP
     * branch.
     */
    public final Object inputView;
    /**
     * Usually the dialog to dismiss. In the selection branch it is the ResponseHandler that gets
     * the chosen icon, and in the betting branch it is a TextView handed to showJoinDialog.
     */
    public final Object dialog;

    public DialogConfirmListener(Object context, int actionType, Object inputView, Object dialog) {
        this.actionType = actionType;
        this.context = context;
        this.inputView = inputView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0: {
                // Trimming first means a code made only of spaces counts as empty and is rejected
                // with a short toast.
                String trim = ((EditText) this.inputView).getText().toString().trim();
                if (trim.equals("")) {
                    Toast.makeText(((SettingsNavigator) this.context).homepage, "Please enter valid code to join!", 0).show();
                } else {
                    ((AlertDialog) this.dialog).dismiss();
                    Homepage homepage = ((SettingsNavigator) this.context).homepage;
                    // The join request carries the trimmed code, and its success and error
                    // listeners both get the homepage, since the dialog has just been dismissed.
                    JoinTableRequest joinTableRequest = new JoinTableRequest(homepage, new JoinTableResponseListener(homepage), new JoinTableErrorListener(homepage), trim);
                    ApiRequest.queue(homepage.activity).add(joinTableRequest);
                }
                return;
            }
            case 1: {
                // The tapped option view must carry its index as an Integer tag. A view with no
                // tag throws when intValue is called.
                int intValue = ((Integer) view.getTag()).intValue();
                SelectionState selectionState = (SelectionState) this.context;
                // Records the choice with its timestamp. The icon is then looked up in
                // optionIconIds by this index, so the tag must be a valid index into that array.
                selectionState.selectedIndex = intValue;
                selectionState.selectedAt = System.currentTimeMillis();
                selectionState.pendingIndex = 0;
                ((Dialog) this.inputView).dismiss();
                ((com.calvirix.app.Details.Menu.ResponseHandler) this.dialog).setDealerIcon(SelectionState.optionIconIds[selectionState.selectedIndex]);
                return;
            }
            case 2: {
                EditText editText = (EditText) this.inputView;
                // Two checks run in order: text AppUtils.hasText reports as empty, then fewer than
                // 10 trimmed characters. For example, "98765" passes the first check and fails the
                // second.
                if (!AppUtils.hasText(AppUtils.getText(editText))) {
                    AppUtils.showToast(((ForgotPasswordDialog) this.context).context, "Please enter Mobile Number.");
                } else if (editText.getText().toString().trim().length() < 10) {
                    AppUtils.showToast(((ForgotPasswordDialog) this.context).context, "Please Valid Mobile Number.");
                } else {
                    ForgotPasswordDialog forgotPasswordDialog = (ForgotPasswordDialog) this.context;
                    String str3 = editText.getText().toString().trim();
                    HashMap hashMap = new HashMap();
                    // Only the length is checked, so any 10 or more characters are sent under the
                    // key "mobile".
                    hashMap.put("mobile", "" + str3);
                    // Posts to server_url plus the forgot_password path. The dialog is dismissed
                    // only after the request is queued, so a rejected number keeps it open.
                    ApiRequest.Call_Api(forgotPasswordDialog.context, forgotPasswordDialog.context.getString(R.string.server_url) + "api/User/forgot_password", hashMap, new ForgotPasswordResponse(forgotPasswordDialog, 29));
                    ((Dialog) this.dialog).dismiss();
                }
                return;
            }
            case 3: {
                String trim4 = ((EditText) this.inputView).getText().toString().trim();
                // Same empty-code rule as action 0, but the toast uses the table activity's
                // context.
                if (trim4.equals("")) {
                    Toast.makeText(((EditDialogClickListener) this.context).owner.context, "Please enter valid code to join!", 0).show();
                } else {
                    ((AlertDialog) this.dialog).dismiss();
                    TableActivity tableActivity = ((EditDialogClickListener) this.context).owner;
                    // Joins a private point-rummy table whose id is the typed code. Every extra is
                    // a string, including the flags "1" and "0".
                    Intent intent = new Intent(tableActivity.context, RummyPointSocket.class);
                    intent.putExtra("player5", "player5");
                    intent.putExtra("actiontype", "join");
                    intent.putExtra("call_status", "1");
                    intent.putExtra("min_entry", "0");
                    intent.putExtra("private_table", "1");
                    intent.putExtra("table_id", trim4);
                    intent.putExtra("table_type", "1");
                    tableActivity.startActivity(intent);
                }
                return;
            }
            case 4: {
                ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket = (ColorPrediction_Vertical_Socket) this.context;
                // Nothing happens unless checkBettingOpen approves. An empty selectedTag means no
                // chip was picked, so the layout is hidden and a long toast asks for one.
                if (ColorPrediction_Vertical_Socket.checkBettingOpen(colorPrediction_Vertical_Socket)) {
                    if (colorPrediction_Vertical_Socket.selectedTag.equals("")) {
                        ((RelativeLayout) this.inputView).setVisibility(View.INVISIBLE);
                        Toast.makeText(colorPrediction_Vertical_Socket.context, "Please select a chip from bottom to bet!", 1).show();
                    } else {
                        // The tapped view's String tag becomes lastTagValue. It is highlighted,
                        // then passed to showJoinDialog with the layout and text view from the
                        // constructor.
                        colorPrediction_Vertical_Socket.highlightColor(colorPrediction_Vertical_Socket.lastTagValue = (String) view.getTag());
                        colorPrediction_Vertical_Socket.showJoinDialog(colorPrediction_Vertical_Socket.lastTagValue, (RelativeLayout) this.inputView, (TextView) this.dialog);
                    }
                }
                return;
            }
            default: {
                // Code length picks the OTP path: 4 characters use the server OTP held in otpId,
                // and 6 use the phone-auth verificationId.
                Register_Activity activity = (Register_Activity) this.context;
                String trim = activity.otpInput.getText().toString().trim();
                // A 4-character code counts only when otpId is set. Otherwise it falls through:
                // with otpId empty, "1234" ends in the 6-digit message.
                if (trim.length() == 4 && AppUtils.isNotEmpty(activity.otpId)) {
                    String str = activity.otpId;
                    String str2 = (String) this.inputView;
                    // The non-cancelable progress dialog is handed to both register listeners
                    // while the request runs.
                    ProgressDialog progressDialog = new ProgressDialog(activity.self);
                    progressDialog.setCancelable(false);
                    progressDialog.setMessage("Registering...");
                    progressDialog.show();
                    // Arguments after the listeners are the String from inputView, otpId, then the
                    // typed code.
                    RegisterRequest registerRequest = new RegisterRequest(activity, new RegisterResponseListener(activity, progressDialog), new RegisterErrorListener(activity, progressDialog), str2, str, trim);
                    ApiRequest.queue(activity).add(registerRequest);
                    ((Dialog) this.dialog).dismiss();
                } else if (trim.length() == 6) {
                    // A 6-character code cannot be checked without a verificationId, so the user
                    // is asked to request an OTP again and the dialog stays open.
                    if (!AppUtils.isNotEmpty(activity.verificationId)) {
                        AppUtils.showToast(activity.getApplicationContext(), "Please request OTP again");
                    } else {
                        // Builds a Firebase phone credential from verificationId and the code,
                        // then hands it to verifyCredential with the inputView String.
                        Register_Activity.verifyCredential(activity, PhoneAuthProvider.getCredential(activity.verificationId, trim), (String) this.inputView);
                        ((Dialog) this.dialog).dismiss();
                    }
                } else if (AppUtils.isNotEmpty(activity.otpId)) {
                    // The hint follows the active flow: with otpId set the user is asked for 4
                    // digits, otherwise for 6. For example, 5 digits with no otpId shows the
                    // 6-digit message.
                    AppUtils.showToast(activity.getApplicationContext(), "Please Enter 4 digit OTP");
                } else {
                    AppUtils.showToast(activity.getApplicationContext(), "Please Enter 6 digit OTP");
                }
                return;
            }
        }
    }
}
