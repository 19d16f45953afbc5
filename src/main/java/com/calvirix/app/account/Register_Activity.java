/*
 * The registration screen. sendOtp checks the typed number, asks the send_otp route for an OTP
 * and, on code "200", stores the returned otp_id and opens the OTP dialog, whose confirm button is
 * handled by DialogConfirmListener. verifyCredential is the phone-credential path: it signs in
 * through FirebaseAuth and, only if that succeeds, queues a RegisterRequest. The otpId and
 * verificationId fields are shared state, filled before the register step reads them.
 */
package com.calvirix.app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Activity.DialogConfirmListener;
import com.calvirix.app.R;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.game.timer.AppUtils;
import app.login.ForgotPasswordDialog;
import app.statement.BaseActivity;

/**
 * Registration with the mobile number: the server sends a 4-digit OTP (otpId names it), or phone sign-in a
 * 6-digit one (verificationId); the OTP dialog's confirm (DialogConfirmListener) registers with it.
 */
public class Register_Activity extends BaseActivity {
    public Context self;
    public EditText mobileInput;
    public EditText otpInput;
    public String otpId = "";
    public String verificationId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        setContentView(R.layout.register_layout);
        mobileInput = findViewById(R.id.reg_mobile);
        findViewById(R.id.reg_send_otp).setOnClickListener(view -> sendOtp());
        findViewById(R.id.reg_back).setOnClickListener(view -> finish());
        findViewById(R.id.reg_forgot).setOnClickListener(view -> new ForgotPasswordDialog(this).show());
    }

    /** Asks the server for a registration OTP for the entered number. */
    public void sendOtp() {
        String mobile = AppUtils.getText(mobileInput);
        // Only the length is checked. For example, "98765" is rejected here with a toast, while
        // any text of ten or more characters is sent to the server.
        if (mobile.length() < 10) {
            AppUtils.showToast(this, "Please Valid Mobile Number.");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/User/send_otp", params, (response, error, bundle) -> {
            try {
                JSONObject json = new JSONObject(response);
                if (json.optString("code").equals("200")) {
                    // getString throws when otp_id is missing, which lands in the catch below, so
                    // the dialog opens only when a "200" reply also carries an otp_id.
                    otpId = json.getString("otp_id");
                    showOtpDialog(mobile);
                } else {
                    AppUtils.showToast(this, json.optString("message"));
                }
            } catch (JSONException e) {
                AppUtils.showToast(this, "Could not send the OTP");
            }
        });
    }

    /** The dialog in which the OTP is entered and confirmed. */
    public void showOtpDialog(String mobile) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.otp_dialog);
        // Each call builds a new Dialog and points otpInput at that dialog's field, so the field
        // always refers to the most recently shown dialog.
        otpInput = dialog.findViewById(R.id.otp_input);
        // Any action past 4 takes DialogConfirmListener's OTP branch.
        dialog.findViewById(R.id.otp_confirm).setOnClickListener(new DialogConfirmListener(this, 5, mobile, dialog));
        dialog.show();
    }

    /** Signs in with the 6-digit phone credential, then registers the number with the server. */
    public static void verifyCredential(Register_Activity activity, PhoneAuthCredential credential, String mobile) {
        FirebaseAuth.getInstance().signInWithCredential(credential).addOnCompleteListener(activity, task -> {
            if (!task.isSuccessful()) {
                AppUtils.showToast(activity, "Invalid OTP");
                return;
            }
            ProgressDialog progressDialog = new ProgressDialog(activity);
            // Because the dialog cannot be cancelled, it stays up until one of the two listeners
            // given it dismisses it; RegisterResponseListener does so before anything else.
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Registering...");
            progressDialog.show();
            ApiRequest.queue(activity).add(new RegisterRequest(activity, new RegisterResponseListener(activity, progressDialog),
                    new RegisterErrorListener(activity, progressDialog), mobile, activity.verificationId, ""));
        });
    }
}
