/*
 * Loads a picked image URI off the main thread, rotates it by its EXIF orientation, halves its
 * size and shows it in one of the fragment's two image views. doInBackground calls
 * loadRotatedBitmap, and onPostExecute passes the result to showResult. Mode 0 targets cameraImage
 * and any other mode targets galleryImage. The fragment's progress dialog, shown by the caller
 * before execute, is dismissed when the result arrives.
 */
package app.account;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.game.timer.AppUtils;
import support.UriPermissions;

/**
 * Raw AsyncTask type, so the parameters and the result travel as Object and are cast back to Uri[]
 * and Bitmap.
 */
public final class ImageRotateTask extends AsyncTask {
    public final int mode;
    public final ChangePasswordFragment owner;

    public ImageRotateTask(ChangePasswordFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    /**
     * Runs on the worker thread. Both branches perform the same steps and read only the first URI.
     * The mode changes only which view showResult fills.
     */
    public final Bitmap loadRotatedBitmap(Uri... uriArr) {
        InputStream inputStream = null;
        switch (this.mode) {
            case 0:
                Uri uri = uriArr[0];
                try {
                    // A failure to grant URI permission is logged and ignored, and the open is
                    // attempted anyway.
                    UriPermissions.grantUriPermission(this.owner.activity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    inputStream = this.owner.activity.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                // The bitmap is decoded before the path lookup, so an unreadable image returns
                // null early. showResult then only dismisses the dialog.
                Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
                // An image that cannot be read gives no bitmap.
                if (decodeStream == null) {
                    return null;
                }
                // The EXIF orientation is read from the file path found through
                // getRealPathFromUri, not from the URI stream. If that read throws an IOException,
                // the matrix stays identity and the image is used as decoded.
                String realPathFromUri = this.owner.getRealPathFromUri(uri);
                Matrix matrix = new Matrix();
                try {
                    switch (new ExifInterface(realPathFromUri).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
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

                Bitmap createBitmap = Bitmap.createBitmap(decodeStream, 0, 0, decodeStream.getWidth(), decodeStream.getHeight(), matrix, true);
                // The 0.5 scale truncates: 4000x3000 becomes 2000x1500, and an odd width of 1001
                // gives 500.
                Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, (int) (((double) createBitmap.getWidth()) * 0.5d), (int) (((double) createBitmap.getHeight()) * 0.5d), true);
                createScaledBitmap.compress(Bitmap.CompressFormat.JPEG, 50, new ByteArrayOutputStream());
                return createScaledBitmap;

            default:
                // Repeats the mode 0 steps unchanged.
                Uri uri2 = uriArr[0];
                try {
                    UriPermissions.grantUriPermission(this.owner.activity, uri2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    inputStream = this.owner.activity.getContentResolver().openInputStream(uri2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                Bitmap decodeStream2 = BitmapFactory.decodeStream(inputStream);
                // An image that cannot be read gives no bitmap.
                if (decodeStream2 == null) {
                    return null;
                }
                String realPathFromUri2 = this.owner.getRealPathFromUri(uri2);
                Matrix matrix2 = new Matrix();
                try {
                    switch (new ExifInterface(realPathFromUri2).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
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

                Bitmap createBitmap2 = Bitmap.createBitmap(decodeStream2, 0, 0, decodeStream2.getWidth(), decodeStream2.getHeight(), matrix2, true);
                Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(createBitmap2, (int) (((double) createBitmap2.getWidth()) * 0.5d), (int) (((double) createBitmap2.getHeight()) * 0.5d), true);
                createScaledBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, new ByteArrayOutputStream());
                return createScaledBitmap2;
        }
    }

    /**
     * Runs on the main thread. It dismisses the progress dialog that the caller showed before
     * execute, and shows the bitmap if there is one.
     */
    public final void showResult(Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                // Dismissing before the null check keeps the non-cancelable dialog from staying up
                // when loading failed.
                this.owner.progressDialog.dismiss();
                if (bitmap == null) {
                    return;
                }
                Log.d("base_pan_", AppUtils.bitmapInfo(bitmap));
                // This runs on the main thread, because AsyncTask delivers onPostExecute there.
                Glide.with(this.owner.activity).load(bitmap).into(this.owner.cameraImage);
                super.onPostExecute(bitmap);
                return;

            default:
                this.owner.progressDialog.dismiss();
                if (bitmap == null) {
                    return;
                }
                AppUtils.bitmapInfo(bitmap);
                Glide.with(this.owner.activity).load(bitmap).into(this.owner.galleryImage);
                super.onPostExecute(bitmap);
                return;
        }
    }

    /**
     * Called on the worker thread. Both cases pass the same array to loadRotatedBitmap.
     */
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                return loadRotatedBitmap((Uri[])objArr);

            default:
                return loadRotatedBitmap((Uri[])objArr);
        }
    }

    /**
     * Called on the main thread with doInBackground's result, which may be null.
     */
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                showResult((Bitmap)obj);
                return;

            default:
                showResult((Bitmap)obj);
                return;
        }
    }
}
