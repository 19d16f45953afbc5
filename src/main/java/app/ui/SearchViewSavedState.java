/*
 * Saved state for a search view that stores only the iconified flag after the base class's state.
 * It is rebuilt through ParcelCreator mode 0.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class SearchViewSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SearchViewSavedState> CREATOR = new ParcelCreator(0);
    /**
     * Left false by the saving constructor until the caller sets it.
     */
    public boolean iconified;

    public SearchViewSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // Must follow the same order as writeToParcel: the base state first, then the flag written
        // with writeValue.
        this.iconified = (Boolean) source.readValue(null);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SearchView.SavedState{");
        // The identity hash in hex tells apart instances that hold the same flag.
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" isIconified=");
        builder.append(this.iconified);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeValue(this.iconified);
    }

    public SearchViewSavedState(Parcelable superState) {
        super(superState);
    }
}
