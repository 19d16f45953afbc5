package app.layout;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a layout, restored through ParcelCreator. */
public class LayoutSavedState extends AbsSavedState {
    public LayoutSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public LayoutSavedState(Parcelable superState) {
        super(superState);
    }
}
