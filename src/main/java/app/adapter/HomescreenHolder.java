/*
 * Pairs a home tile view with its adapter, so binding code can reach the adapter's context.
 */
package app.adapter;

import android.view.View;

import recycler.ViewHolderBase;

public final class HomescreenHolder extends ViewHolderBase {
    public final HomescreenAdapter adapter;

    public HomescreenHolder(HomescreenAdapter adapter, final View view) {
        super(view);
        this.adapter = adapter;
    }
}
