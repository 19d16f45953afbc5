package app.motion;

import android.view.View;

/** Library internal: slides a view by an offset. */
public class SlideAnimator {
    public View view;
    public float offset;

    public void setOffset(float offset) {
        this.offset = offset;
        view.setTranslationY(offset);
    }
}
