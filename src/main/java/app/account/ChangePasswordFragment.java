/*
 * Bottom sheet fragment that holds a change-password form and two photo slots. setupDialog builds
 * the view, stores the host activity, creates the progress dialog and wires ActionClickListener
 * instances to the controls. It must run before any of those listeners or showPhotoOptions, which
 * read activity. When a picture comes back, onActivityResult uses the request code to choose the
 * source: 1 reads the file at photoPath and 2 reads the URI in the result intent. It uses
 * photoMode to choose the target view, and decodes the image either inline or through
 * ImageRotateTask.
 */
package app.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvirix.app.Activity.ImagePickerDialogListener;
import com.calvirix.app.Activity.MultiCallbackHandler;
import com.calvirix.app.Interface.Callback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import sheets.SheetStateCallback;
import app.tasks.StringUtils;
import androidx.appcompat.app.AlertDialog;
import app.game.timer.AppUtils;
import touch.SheetTouchListener;

public class ChangePasswordFragment extends BottomSheetDialogFragment {

    public static final int DEFAULT_MODE = 0;
    public Button chooseGalleryButton;
    public ImageView cameraImage;
    public androidx.fragment.app.FragmentActivity activity;
    public ImageView galleryImage;
    public Button takePhotoButton;
    public View dialogView;
    public SheetStateCallback sheetCallback;
    public ProgressDialog progressDialog;
    /**
     * Target slot for the next picture: "0" sends it to cameraImage and "1" to galleryImage. Any
     * other value, such as the initial "", makes onActivityResult ignore the result.
     */
    public String photoMode;
    public ImageView profileImage;
    /**
     * Absolute path of the camera output file. createImageFile sets it, and a requestCode 1 result
     * reads it.
     */
    public String photoPath;
    public EditText oldPasswordField;
    public EditText newPasswordField;
    public String tempValue;
    public int attempts;
    public Callback callback;

    public ChangePasswordFragment() {
        sheetCallback = new SheetStateCallback(this, 6);
        photoMode = "";
        tempValue = "";
        attempts = 0;
    }

    // Leaves the fields at their defaults.
    public ChangePasswordFragment(int variant) {}

