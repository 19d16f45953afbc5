/*
 * Shows a bottom sheet for editing the user's name, UPI, Aadhaar and bank account details.
 * setupDialog inflates the layout and stores every view in a public field so other classes can
 * reach them, then starts the profile load. save() reads the eight inputs into one form map along
 * with the session's user id and token, and posts it. save() depends on the views and hostActivity
 * that setupDialog sets, so setupDialog must run before Save can be pressed.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.HashMap;

import app.game.timer.SessionManager;

/**
 * The profile and bank-details sheet: name, UPI, bank details and Aadhaar number, and the bank
 * account with its passbook photo. The profile comes from api/User/profile once the FCM token is
 * known; Save sends the fields to api/User/update_profile, which answers with the profile saved.
 * ResponseHandler type 8 fills the sheet from either reply.
 */
public class BankDetailsSheet extends BottomSheetDialogFragment {
    public static int INITIAL_VALUE = 0;
    public Activity hostActivity;
    public int retryCount;
    public String cachedName;
    public String cachedMobile;
    public String cachedPhotoUrl;
    public String cachedReferralCode;
    public String cachedWallet;
    public String cachedBankDetail;
    public String cachedUpi;
    public String cachedAadharCard;
    public EditText nameInput;
    public EditText bankDetailInput;
    public EditText upiInput;
    public EditText aadharInput;
    public EditText bankNameInput;
    public EditText ifscInput;
    public EditText holderNameInput;
    public EditText accountNumberInput;
    public ImageView passbookView;
    public ImageView avatarView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView bankDetailText;
    public TextView aadharText;
    public TextView upiText;
    public View sheetView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent because setContentView makes the dialog itself the container.
        sheetView = View.inflate(getContext(), R.layout.bank_details_sheet, null);
        dialog.setContentView(sheetView);
        // save() uses hostActivity both for the server_url string and as the request's context. A
        // sheet not attached to an activity gets null here.
        hostActivity = getActivity();
        titleText = sheetView.findViewById(R.id.bank_title);
        subtitleText = sheetView.findViewById(R.id.bank_subtitle);
        bankDetailText = sheetView.findViewById(R.id.bank_detail_text);
        aadharText = sheetView.findViewById(R.id.bank_aadhar_text);
        upiText = sheetView.findViewById(R.id.bank_upi_text);
        avatarView = sheetView.findViewById(R.id.bank_avatar);
        nameInput = sheetView.findViewById(R.id.bank_name_input);
        upiInput = sheetView.findViewById(R.id.bank_upi_input);
        bankDetailInput = sheetView.findViewById(R.id.bank_detail_input);
        aadharInput = sheetView.findViewById(R.id.bank_aadhar_input);
        bankNameInput = sheetView.findViewById(R.id.bank_bank_name_input);
        ifscInput = sheetView.findViewById(R.id.bank_ifsc_input);
        holderNameInput = sheetView.findViewById(R.id.bank_holder_input);
        accountNumberInput = sheetView.findViewById(R.id.bank_account_input);
        passbookView = sheetView.findViewById(R.id.bank_passbook);
        // Close only dismisses the sheet and sends nothing; only the Save button calls save().
        sheetView.findViewById(R.id.bank_close).setOnClickListener(v -> dismiss());
        sheetView.findViewById(R.id.bank_save).setOnClickListener(v -> save());
        // The profile request is not sent from here. It waits on the FCM token task, and when that
        // task completes, MultiCallbackHandler kind 2 receives this sheet.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallbackHandler(this, 2));
    }

    /**
     * Sends every field exactly as typed, untrimmed and unchecked, so an empty input is sent as an
     * empty string. Unlike KycSheet.submit(), no field is required.
     */
    public void save() {
        HashMap<String, String> params = new HashMap<>();
        // The user id and token come from SessionManager, unlike TableActivity, which reads them
        // from the Login_data preferences.
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("name", nameInput.getText().toString());
        params.put("bank_detail", bankDetailInput.getText().toString());
        params.put("upi", upiInput.getText().toString());
        params.put("adhar_card", aadharInput.getText().toString());
        params.put("bank_name", bankNameInput.getText().toString());
        params.put("ifsc_code", ifscInput.getText().toString());
        params.put("acc_holder_name", holderNameInput.getText().toString());
        params.put("acc_no", accountNumberInput.getText().toString());
        // The URL is the server_url resource with the endpoint path appended. The reply is handled
        // by ResponseHandler type 8, which receives this sheet.
        ApiRequest.Call_Api(hostActivity, hostActivity.getString(R.string.server_url) + "api/User/update_profile", params, new ResponseHandler(this, 8));
    }
}
