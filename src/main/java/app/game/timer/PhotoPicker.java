/*
 * Starts taking or choosing a photo for an activity and holds the shared state of that request.
 * showPickerDialog shows a three-item dialog whose taps PhotoSourceListener handles. The listener
 * reads and writes the public fields here, and calls createImageFile to get the file the camera
 * writes into.
 */
package app.game.timer;

import app.tasks.StringUtils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Environment;

import com.calvirix.app.Interface.OnItemClickListener;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/*
 * Helper for picking a photo from camera or gallery.
 */
public final class PhotoPicker {

    /**
     * The two request codes let the activity's result handler tell a camera capture from a gallery
     * pick.
     */
    final static int TAKE_PICTURE_REQUEST_CODE = 1;
    final static int SELECT_PHOTO_REQUEST_CODE = 2;

    public boolean fromGallery;
    public String imagePath;
    public File imageFile;
    public Activity activity;
    public boolean pending;
    public OnItemClickListener itemClickListener;
    public ProgressDialog progressDialog;
    public int counter;
    public ArrayList selectedPhotos;

    /**
     * The dialog is built on the given activity, but the listener and createImageFile use the
     * activity field, so that field must be set before an item is tapped.
     */
    public void showPickerDialog(Activity activity) {
        pending = false;

        final CharSequence[] items = {"Take Photo", "Choose from Gallery", "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("Add Photo!");
        // The listener compares the tapped item's text with these exact labels, so renaming one
        // here breaks its action.
        builder.setItems(items, new PhotoSourceListener(this, items) );
        builder.show();
    }


    public File createImageFile() throws IOException  {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = StringUtils.concat("IMG_", timeStamp, "_");
        File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts generated characters between prefix and suffix, so two calls in
        // the same second still get different files in the app's pictures directory.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the file and its path
        imagePath = image.getAbsolutePath();
        // imagePath and imageFile keep the location so the capture result can be found after the
        // camera returns.
        imageFile = new File(image.getAbsolutePath());
        return image;
    }

}