    /**
     * Static, so a listener holding only the fragment can open the chooser. owner.activity must
     * already be set by setupDialog. The listener receives the same items array the dialog lists,
     * in the same order.
     */
    public static void showPhotoOptions(ChangePasswordFragment owner) {
        CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity, 2131886082);
        builder.setTitle("Add Photo!");
        builder.setItems(items, new ImagePickerDialogListener(owner, items, 4));
        builder.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        // BottomSheetSizer runs as the show listener, so it acts once the dialog is shown rather
        // than when it is created.
        dialog.setOnShowListener(new BottomSheetSizer(this, 4));
        return dialog;
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        BottomSheetDialog sheetDialog = (BottomSheetDialog) dialog;
        this.dialogView = View.inflate(getContext(), 2131493021, null);
        dialog.setContentView(this.dialogView);
        // The cast needs dialogView to sit inside a CoordinatorLayout child, which setContentView
        // has just arranged. sheetCallback is registered only when the behavior is a
        // BottomSheetBehavior.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) this.dialogView.getParent()).getLayoutParams()).getBehavior();
        if (behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).addBottomSheetCallback(this.sheetCallback);
        }
        ((View) dialog.getWindow().findViewById(2131296547)).setBackgroundResource(17170445);
        dialog.getWindow().getDecorView().setSystemUiVisibility(5894);
        this.dialogView.setOnTouchListener(new SheetTouchListener(this, 5));
        // activity is first assigned here. Anything in this class, ActionClickListener or
        // ImageRotateTask that uses it depends on setupDialog having run.
        this.activity = getActivity();
        this.progressDialog = new ProgressDialog(this.activity);
        // The user cannot cancel this dialog, so code that shows it must also dismiss it.
        // ImageRotateTask.showResult dismisses it on both of its paths.
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Loading...");
        // The token request completes asynchronously, and its result goes to MultiCallbackHandler
        // with this fragment.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new MultiCallbackHandler(this, 4));
        this.dialogView.findViewById(2131296755).setOnClickListener(new ActionClickListener(this, 0));
        this.profileImage = (ImageView) this.dialogView.findViewById(2131296724);
        ImageView imageView = (ImageView) this.dialogView.findViewById(2131298057);
        TextView textView = (TextView) this.dialogView.findViewById(2131297953);
        TextView textView2 = (TextView) this.dialogView.findViewById(2131297954);
        TextView textView3 = (TextView) this.dialogView.findViewById(2131297939);
        TextView textView4 = (TextView) this.dialogView.findViewById(2131297937);
        TextView textView5 = (TextView) this.dialogView.findViewById(2131297984);
        TextView textView6 = (TextView) this.dialogView.findViewById(2131297980);
        TextView textView7 = (TextView) this.dialogView.findViewById(2131297973);
        this.cameraImage = (ImageView) this.dialogView.findViewById(2131296729);
        this.galleryImage = (ImageView) this.dialogView.findViewById(2131296720);
        EditText editText = (EditText) this.dialogView.findViewById(2131296609);
        EditText editText2 = (EditText) this.dialogView.findViewById(2131296619);
        EditText editText3 = (EditText) this.dialogView.findViewById(2131296611);
        this.oldPasswordField = (EditText) this.dialogView.findViewById(2131296618);
        this.newPasswordField = (EditText) this.dialogView.findViewById(2131296617);
        EditText editText4 = (EditText) this.dialogView.findViewById(2131296608);
        EditText editText5 = (EditText) this.dialogView.findViewById(2131296610);
        EditText editText6 = (EditText) this.dialogView.findViewById(2131296607);
        this.takePhotoButton = (Button) this.dialogView.findViewById(2131298049);
        this.chooseGalleryButton = (Button) this.dialogView.findViewById(2131298048);
        LinearLayout linearLayout = (LinearLayout) this.dialogView.findViewById(2131297147);
        LinearLayout linearLayout2 = (LinearLayout) this.dialogView.findViewById(2131297144);
        // Visibility 8 hides the first layout and 0 shows the second.
        linearLayout.setVisibility(8);
        linearLayout2.setVisibility(0);
        // Codes 1 to 3 bind the two photo buttons and the profile image. Code 4 on the last image
        // view falls into the password check branch.
        this.takePhotoButton.setOnClickListener(new ActionClickListener(this, 1));
        this.chooseGalleryButton.setOnClickListener(new ActionClickListener(this, 2));
        this.profileImage.setOnClickListener(new ActionClickListener(this, 3));
        ((ImageView) this.dialogView.findViewById(2131296872)).setOnClickListener(new ActionClickListener(this, 4));
    }

    /**
     * The temp file name starts with a prefix built by StringUtils.concat from "IMG_", a
     * yyyyMMdd_HHmmss timestamp and "_". File.createTempFile then adds its own unique part and
     * ".jpg", so two photos taken in the same second still get different files. The path is stored
     * before returning so that a later requestCode 1 result can read it.
     */
    public final File createImageFile() throws IOException {
        File createTempFile = File.createTempFile(StringUtils.concat("IMG_", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()), "_"), ".jpg", this.activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        this.photoPath = createTempFile.getAbsolutePath();
        return createTempFile;
    }

    /**
     * Reads the "_data" column of the first row for the URI. If the query returns null, has no
     * rows or holds a null value, the method returns "Not found" instead of null. The finally
     * block closes the cursor even when getColumnIndexOrThrow throws.
     */
    public final String getRealPathFromUri(Uri uri) {
        String[] strArr = {"_data"};
        Cursor query = this.activity.getContentResolver().query(uri, strArr, null, null, null);
        String string = null;
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    string = query.getString(query.getColumnIndexOrThrow(strArr[0]));
                }
            } finally {
                query.close();
            }
        }
        return string == null ? "Not found" : string;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera or gallery result carries no photo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        InputStream inputStream = null;
        // Request code 1 reads the capture stored at photoPath. The EXIF orientation defaults to
        // 1, meaning no rotation, when the tag is absent.
        if (requestCode == 1 && this.photoMode.equals("0")) {
            Matrix matrix = new Matrix();
            try {
                // Only orientations 3, 6 and 8 rotate the image, by 180, 90 and 270 degrees
                // clockwise. Every other value leaves the identity matrix. A failed EXIF read is
                // logged and the image is used unrotated.
                switch (new ExifInterface(this.photoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                    case 3:
                        matrix.postRotate(180.0f);
                        break;
                    case 6:
                        matrix.postRotate(90.0f);
                        break;
                    case 8:
                        matrix.postRotate(270.0f);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If opening the file fails, inputStream stays null and BitmapFactory.decodeStream
            // returns null. The null check below handles that case.
            Uri fromFile = Uri.fromFile(new File(this.photoPath));
            try {
                inputStream = this.activity.getContentResolver().openInputStream(fromFile);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
            // A photo file that is missing or cannot be read gives no bitmap.
            if (decodeStream == null) {
                return;
            }
            // Rotation comes first. A 4000x3000 photo turned 90 degrees becomes 3000x4000, and the
            // 0.7 scale then gives 2100x2800, with the int cast truncating fractions.
            Bitmap createBitmap = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (((double) createBitmap.getWidth()) * 0.7d), (int) (((double) createBitmap.getHeight()) * 0.7d), true);
            createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, new ByteArrayOutputStream());
            Log.d("base_pan_cam", AppUtils.bitmapInfo(createScaledBitmap));
            Glide.with(this.activity).load(createScaledBitmap).into(this.cameraImage);
        } else if (requestCode == 2 && this.photoMode.equals("0")) {
            Uri[] uriArr = {intent.getData()};
            this.progressDialog.show();
            new ImageRotateTask(this, 0).execute(uriArr);
        }
        InputStream inputStream2 = null;
        // Same steps for photoMode "1", with the result shown in galleryImage. The two mode checks
        // exclude each other, so at most one block acts on a given result.
        if (requestCode == 1 && this.photoMode.equals("1")) {
            Matrix matrix2 = new Matrix();
            try {
                switch (new ExifInterface(this.photoPath).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
                    case 3:
                        matrix2.postRotate(180.0f);
                        break;
                    case 6:
                        matrix2.postRotate(90.0f);
                        break;
                    case 8:
                        matrix2.postRotate(270.0f);
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Uri fromFile2 = Uri.fromFile(new File(this.photoPath));
            try {
                inputStream2 = this.activity.getContentResolver().openInputStream(fromFile2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap decodeStream2 = BitmapFactory.decodeStream(inputStream2);
            // A photo file that is missing or cannot be read gives no bitmap.
            if (decodeStream2 == null) {
                return;
            }
            Bitmap createBitmap2 = Bitmap.createBitmap(decodeStream2, 0, 0, decodeStream2.getWidth(), decodeStream2.getHeight(), matrix2, true);
            Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(createBitmap2, (int) (((double) createBitmap2.getWidth()) * 0.7d), (int) (((double) createBitmap2.getHeight()) * 0.7d), true);
            createScaledBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, new ByteArrayOutputStream());
            AppUtils.bitmapInfo(createScaledBitmap2);
            Glide.with(this).load(createScaledBitmap2).into(this.galleryImage);
        } else if (requestCode == 2 && this.photoMode.equals("1")) {
            Uri[] uriArr2 = {intent.getData()};
            this.progressDialog.show();
            // Mode 1 makes the task show its bitmap in galleryImage.
            new ImageRotateTask(this, 1).execute(uriArr2);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
