package app.input;

import android.animation.Animator;

/** Library internal: animates an end icon; reset() puts it back at its start. */
public class IconAnimator {
    public Animator animator;
    public float progress;

    public void reset() {
        progress = 0.0f;
    }
}
