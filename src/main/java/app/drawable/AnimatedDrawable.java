package app.drawable;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** Library internal: a drawable whose animation is heard by its callbacks. */
public abstract class AnimatedDrawable extends Drawable {
    public final ArrayList<DrawableCallback> callbacks = new ArrayList<>();
}
