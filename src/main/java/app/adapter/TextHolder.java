/*
 * Holds one row's text view, which stays null until assigned after construction.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import recycler.ViewHolderBase;

public final class TextHolder extends ViewHolderBase {
    public TextView text;

    public TextHolder(final View view) {
        super(view);
    }
}
