/*
 * Binds the profile sheet's views to public fields in setupDialog, and ProfileResponseCallback
 * later writes into them, so setupDialog must run before any reply arrives. The profile load waits
 * for the FCM token task. A gallery pick starts at onActivityResult, which shows the progress
 * dialog and runs ImageTask; uploadPhoto then posts imageData with the session's user id and
 * token. The other buttons open new sheets on top of this one.
 */
package app.account;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvirix.app.Activity.ImageTask;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;

import java.io.File;
import java.util.HashMap;

import app.dialogs.AvatarPicker;
import app.game.timer.SessionManager;

/**
 * The profile sheet of the home screen: photo, name, ID, mobile and wallet from api/User/profile
 * (sent once the FCM token is known, the reply read by ProfileResponseCallback 1). A photo picked from
 * the gallery is uploaded (ImageTask mode 1, then uploadPhoto); the other buttons open the avatar
 * picker, the bank-details, KYC and change-password sheets. listener hears of each change made.
 */
public class ProfileSheet extends BottomSheetDialogFragment {
    /**
     * May be null; the upload reply checks for null before calling it. The avatar picker also
     * receives it as its owner.
     */
    public final Callback listener;
    public FragmentActivity fragmentActivity;
    public int retryCount;
    public ProgressDialog progressDialog;
    public String imageData;
    public File photoFile;
    public ImageView photoView;
    public TextView nameText;
    public TextView idText;
    public TextView mobileText;
    public TextView walletText;
    public View sheetView;

    public ProfileSheet(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        sheetView = View.inflate(getContext(), R.layout.profile_sheet, null);
        dialog.setContentView(sheetView);
        fragmentActivity = getActivity();
        // A single non-cancelable progress dialog is created here, so Back cannot hide it.
        // onActivityResult is the only place in this class that shows it.
        progressDialog = new ProgressDialog(fragmentActivity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        photoView = sheetView.findViewById(R.id.profile_photo);
        nameText = sheetView.findViewById(R.id.profile_name);
        idText = sheetView.findViewById(R.id.profile_id);
        mobileText = sheetView.findViewById(R.id.profile_mobile);
        walletText = sheetView.findViewById(R.id.profile_wallet);
        sheetView.findViewById(R.id.profile_close).setOnClickListener(v -> dismiss());
        // Request code 2 is the only code onActivityResult acts on.
        photoView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2));
        sheetView.findViewById(R.id.profile_avatar).setOnClickListener(v -> {
            AvatarPicker picker = new AvatarPicker(0);
            picker.context = fragmentActivity;
            picker.owner = listener;
            picker.show();
        });
        // Each of these buttons creates a new sheet instance and shows it on the activity's
        // fragment manager. This sheet is not dismissed, so it stays open underneath.
        sheetView.findViewById(R.id.profile_bank).setOnClickListener(v -> new BankDetailsSheet().show(fragmentActivity.getSupportFragmentManager(), "bank"));
        sheetView.findViewById(R.id.profile_kyc).setOnClickListener(v -> new KycSheet().show(fragmentActivity.getSupportFragmentManager(), "kyc"));
        sheetView.findViewById(R.id.profile_password).setOnClickListener(v -> new ChangePasswordFragment().show(fragmentActivity.getSupportFragmentManager(), "password"));
        // MultiCallbackHandler kind 1 receives this sheet when the FCM token task completes.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallbackHandler(this, 1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // resultCode is not checked. A cancelled pick with no Intent or no data URI starts
        // nothing.
        if (requestCode == 2 && intent != null && intent.getData() != null) {
            progressDialog.show();
            // The picked URI is passed to ImageTask mode 1 together with this sheet.
            new ImageTask(this, 1).execute(new Uri[]{intent.getData()});
        }
    }

    /** Sends imageData (the picked photo in Base64) as the new profile photo; ProfileResponseCallback 2 reads the reply. */
    public void uploadPhoto() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        params.put("profile_pic", imageData);
        // The URL is the server_url resource with the endpoint path appended. imageData is put
        // into the map as it stands, even if it is null.
        ApiRequest.Call_Api(fragmentActivity, fragmentActivity.getString(R.string.server_url) + "api/User/update_profile_pic", params, new ProfileResponseCallback(this, 2));
    }
}
