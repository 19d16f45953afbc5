package app.chip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a chip, restored through ParcelCreator. */
public class ChipSavedState extends AbsSavedState {
    public ChipSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public ChipSavedState(Parcelable superState) {
        super(superState);
    }
}
