/*
 * Holds a header row view. headerLayout is not set by the constructor and stays null unless a
 * caller assigns it.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;

import recycler.ViewHolderBase;

public final class HeaderViewHolder extends ViewHolderBase {

    public LinearLayout headerLayout;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
