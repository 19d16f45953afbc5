/*
 * Acts on the photo-source dialog by comparing the tapped item's text with fixed labels. "Take
 * Photo" creates a file through the owning PhotoPicker and starts the camera with a content URI
 * for it. "Choose from Gallery" starts an image pick and resets the owner's selection list.
 * "Cancel" dismisses the dialog. Each choice sets owner.fromGallery so the activity knows which
 * kind of result follows.
 */
package app.game.timer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/*
 * The listener for source choosing for taking a photo from camera or gallery.
 */
public final class PhotoSourceListener implements DialogInterface.OnClickListener {

    public final PhotoPicker owner;
    public final CharSequence[] items;
    /**
     * Sent as EXTRA_ALLOW_MULTIPLE, so the gallery is asked for one image only.
     */
    public final boolean multiSelect = false;

    public PhotoSourceListener(PhotoPicker owner, CharSequence[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (items[which].equals("Take Photo")) {
            owner.fromGallery = false;
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Activity activity = owner.activity;
            // The camera is launched only if some app handles image capture; otherwise the tap
            // does nothing.
            if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                try {
                    File photoFile = owner.createImageFile();
                    // The authority must match a FileProvider declared by the app under the
                    // package name plus ".fileprovider"; the camera writes the full image to this
                    // URI.
                    Uri photoURI = FileProvider.getUriForFile(activity.getApplicationContext(),
                            activity.getPackageName()+".fileprovider", photoFile);
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    activity.startActivityForResult(takePictureIntent, PhotoPicker.TAKE_PICTURE_REQUEST_CODE);
                } catch (IOException e) {
                    // If the file cannot be created, the error is only printed and no camera
                    // starts.
                    e.printStackTrace();
                }
            }
        } else if (items[which].equals("Choose from Gallery")) {
            owner.fromGallery = true;
            Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI );
            pickPhoto.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect);
            owner.activity.startActivityForResult(pickPhoto , PhotoPicker.SELECT_PHOTO_REQUEST_CODE);
            // The list is replaced after the pick starts, discarding any earlier selection.
            owner.selectedPhotos = new ArrayList();
        } else if (items[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }

}
