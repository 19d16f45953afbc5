/*
 * Holds the view for one option row of the adapter.
 */
package app.options;

import android.view.View;

import recycler.ViewHolderBase;

public final class OptionViewHolder extends ViewHolderBase {
    public OptionViewHolder(View view) {
        super(view);
    }
}
