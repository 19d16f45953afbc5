package app.input;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a text input field, restored through ParcelCreator. */
public class InputSavedState extends AbsSavedState {
    public InputSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public InputSavedState(Parcelable superState) {
        super(superState);
    }
}
