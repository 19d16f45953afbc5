package app.carousel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a carousel, restored through ParcelCreator. */
public class CarouselSavedState extends AbsSavedState {
    public CarouselSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public CarouselSavedState(Parcelable superState) {
        super(superState);
    }
}
