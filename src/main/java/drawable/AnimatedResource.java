package drawable;

import android.graphics.drawable.AnimatedImageDrawable;

/** Library internal (Glide's animated image resource): the decoded animation. */
public final class AnimatedResource {
    public final AnimatedImageDrawable drawable;
    public final int kind;

    public AnimatedResource(AnimatedImageDrawable drawable, int kind) {
        this.drawable = drawable;
        this.kind = kind;
    }

    public AnimatedImageDrawable get() {
        return drawable;
    }
}
