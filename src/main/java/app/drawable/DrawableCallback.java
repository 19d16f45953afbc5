package app.drawable;

/** Library internal: hears an animated drawable's animation start and end. */
public interface DrawableCallback {
    void onStart(AnimatedDrawable drawable);

    void onEnd(AnimatedDrawable drawable);
}
