/*
 * Holds one row view for a recycler list, adding nothing beyond ViewHolderBase.
 */
package app.jackpot.ui;

import android.view.View;

import recycler.ViewHolderBase;

public final class WinnerViewHolder extends ViewHolderBase {
    public WinnerViewHolder(View view) {
        super(view);
    }
}
