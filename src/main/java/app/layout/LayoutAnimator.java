package app.layout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Library internal: moves a view into a frame, taking it out of its former parent first. */
public final class LayoutAnimator {
    public void attachToFrame(View view, FrameLayout frame) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        frame.addView(view);
    }
}
