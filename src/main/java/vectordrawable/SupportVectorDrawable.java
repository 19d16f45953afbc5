package vectordrawable;

import android.graphics.PorterDuff;

/** The vector drawable the constant state creates; tinted with SRC_IN unless told otherwise. */
public final class SupportVectorDrawable extends BaseVectorDrawable {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
}
