/*
 * Constant state that wraps a platform Drawable.ConstantState. Each newDrawable variant asks the
 * delegate for a new drawable, casts it to VectorDrawable and stores it in a fresh
 * SupportVectorDrawable. The delegate must therefore produce VectorDrawable instances, or the cast
 * throws.
 */
package vectordrawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public VectorConstantState(Drawable.ConstantState delegate) {
        this.delegate = delegate;
    }

    @Override
    public Drawable newDrawable() {
        BaseVectorDrawable drawable = new SupportVectorDrawable();
        drawable.drawable = (VectorDrawable) delegate.newDrawable();
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res) {
        BaseVectorDrawable drawable = new SupportVectorDrawable();
        drawable.drawable = (VectorDrawable) delegate.newDrawable(res);
        return drawable;
    }

    @Override
    public Drawable newDrawable(Resources res,
                                Resources.Theme theme) {
        BaseVectorDrawable drawable = new SupportVectorDrawable();
        drawable.drawable = (VectorDrawable) delegate.newDrawable(res, theme);
        return drawable;
    }

    /**
     * Theme support and changing configurations are taken straight from the delegate.
     */
    @Override
    public boolean canApplyTheme() {
        return delegate.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return delegate.getChangingConfigurations();
    }
}
