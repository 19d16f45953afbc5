/*
 * Handles a tap in the photo-source list. The chosen item's label decides whether to launch the
 * camera into a new file, open the gallery, or close the list. Both launches go through the owning
 * fragment, so its onActivityResult receives request code 1 for a camera shot and 2 for a gallery
 * pick.
 */
package com.calvirix.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

import app.account.ChangePasswordFragment;

/**
 * The "Add Photo!" choices of a sheet (kind 4: ChangePasswordFragment): the camera writes into a new
 * file (request 1), the gallery hands back a picked image (request 2), Cancel closes the list.
 */
public final class ImagePickerDialogListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final CharSequence[] items;
    public final int kind;

    public ImagePickerDialogListener(Object target, CharSequence[] items, int kind) {
        this.target = target;
        this.items = items;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The target must be a ChangePasswordFragment, or this cast throws before any item is
        // looked at.
        ChangePasswordFragment owner = (ChangePasswordFragment) this.target;
        // Matching is by label text, so these strings must equal the items the list was built
        // with. Any other label, such as Cancel, falls through to dismiss.
        if (items[which].equals("Take Photo")) {
            Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // If no activity can take the capture intent, the tap does nothing.
            if (takePicture.resolveActivity(owner.activity.getPackageManager()) != null) {
                try {
                    File photoFile = owner.createImageFile();
                    // The file is shared through the app's FileProvider, whose authority is the
                    // package name plus .fileprovider. The camera writes the full image to this
                    // location instead of returning it.
                    Uri photoUri = FileProvider.getUriForFile(owner.activity, owner.activity.getPackageName() + ".fileprovider", photoFile);
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    owner.startActivityForResult(takePicture, 1);
                } catch (IOException e) {
                    // If the file cannot be created, the camera is not started and only the stack
                    // trace is printed.
                    e.printStackTrace();
                }
            }
        } else if (items[which].equals("Choose from Gallery")) {
            owner.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        } else {
            dialog.dismiss();
        }
    }
}
