/*
 * Loads a picked image Uri into a Bitmap off the main thread and hands it back to one of three
 * screens. doInBackground and onPostExecute only forward to loadBitmap and deliverResult, which
 * each switch on mode, so the decode step and the delivery step for one host sit in matching
 * branches. loadBitmap also writes the resolved File into the host before returning, and
 * deliverResult checks that field to decide whether to show a preview. Both methods cast target by
 * mode, so mode and target must be chosen as a pair at construction.
 */
package com.calvirix.app.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.account.ProfileSheet;
import app.game.timer.AppUtils;
import app.game.timer.PhotoPicker;
import util.UriFiles;

/**
 * One task class serves three hosts, and mode fixes the type of target: 0 is SupportActivity, 1 is
 * ProfileSheet, and any other value is PhotoPicker. A mismatched pair fails with
 * ClassCastException. Decoding runs in doInBackground, and delivery runs on the main thread
 * through onPostExecute.
 */
public final class ImageTask extends AsyncTask {
    /**
     * Fixed at construction and read by every switch in the class, so the background half and the
     * main-thread half of one task always take the same host branch.
     */
    public final int mode;
    /**
     * The host screen: the background half writes its file fields, and the main-thread half reads
     * its dialog, views and listener.
     */
    public final Object target;

    public ImageTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object doInBackground(Object[] uris) {
        // All three branches make the same call, because the per-host work happens in loadBitmap's
        // own switch on mode; each later step reads only the first Uri.
        switch (mode) {
            case 0:
                return loadBitmap((Uri[]) uris);

            case 1:
                return loadBitmap((Uri[]) uris);

            default:
                return loadBitmap((Uri[]) uris);
        }
    }

    /**
     * Runs on the main thread from onPostExecute. Each branch dismisses the host's progress
     * dialog, except the picker's multi-select path, which keeps it open until enough results have
     * arrived.
     */
    public final void deliverResult(Bitmap result) {
        switch (mode) {
            case 0:
                SupportActivity support = (SupportActivity) target;
                support.progressDialog.dismiss();
                if (result != null) {

                    // The Base64 text is stored even when no file could be resolved; the preview
                    // is drawn only when loadBitmap managed to set imageFile.
                    support.imageBase64 = AppUtils.encodeToBase64(result);
                    Log.d("base_profile_", support.imageBase64);
                    if (support.imageFile != null) {
                        Glide.with(support)
                                .load(result)
                                .into(support.attachmentView);
                    }
                }
                super.onPostExecute(result);
                return;
            case 1:
                ProfileSheet sheet = (ProfileSheet) target;
                sheet.progressDialog.dismiss();

                // A photo that could not be read is not uploaded.
                if (result == null) {
                    return;
                }
                sheet.imageData = AppUtils.encodeToBase64(result);
                Log.d("base_profile_", sheet.imageData);
                if (sheet.photoFile != null) {
                    Glide.with(sheet.fragmentActivity).load(result).into(sheet.photoView);
                }
                // uploadPhoto is called only after imageData has been set from this result and the
                // preview has been started.
                sheet.uploadPhoto();

                super.onPostExecute(result);
                return;
            default:
                PhotoPicker picker = (PhotoPicker) target;

                // Multi-select from the gallery: each finished task appends one Bundle to the
                // shared list, and the listener fires once the list holds at least counter
                // entries. Example: with counter 3, the first two tasks only append, and the third
                // dismisses the dialog and sends all three with code 0.
                if (picker.fromGallery && picker.pending) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", result);
                    bundle.putString("image_file", String.valueOf(picker.imageFile));
                    picker.selectedPhotos.add(bundle);
                    if (picker.counter <= picker.selectedPhotos.size()) {
                        picker.progressDialog.dismiss();
                        picker.itemClickListener.Response(null, 0, picker.selectedPhotos);
                    }
                } else {
                    // Single-image path: the one Bundle goes straight to the listener with code 1.
                    // A null bitmap is still put in the Bundle, so the listener receives it even
                    // when decoding failed.
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bitmap", result);
                    bundle.putString("image_file", String.valueOf(picker.imageFile));
                    picker.progressDialog.dismiss();
                    picker.itemClickListener.Response(null, 1, bundle);
                }

                super.onPostExecute(result);
                return;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (mode) {
            case 0:
                deliverResult((Bitmap) result);
                return;

            case 1:
                deliverResult((Bitmap) result);
                return;

            default:
                deliverResult((Bitmap) result);
                return;
        }
    }

