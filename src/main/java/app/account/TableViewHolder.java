package app.account;

import android.view.View;

import recycler.ViewHolderBase;

/** A row of the table list (layout table2_item). */
public final class TableViewHolder extends ViewHolderBase {
    public TableViewHolder(View itemView) {
        super(itemView);
    }
}
