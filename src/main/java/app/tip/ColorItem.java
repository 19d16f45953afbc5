package app.tip;

import android.view.View;

/** The close button of a list dialog; mode tells which owner's dialog it closes. */
public final class ColorItem implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public ColorItem(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
    }
}
