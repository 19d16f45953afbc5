/*
 * One Parcelable.ClassLoaderCreator shared by several saved-state classes. mode decides which
 * class createFromParcel builds and which array type newArray returns; SearchViewSavedState, for
 * example, uses mode 0. Both createFromParcel overloads map modes the same way, and the one
 * without a loader passes null. Mode 3 does not build a new object: it returns the shared
 * AbsSavedState.EMPTY_STATE after checking that the stored super state is null.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.card.CardSavedState;
import app.carousel.CarouselSavedState;
import app.chip.ChipSavedState;
import app.input.InputSavedState;
import app.layout.LayoutSavedState;
import app.ui.button.SavedState;

import androidx.customview.view.AbsSavedState;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {

    /**
     * 0 to 10 select specific classes; any other value creates InputSavedState.
     */
    public final int mode;

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.mode) {
            case 0:
                // Passes null as the loader; the overload below forwards the caller's loader
                // instead.
                return new SearchViewSavedState(parcel, null);

            case 1:
                return new WidgetSavedState(parcel, null);

            case 2:
                return new LayoutSavedState(parcel, null);

            case 3:
                // Reading the parcelable moves the parcel's position on. A non-null super state
                // throws IllegalStateException rather than being discarded.
                if (parcel.readParcelable(null) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;

            case 4:
                return ((Parcelable.ClassLoaderCreator) RecyclerView.SavedState.CREATOR).createFromParcel(parcel, null);

            case 5:
                return ((Parcelable.ClassLoaderCreator) ViewPager.SavedState.CREATOR).createFromParcel(parcel, null);

            case 6:
                return new SavedState(parcel, null);

            case 7:
                return new CardSavedState(parcel, null);

            case 8:
                return new ChipSavedState(parcel, null);

            case 9:
                return new CarouselSavedState(parcel, null);

            case 10:
                return new NavigationView.SavedState(parcel, null);

            default:
                return new InputSavedState(parcel, null);

        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.mode) {
            case 0:
                return new SearchViewSavedState(parcel, classLoader);

            case 1:
                return new WidgetSavedState(parcel, classLoader);

            case 2:
                // Mode 2 leaves the switch and reaches the LayoutSavedState return after it, which
                // gives the same result as the null-loader overload.
                break;

            case 3:
                if (parcel.readParcelable(classLoader) != null) {
                    throw new IllegalStateException("superState must be null");
                }
                return AbsSavedState.EMPTY_STATE;

            case 4:
                return ((Parcelable.ClassLoaderCreator) RecyclerView.SavedState.CREATOR).createFromParcel(parcel, classLoader);

            case 5:
                return ((Parcelable.ClassLoaderCreator) ViewPager.SavedState.CREATOR).createFromParcel(parcel, classLoader);

            case 6:
                return new SavedState(parcel, classLoader);

            case 7:
                return new CardSavedState(parcel, classLoader);

            case 8:
                return new ChipSavedState(parcel, classLoader);

            case 9:
                return new CarouselSavedState(parcel, classLoader);

            case 10:
                return new NavigationView.SavedState(parcel, classLoader);

            default:
                return new InputSavedState(parcel, classLoader);
        }

        return new LayoutSavedState(parcel, classLoader);
    }

    public ParcelCreator(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.mode) {
            case 0:
                return new SearchViewSavedState[size];

            case 1:
                return new WidgetSavedState[size];

            case 2:
                return new LayoutSavedState[size];

            case 3:
                // Mode 3 uses the base type, because the state it returns is an AbsSavedState.
                return new AbsSavedState[size];

            case 4:
                return new RecyclerView.SavedState[size];

            case 5:
                return new ViewPager.SavedState[size];

            case 6:
                return new SavedState[size];

            case 7:
                return new CardSavedState[size];

            case 8:
                return new ChipSavedState[size];

            case 9:
                return new CarouselSavedState[size];

            case 10:
                return new NavigationView.SavedState[size];

            default:
                return new InputSavedState[size];
        }
    }
}
