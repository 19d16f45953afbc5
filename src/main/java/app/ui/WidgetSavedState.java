package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a widget, restored through ParcelCreator. */
public class WidgetSavedState extends AbsSavedState {
    public WidgetSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public WidgetSavedState(Parcelable superState) {
        super(superState);
    }
}
