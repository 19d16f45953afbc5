/*
 * Static helpers shared by the screens, plus one shared field, selectedPlayerId. Many methods are
 * thin aliases: the text checks all go through hasText, and the drawable, logging and dialog-style
 * helpers each reduce to one call, so changing the base method changes every alias. Dialogs built
 * here report back through the app's Callback interface. The share text reads SessionManager, so
 * it is complete only after sign-in and settings have stored their values.
 */
package app.game.timer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.calvirix.app.Interface.Callback;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/** Small helpers the screens share: toasts, text checks, dialogs, drawables and logging. */
public class AppUtils {

    /** The player whose info the Teen Patti table shows last. */
    public static String selectedPlayerId;

    /**
     * One shared generator serves every call to randomIncrement instead of making a new one per
     * call.
     */
    private static final Random RANDOM = new Random();

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static boolean hasText(String text) {
        // Whitespace-only text counts as empty: "  " gives false, " a " gives true.
        return text != null && !text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return hasText(text);
    }

    public static boolean hasValue(String text) {
        return hasText(text);
    }

    public static boolean isValid(String text) {
        return hasText(text);
    }

    public static String textOf(EditText editText) {
        return editText.getText().toString();
    }

    public static String getText(EditText editText) {
        // Unlike textOf, this trims the result, so "  42 " becomes "42".
        return textOf(editText).trim();
    }

    public static String getStringRes(Context context, int resId) {
        return context.getString(resId);
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    /**
     * Logs at info level, while log and logDebug log at debug level.
     */
    public static void printLog(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return getDrawable(context, resId);
    }

    /** The id of the drawable with this name, or 0 when the app has none. */
    public static int getDrawableResId(Context context, String name) {
        // The lookup happens at runtime by name, so the name must match the drawable's file name
        // without its extension.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return getDrawableResId(context, name);
    }

    /** Lets a shown dialog fill the width on a clear background, with the system bars hidden. */
    public static void styleDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        // Without a window there is nothing to style, so the call does nothing.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Replacing the default background with transparent color 0 removes its frame, so the full
        // width is used.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Sticky immersive mode lets a swipe show the bars briefly, after which they hide again on
        // their own.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void adjustDialog(Dialog dialog) {
        styleDialog(dialog);
    }

    public static void setupDialog(Dialog dialog) {
        styleDialog(dialog);
    }

    public static void showDialog(Dialog dialog) {
        dialog.show();
        styleDialog(dialog);
    }

    public static void showMessage(Context context, String message) {
        // The one-button form, with an "Ok" button and no callback.
        showMessage(context, null, message, "Ok");
    }

    /** A message with one button; the button closes it and, when given, calls callback. */
    public static void showMessage(Context context, Callback callback, String message, String button) {
        // Not cancelable, so Back and taps outside do nothing. Only the button closes it, and only
        // the button triggers the callback.
        new AlertDialog.Builder(context).setMessage(message).setCancelable(false)
                .setPositiveButton(button, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) {
                        // The callback gets empty strings and a null bundle; it signals only that
                        // the button was pressed.
                        callback.Responce("", "", null);
                    }
                }).show();
    }

    /** Asks before leaving a game; Yes calls callback. */
    public static void confirmExit(Activity activity, Callback callback) {
        confirm(activity, "Do you want to exit?", callback);
    }

    /** Asks to confirm an action; Yes calls callback with "yes". */
    public static void alertDialogBuilder(Activity activity, Callback callback) {
        confirm(activity, "Are you sure?", callback);
    }

    private static void confirm(Activity activity, String question, Callback callback) {
        new AlertDialog.Builder(activity).setMessage(question)
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    // Here the callback is called without a null check, unlike in showMessage. No
                    // closes the dialog without any call.
                    callback.Responce("yes", "", null);
                })
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss()).show();
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // When the system service is missing, the device counts as offline, the same as when there
        // is no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isContextActive(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing or destroyed activity counts as inactive. Any other non-null context
            // counts as active.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /** The invitation to a private table: the app's share text and the table's code. */
    public static String buildShareText(Context context, String tableId) {
        // share_app_text falls back to the app name, and referral_link falls back to an empty
        // string. For table "T7" the text is the share text, then "Table code: T7", then the
        // referral link, each on its own line.
        return SessionManager.getInstance().getString("share_app_text", context.getString(com.calvirix.app.R.string.app_name))
                + "\nTable code: " + tableId + "\n" + SessionManager.getInstance().getString("referral_link");
    }

    /** The amount other players add to a betting side between two updates: 10 to 500, in tens. */
    public static int randomIncrement(int total) {
        // nextInt(50) gives 0 to 49. Adding 1 gives 1 to 50, and multiplying by 10 gives 10 to 500
        // in steps of ten.
        return (RANDOM.nextInt(50) + 1) * 10;
    }

    public static String bitmapInfo(Bitmap bitmap) {
        // getByteCount is the pixel memory. For example, a 100x50 ARGB_8888 bitmap gives "100x50
        // 20000 bytes".
        return bitmap.getWidth() + "x" + bitmap.getHeight() + " " + bitmap.getByteCount() + " bytes";
    }

    /** The bitmap as JPEG in Base64, as the upload routes take images. */
    public static String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 90 out of 100. JPEG keeps no alpha channel, so transparent areas are lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // Base64.DEFAULT wraps lines every 76 characters, so the result contains newlines.
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
