/*
 * Builds the KYC bottom sheet. setupDialog binds every view to a public field and then starts the
 * profile load through the FCM token task. The user picks card photos with startActivityForResult,
 * and onActivityResult decodes each one, keeps it as Base64 in panImage or aadharImage and shows
 * it as a preview. submit() requires both card numbers, then posts them with both photos and the
 * session's user id and token. setupDialog must run first, because submit() and onActivityResult
 * use the activity and views it sets.
 */
package app.account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.io.FileNotFoundException;
import java.util.HashMap;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

/**
 * The KYC sheet: PAN and Aadhaar numbers with a photo of each card. The profile with its KYC status
 * comes from api/User/profile once the FCM token is known; Submit sends the documents to
 * api/User/update_kyc, which answers with the profile. ResponseHandler type 9 shows the status from
 * either reply (Approved locks the sheet).
 */
public class KycSheet extends BottomSheetDialogFragment {
    public static int DEFAULT_STATE = 0;
    public FragmentActivity activity;
    public int pickerType;
    public String firstText;
    public String secondText;
    public String thirdText;
    public String fourthText;
    public String fifthText;
    public String sixthText;
    public String wallet;
    public String bankDetail;
    /**
     * Starts as an empty string, so submit() sends an empty pan_img or aadhar_img when no photo
     * was picked, not null.
     */
    public String panImage = "";
    public String aadharImage = "";
    public EditText nameInput;
    public EditText bankDetailInput;
    public EditText upiInput;
    public EditText aadharInput;
    public EditText panNumberInput;
    public EditText aadharNumberInput;
    public View statusIcon;
    public View saveButton;
    public View cancelButton;
    public TextView statusText;
    public TextView reasonText;
    public TextView titleText;
    public TextView subtitleText;
    public TextView bankText;
    public TextView aadharText;
    public TextView upiText;
    public ImageView panImageView;
    public ImageView aadharImageView;
    public ImageView avatarView;
    public View sheetView;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated with no parent because setContentView makes the dialog the container.
        sheetView = View.inflate(getContext(), R.layout.kyc_sheet, null);
        dialog.setContentView(sheetView);
        activity = getActivity();
        titleText = sheetView.findViewById(R.id.kyc_title);
        subtitleText = sheetView.findViewById(R.id.kyc_subtitle);
        bankText = sheetView.findViewById(R.id.kyc_bank_text);
        aadharText = sheetView.findViewById(R.id.kyc_aadhar_text);
        upiText = sheetView.findViewById(R.id.kyc_upi_text);
        avatarView = sheetView.findViewById(R.id.kyc_avatar);
        nameInput = sheetView.findViewById(R.id.kyc_name_input);
        upiInput = sheetView.findViewById(R.id.kyc_upi_input);
        bankDetailInput = sheetView.findViewById(R.id.kyc_bank_input);
        aadharInput = sheetView.findViewById(R.id.kyc_aadhar_input);
        panNumberInput = sheetView.findViewById(R.id.kyc_pan_no);
        aadharNumberInput = sheetView.findViewById(R.id.kyc_aadhar_no);
        panImageView = sheetView.findViewById(R.id.kyc_pan_img);
        aadharImageView = sheetView.findViewById(R.id.kyc_aadhar_img);
        statusIcon = sheetView.findViewById(R.id.kyc_status_icon);
        statusText = sheetView.findViewById(R.id.kyc_status);
        reasonText = sheetView.findViewById(R.id.kyc_reason);
        saveButton = sheetView.findViewById(R.id.kyc_submit);
        cancelButton = sheetView.findViewById(R.id.kyc_cancel);
        // Submit goes through submit()'s check; Cancel dismisses without sending.
        saveButton.setOnClickListener(v -> submit());
        cancelButton.setOnClickListener(v -> dismiss());
        // The camera icon picks the PAN card's photo, the Aadhaar preview the Aadhaar card's.
        sheetView.findViewById(R.id.ic_camera).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1));
        // Request code 2 marks the Aadhaar photo; the camera icon above uses code 1 for the PAN
        // photo.
        aadharImageView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2));
        // The profile request waits on the FCM token task; MultiCallbackHandler kind 3 receives
        // this sheet when that task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallbackHandler(this, 3));
    }

    /**
     * resultCode is not checked. Request code 1 fills the PAN photo, and every other code,
     * including 2, fills the Aadhaar photo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A pick that returns no Intent or no data URI, such as a cancelled one, returns here and
        // keeps the previous photo.
        if (intent == null || intent.getData() == null) {
            return;
        }
        try {
            // The stream is opened through the activity's content resolver, so activity must
            // already be set by setupDialog.
            Bitmap bitmap = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(intent.getData()));
            if (requestCode == 1) {
                // The stored Base64 string, which submit() sends, and the preview both come from
                // the same bitmap, so they always match.
                panImage = AppUtils.encodeToBase64(bitmap);
                panImageView.setImageBitmap(bitmap);
            } else {
                aadharImage = AppUtils.encodeToBase64(bitmap);
                aadharImageView.setImageBitmap(bitmap);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void submit() {
        // Both numbers are checked after trimming, so whitespace-only input counts as empty: "  "
        // shows the toast and nothing is sent. Photos are not required.
        if (panNumberInput.getText().toString().trim().isEmpty() || aadharNumberInput.getText().toString().trim().isEmpty()) {
            AppUtils.showToast(activity, "Please enter your PAN and Aadhaar numbers");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        // Sent trimmed, which are the same values the check above tested.
        params.put("pan_no", panNumberInput.getText().toString().trim());
        params.put("aadhar_no", aadharNumberInput.getText().toString().trim());
        params.put("pan_img", panImage);
        params.put("aadhar_img", aadharImage);
        // The reply goes to ResponseHandler type 9 with this sheet, the same handler type the
        // profile load uses.
        ApiRequest.Call_Api(activity, activity.getString(R.string.server_url) + "api/User/update_kyc", params, new ResponseHandler(this, 9));
    }
}
