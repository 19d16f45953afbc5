/*
 * Builds a dialog, without showing it, that loads one image from a URL and closes when its button
 * is tapped. The caller decides when to show it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.calvirix.app.R;
import com.squareup.picasso.Picasso;

import images.ImageUrlHelper;

/** The Homepage's one-time notice: the profile's notification image in a dialog with a close button. */
public final class NotificationDialog {
    private NotificationDialog() {
    }

    public static Dialog create(Context context, String imageUrl) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_notice);
        // Color 0 is fully transparent, so only the layout's own content shows, with no default
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        ImageView image = dialog.findViewById(R.id.img_notice);
        // The stored path is made into a full URL first. Picasso loads the image asynchronously,
        // and the placeholder shows until the image arrives.
        Picasso.get().load(ImageUrlHelper.getFullUrl(imageUrl)).placeholder(R.drawable.banner_placeholder).into(image);
        dialog.findViewById(R.id.btn_close_dialog).setOnClickListener(view -> dialog.dismiss());
        return dialog;
    }
}
