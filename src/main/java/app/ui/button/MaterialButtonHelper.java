/*
 * Builds and updates a MaterialButton's background as a RippleDrawable over an InsetDrawable that
 * wraps a two-layer LayerDrawable, with a separate g_2 as the ripple mask. rebuildBackground
 * creates the whole stack from the helper's fields. The other methods find layers in the current
 * stack by index and change them in place, so until the first rebuild they return null or do
 * nothing. updatePadding keeps the button's padding in step with changes to the top and bottom
 * insets.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.core.view.g0_2;

import b3.f_2;
import b3.g_2;
import b3.j_2;
import b3.u_2;

import com.google.android.material.button.MaterialButton;

import java.util.WeakHashMap;

public final class MaterialButtonHelper {
    public final MaterialButton button;
    public boolean checkable;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public j_2 shapeAppearance;
    public g_2 shapeDrawable;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;
    public ColorStateList backgroundTint = null;
    public ColorStateList strokeColor = null;
    public ColorStateList rippleColor = null;
    public boolean useDefaultRipple = false;
    public boolean initialized = false;
    public int cornerRadius = 0;
    public boolean pendingRedraw = false;
    public RippleDrawable rippleDrawable = null;
    public boolean enabled = true;
    public int elevation = 0;

    public MaterialButtonHelper(MaterialButton materialButton, j_2 shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns ripple layer 2 when there are more than two layers, otherwise layer 1, cast to u_2.
     * In the stack built by rebuildBackground the ripple has content and mask, so this is the
     * mask. Returns null before any rebuild.
     */
    public final u_2 getSurfaceDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (u_2) this.rippleDrawable.getDrawable(2) : (u_2) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Walks ripple layer 0, then the InsetDrawable, then the LayerDrawable, and picks index 0 when
     * surface is true and index 1 otherwise. With rebuildBackground's order that gives the surface
     * layer or the content layer.
     */
    public final g_2 getBackgroundDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (g_2) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    /**
     * Stores the model for future rebuilds and pushes it into every layer that exists; before the
     * first rebuild only the field changes.
     */
    public final void setShapeAppearance(j_2 shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        if (getBackgroundDrawable(false) != null) {
            getBackgroundDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getBackgroundDrawable(true) != null) {
            getBackgroundDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }
        if (getSurfaceDrawable() != null) {
            getSurfaceDrawable().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Shifts padding by the change in each inset so the content moves with the background.
     * Example: paddingTop 10, old insetTop 4, new 6 gives 10 + 6 - 4 = 12.
     */
    public final void updatePadding(int newInsetTop, int newInsetBottom) {
        WeakHashMap weakHashMap = g0_2.a;
        MaterialButton materialButton = this.button;
        int paddingStart = materialButton.getPaddingStart();
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = materialButton.getPaddingEnd();
        int paddingBottom = materialButton.getPaddingBottom();
        // The old insets must be read before the fields are overwritten, or the padding delta
        // would be zero.
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        // The new insets reach the InsetDrawable only through a rebuild, and that rebuild happens
        // only while initialized is false.
        if (!this.initialized) {
            rebuildBackground();
        }
        materialButton.setPaddingRelative(paddingStart, (paddingTop + newInsetTop) - oldInsetTop, paddingEnd, (paddingBottom + newInsetBottom) - oldInsetBottom);
    }

    /**
     * Replaces the whole background with three fresh g_2 drawables built from shapeAppearance,
     * installs the ripple on the button, and stores it in rippleDrawable for the getters to read.
     */
    public final void rebuildBackground() {
        g_2 contentDrawable = new g_2(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        contentDrawable.j(materialButton.getContext());
        J.a.h(contentDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            J.a.i(contentDrawable, mode);
        }
        // Corner radius goes into state field k and the rippleColor field into state d.
        // onStateChange runs only when d changes, compared by reference.
        float radius = this.cornerRadius;
        ColorStateList color = this.rippleColor;
        contentDrawable.a_2.k = radius;
        contentDrawable.invalidateSelf();
        f_2 contentState = contentDrawable.a_2;
        if (contentState.d != color) {
            contentState.d = color;
            contentDrawable.onStateChange(contentDrawable.getState());
        }
        g_2 surfaceDrawable = new g_2(this.shapeAppearance);
        // The surface layer is tinted with colour 0, and its fill comes only from state d below.
        surfaceDrawable.setTint(0);
        float surfaceRadius = this.cornerRadius;
        // When useDefaultRipple is set, the fill is a colour that d_2.L resolves against the
        // button; otherwise it is 0.
        int surfaceColor = this.useDefaultRipple ? com.bumptech.glide.d_2.L(2130903337, materialButton) : 0;
        surfaceDrawable.a_2.k = surfaceRadius;
        surfaceDrawable.invalidateSelf();
        ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
        f_2 surfaceState = surfaceDrawable.a_2;
        if (surfaceState.d != surfaceColors) {
            surfaceState.d = surfaceColors;
            surfaceDrawable.onStateChange(surfaceDrawable.getState());
        }
        g_2 maskDrawable = new g_2(this.shapeAppearance);
        // The mask is kept in shapeDrawable and is the same instance passed to the RippleDrawable
        // below.
        this.shapeDrawable = maskDrawable;
        J.a.g(maskDrawable, -1);
        // The ripple's colours are derived from the strokeColor field through Z2.a.b.
        ColorStateList rippleColors = Z2.a.b(this.strokeColor);
        // Surface goes at index 0 and content at index 1; getBackgroundDrawable depends on this
        // order.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, contentDrawable});
        int left = this.insetLeft;
        int top = this.insetTop;
        int right = this.insetRight;
        int bottom = this.insetBottom;
        // The insets come from the fields, so updatePadding must set them before it calls this
        // method.
        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, left, top, right, bottom);
        g_2 mask = this.shapeDrawable;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, mask);
        this.rippleDrawable = rippleDrawable;
        materialButton.setInternalBackground(rippleDrawable);
        // This must follow the assignment of rippleDrawable, because the getter reads that field.
        // It applies elevation and the button's current drawable state to the content layer.
        g_2 backgroundDrawable = getBackgroundDrawable(false);
        if (backgroundDrawable != null) {
            backgroundDrawable.k(this.elevation);
            backgroundDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies cornerRadius and the fills to the existing layers without rebuilding. The surface
     * layer is updated only when a content layer exists.
     */
    public final void updateFillColors() {
        g_2 backgroundDrawable = getBackgroundDrawable(false);
        g_2 surfaceDrawable = getBackgroundDrawable(true);
        if (backgroundDrawable != null) {
            float radius = this.cornerRadius;
            ColorStateList color = this.rippleColor;
            backgroundDrawable.a_2.k = radius;
            backgroundDrawable.invalidateSelf();
            f_2 backgroundState = backgroundDrawable.a_2;
            if (backgroundState.d != color) {
                backgroundState.d = color;
                backgroundDrawable.onStateChange(backgroundDrawable.getState());
            }
            if (surfaceDrawable != null) {
                float surfaceRadius = this.cornerRadius;
                // Uses the same fill choice as rebuildBackground, so the surface looks the same
                // after an update as after a rebuild.
                int surfaceColor = this.useDefaultRipple ? com.bumptech.glide.d_2.L(2130903337, this.button) : 0;
                surfaceDrawable.a_2.k = surfaceRadius;
                surfaceDrawable.invalidateSelf();
                ColorStateList surfaceColors = ColorStateList.valueOf(surfaceColor);
                f_2 surfaceState = surfaceDrawable.a_2;
                if (surfaceState.d != surfaceColors) {
                    surfaceState.d = surfaceColors;
                    surfaceDrawable.onStateChange(surfaceDrawable.getState());
                }
            }
        }
    }
}
