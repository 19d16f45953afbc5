package app.progress;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

/** Library internal: steps a progress indicator through its colours, index by index. */
public class IndicatorAnimator {
    public int index;
    public boolean indexChanged;
    public BaseProgressIndicatorSpec spec;
}
