package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import recycler.ViewHolderBase;

/** A gift tile of MultiTypeAdapter's gift list; MultiTypeAdapter fills the views after inflating gift_item. */
public final class GiftHolder extends ViewHolderBase {
    public TextView nameText;
    public ImageView image;
    public View container;

    public GiftHolder(View view) {
        super(view);
    }
}