    /**
     * Decodes params[0], corrects it for EXIF orientation and, for the two non-picker hosts,
     * halves each side. Modes 0 and 1 return null when the image cannot be decoded; the picker
     * mode returns null when a step before its copy throws.
     */
    public final Bitmap loadBitmap(Uri... params) {
        switch (mode) {
            case 0: {
                // Only mode 0 checks for a missing Uri; its null result is treated by
                // deliverResult as nothing to show.
                if (params == null || params.length == 0 || params[0] == null) {
                    return null;
                }
                Uri uri = params[0];
                SupportActivity handlerContext = (SupportActivity) target;
                String filepath = "Not found";
                String column = MediaStore.Images.Media.DATA;

                // The DATA column gives a filesystem path for ExifInterface; when the provider
                // returns no row or a null value, filepath keeps its placeholder text.
                android.database.Cursor cursor = handlerContext.getContentResolver().query(uri, new String[]{
                        column
                }, null, null, null);

                String imagePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(column));
                    }
                    cursor.close();
                }

                if (imagePath != null) {
                    filepath = imagePath;
                }
                try {
                    // A failure to copy the Uri into a File is only logged, leaving imageFile
                    // unset by this call; deliverResult then skips the preview if the field is
                    // null.
                    handlerContext.imageFile = UriFiles.getFileFromUri(handlerContext, uri);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }

