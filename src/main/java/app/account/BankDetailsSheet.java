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
    public String cachedPanName;
    public String cachedAadhaarName;
    public String cachedPanUrl;
    public String cachedAadhaarUrl;
    public String cachedPanStatus;
    public String cachedAadhaarStatus;
    public String cachedAadhaarNote;
    public String cachedPanNote;
    public EditText panPhotoView;
    public EditText aadharPhotoView;
    public EditText cardNumberInput;
    public EditText cardNameInput;
    public EditText addressInput;
    public EditText cityInput;
    public EditText panNumberInput;
    public EditText aadharNumberInput;
    public ImageView panPreviewView;
    public ImageView aadharCaptureView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView panLabelText;
    public TextView aadharLabelText;
    public TextView footerText;
    public View sheetView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        sheetView = View.inflate(getContext(), R.layout.bank_details_sheet, null);
        dialog.setContentView(sheetView);
        hostActivity = getActivity();
        titleText = sheetView.findViewById(R.id.bank_title);
        subtitleText = sheetView.findViewById(R.id.bank_subtitle);
        panLabelText = sheetView.findViewById(R.id.bank_detail_text);
        aadharLabelText = sheetView.findViewById(R.id.bank_aadhar_text);
        footerText = sheetView.findViewById(R.id.bank_upi_text);
        aadharCaptureView = sheetView.findViewById(R.id.bank_avatar);
        panPhotoView = sheetView.findViewById(R.id.bank_name_input);
        cardNumberInput = sheetView.findViewById(R.id.bank_upi_input);
        aadharPhotoView = sheetView.findViewById(R.id.bank_detail_input);
        cardNameInput = sheetView.findViewById(R.id.bank_aadhar_input);
        addressInput = sheetView.findViewById(R.id.bank_bank_name_input);
        cityInput = sheetView.findViewById(R.id.bank_ifsc_input);
        panNumberInput = sheetView.findViewById(R.id.bank_holder_input);
        aadharNumberInput = sheetView.findViewById(R.id.bank_account_input);
        panPreviewView = sheetView.findViewById(R.id.bank_passbook);
        sheetView.findViewById(R.id.bank_close).setOnClickListener(v -> dismiss());
        sheetView.findViewById(R.id.bank_save).setOnClickListener(v -> save());
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallbackHandler(this, 2));
    }

    public void save() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("name", panPhotoView.getText().toString());
        params.put("bank_detail", aadharPhotoView.getText().toString());
        params.put("upi", cardNumberInput.getText().toString());
        params.put("adhar_card", cardNameInput.getText().toString());
        params.put("bank_name", addressInput.getText().toString());
        params.put("ifsc_code", cityInput.getText().toString());
        params.put("acc_holder_name", panNumberInput.getText().toString());
        params.put("acc_no", aadharNumberInput.getText().toString());
        ApiRequest.Call_Api(hostActivity, hostActivity.getString(R.string.server_url) + "api/User/update_profile", params, new ResponseHandler(this, 8));
    }
}
