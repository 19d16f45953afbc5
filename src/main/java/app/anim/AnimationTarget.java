package app.anim;

/** Library internal: told when the animation it waits for has ended. */
public interface AnimationTarget {
    void onAnimationDone();
}
