/*
 * Holds one chat row's message text and sender image; both stay null until assigned after
 * construction.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class ChatHolder extends ViewHolderBase {
    public TextView message;
    public ImageView senderImage;

    public ChatHolder(final View view) {
        super(view);
    }
}
