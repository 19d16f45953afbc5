package app.card;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/** Library internal: the saved state of a card view, restored through ParcelCreator. */
public class CardSavedState extends AbsSavedState {
    public CardSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }

    public CardSavedState(Parcelable superState) {
        super(superState);
    }
}