                Matrix matrix = new Matrix();
                try {
                    // If the path cannot be opened, the IOException is caught and the matrix stays
                    // identity, so the image is used as decoded. EXIF values 3, 6 and 8 mean
                    // rotated 180, 90 and 270 degrees; other values leave the matrix unrotated.
                    ExifInterface orientation = new ExifInterface(filepath);
                    int orientation2 = orientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    switch (orientation2) {
                        case 3:
                            matrix.postRotate(180);
                            break;
                        case 6:
                            matrix.postRotate(90);
                            break;
                        case 8:
                            matrix.postRotate(270);
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Bitmap original;
                InputStream input = null;
                try {

                    // The stream is closed in finally, whether or not decoding succeeded.
                    input = handlerContext.getContentResolver().openInputStream(uri);
                    original = BitmapFactory.decodeStream(input);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    original = null;
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (original != null) {
                    // Rotation is applied before scaling, so the halving acts on the final
                    // orientation. Example: a 4000x3000 photo with orientation 6 becomes
                    // 3000x4000, then 1500x2000; the int casts round down, so an odd side of 1001
                    // becomes 500.
                    Bitmap rotatedBitmap = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                            matrix, true);

                    return Bitmap.createScaledBitmap(rotatedBitmap, (int) (rotatedBitmap.getWidth() * 0.5), (int) (rotatedBitmap.getHeight() * 0.5), true);

                } else {
                    return null;
                }
            }
            case 1:
                Uri uri = params[0];
                try {
                    ((ProfileSheet) target).photoFile = UriFiles.getFileFromUri(((ProfileSheet) target).fragmentActivity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                InputStream imageStream = null;
                try {
                    imageStream = ((ProfileSheet) target).fragmentActivity.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // Decoding happens before the path lookup, so a Uri that yields no image returns
                // null at once, and deliverResult then skips the upload.
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                if (selectedImage == null) {
                    return null;
                }

                String filepath = "Not found";
                ProfileSheet sheet = (ProfileSheet) target;
                String column = MediaStore.Images.Media.DATA;

                android.database.Cursor cursor = sheet.fragmentActivity.getContentResolver().query(uri, new String[]{
                        column
                }, null, null, null);

                String imagePath = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(column));
                    }
                    cursor.close();
                }

                if (imagePath != null) {
                    filepath = imagePath;
                }

                // Same EXIF handling as mode 0: an unreadable path leaves the identity matrix.
                Matrix matrix = new Matrix();
                try {
                    ExifInterface orientation = new ExifInterface(filepath);
                    int orientation2 = orientation.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    switch (orientation2) {
                        case 3:
                            matrix.postRotate(180);
                            break;
                        case 6:
                            matrix.postRotate(90);
                            break;
                        case 8:
                            matrix.postRotate(270);
                            break;
                        default:
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Bitmap rotatedBitmap = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(), selectedImage.getHeight(),
                        matrix, true);

                Bitmap bitmap = Bitmap.createScaledBitmap(rotatedBitmap, (int) (rotatedBitmap.getWidth() * 0.5), (int) (rotatedBitmap.getHeight() * 0.5), true);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, baos);

                return bitmap;
            default:
                uri = params[0];
                // Decoding below reads whatever imageFile holds after this call; if it is null,
                // getAbsolutePath throws, and the outer catch then makes the method return null.
                try {
                    ((PhotoPicker) target).imageFile = UriFiles.getFileFromUri(((PhotoPicker) target).activity, uri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bitmap mBitmapResult = null;
                try {

                    Bitmap original = null;
                    File media = UriFiles.getFileFromUri(((PhotoPicker) target).activity, uri);
                    Date lastModDate = new Date(media.lastModified());
                    DateFormat formatter = new SimpleDateFormat("dd:MM:yyyy hh:mm aa");
                    String date = formatter.format(lastModDate);

                    original = BitmapFactory.decodeFile(((PhotoPicker) target).imageFile.getAbsolutePath());
                    ExifInterface exif = null;
                    try {
                        exif = new ExifInterface(String.valueOf(((PhotoPicker) target).imageFile));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Without an EXIF reader the value falls back to 1, the normal orientation,
                    // which maps to an angle of 0.
                    int rotation = exif != null ? exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1) : 1;

                    int rotationAngle = 0;
                    if (rotation == 6) rotationAngle = 90;
                    if (rotation == 3) rotationAngle = 180;
                    if (rotation == 8) rotationAngle = 270;

                    Matrix mat = new Matrix();
                    if (rotation != 0) {
                        // With an angle of 0 the bitmap is still redrawn through the matrix, but
                        // its pixels stay in place.
                        mat.preRotate(rotationAngle);

                        original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(),
                                mat, true);
                    }
                    // A mutable ARGB_8888 copy, which is also the result returned if saving fails.
                    mBitmapResult = original.copy(Bitmap.Config.ARGB_8888, true);


                    ImageView iv_image = new ImageView(((PhotoPicker) target).activity);
                    iv_image.setImageDrawable(new BitmapDrawable(((PhotoPicker) target).activity.getResources(), mBitmapResult));

                    Drawable drawable = iv_image.getDrawable();
                    // Convert to Bitmap
                    Bitmap originalbitmap = null;
                    originalbitmap = ((BitmapDrawable) drawable).getBitmap();


                    // The saved copy is named from the current time to the second, so two saves
                    // within the same second produce the same file name.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault());
                    String fileName = sdf.format(System.currentTimeMillis());

                    File path = Environment.getExternalStorageDirectory();
                    File dir = new File(path + "/DCIM");
                    fileName = fileName + ".jpg";
                    File file = new File(dir, fileName);

                    // On success imageFile is repointed at the new JPEG in DCIM and the bitmap is
                    // returned; on any write error a message is shown, and the method falls
                    // through to return mBitmapResult.
                    try (OutputStream fOut = new FileOutputStream(file)) {
                        originalbitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                        fOut.flush();
                        fOut.close();

                        ((PhotoPicker) target).imageFile = file;


                        return originalbitmap;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppUtils.showMessage(((PhotoPicker) target).activity, "Error occured");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return mBitmapResult;
        }
    }

}
