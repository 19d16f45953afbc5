/*
 * Holds a card row's image, title, subtitle, remove button and container; the constructor only
 * stores the view, so these fields start null.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class CardHolder extends ViewHolderBase {
    public ImageView image;
    public View removeButton;
    public TextView subtitle;
    public TextView title;
    public View container;

    public CardHolder(final View view) {
        super(view);
    }
}
