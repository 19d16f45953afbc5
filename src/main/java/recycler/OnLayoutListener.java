package recycler;

import android.view.View;

/** Measures a laid-out child along one axis: where it starts and ends, margins and decoration insets included. */
public interface OnLayoutListener {
    int getStartBound(View child);

    int getEndBound(View child);
}
