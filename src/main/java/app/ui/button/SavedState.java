/*
 * Saves a button's checked flag on top of the state that Y.b_2 saves, writing it as int 1 or 0
 * after the superclass data and reading it back in that same order.
 */
package app.ui.button;

import android.os.Parcel;
import android.os.Parcelable;

import m.e1_2;

public final class SavedState extends Y.b_2 {
    public static final Parcelable.Creator<SavedState> CREATOR = new e1_2(8);
    public boolean checked;

    public SavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            SavedState.class.getClassLoader();
        }
        // Any value other than 1 reads back as unchecked.
        this.checked = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.checked ? 1 : 0);
    }

    public SavedState(Parcelable parcelable) {
        super(parcelable);
    }
}
