/*
 * Builds and updates a MaterialButton's background as a RippleDrawable over an InsetDrawable that
 * wraps a two-layer LayerDrawable, with a separate MaterialShapeDrawable as the ripple mask. rebuildBackground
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


import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

import com.google.android.material.button.MaterialButton;


public final class MaterialButtonHelper {
    public final MaterialButton button;
    public boolean checkable;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public ShapeAppearanceModel shapeAppearance;
    public MaterialShapeDrawable shapeDrawable;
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

    public MaterialButtonHelper(MaterialButton materialButton, ShapeAppearanceModel shapeAppearanceModel) {
        this.button = materialButton;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * Returns ripple layer 2 when there are more than two layers, otherwise layer 1, cast to Shapeable.
     * In the stack built by rebuildBackground the ripple has content and mask, so this is the
     * mask. Returns null before any rebuild.
     */
    public final Shapeable getSurfaceDrawable() {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.rippleDrawable.getDrawable(2) : (Shapeable) this.rippleDrawable.getDrawable(1);
        }
        return null;
    }

    /**
     * Walks ripple layer 0, then the InsetDrawable, then the LayerDrawable, and picks index 0 when
     * surface is true and index 1 otherwise. With rebuildBackground's order that gives the surface
     * layer or the content layer.
     */
    public final MaterialShapeDrawable getBackgroundDrawable(boolean surface) {
        RippleDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            return (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!surface ? 1 : 0);
        }
        return null;
    }

    /**
     * Stores the model for future rebuilds and pushes it into every layer that exists; before the
     * first rebuild only the field changes.
     */
    public final void setShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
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
     * Replaces the whole background with three fresh MaterialShapeDrawable drawables built from shapeAppearance,
     * installs the ripple on the button, and stores it in rippleDrawable for the getters to read.
     */
    public final void rebuildBackground() {
        MaterialShapeDrawable contentDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        MaterialButton materialButton = this.button;
        contentDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableCompat.setTintList(contentDrawable, this.backgroundTint);
        PorterDuff.Mode mode = this.backgroundTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(contentDrawable, mode);
        }
        // cornerRadius is used as the stroke width and rippleColor as the stroke colour.
        float radius = this.cornerRadius;
        ColorStateList color = this.rippleColor;
        contentDrawable.setStroke(radius, color);
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The surface layer is tinted with colour 0, and its colour comes only from the stroke below.
        surfaceDrawable.setTint(0);
        float surfaceRadius = this.cornerRadius;
        // When useDefaultRipple is set, the fill is a colour that MaterialColors resolves against the
        // button; otherwise it is 0.
        int surfaceColor = this.useDefaultRipple ? MaterialColors.getColor(materialButton, com.google.android.material.R.attr.colorSurface) : 0;
        surfaceDrawable.setStroke(surfaceRadius, ColorStateList.valueOf(surfaceColor));
        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
        // The mask is kept in shapeDrawable and is the same instance passed to the RippleDrawable
        // below.
        this.shapeDrawable = maskDrawable;
        DrawableCompat.setTint(maskDrawable, -1);
        // The ripple's colours are derived from the strokeColor field through RippleUtils.
        ColorStateList rippleColors = RippleUtils.sanitizeRippleDrawableColor(this.strokeColor);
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
        MaterialShapeDrawable mask = this.shapeDrawable;
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, mask);
        this.rippleDrawable = rippleDrawable;
        materialButton.setBackground(rippleDrawable);
        // This must follow the assignment of rippleDrawable, because the getter reads that field.
        // It applies elevation and the button's current drawable state to the content layer.
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable(false);
        if (backgroundDrawable != null) {
            backgroundDrawable.setElevation(this.elevation);
            backgroundDrawable.setState(materialButton.getDrawableState());
        }
    }

    /**
     * Reapplies cornerRadius and the fills to the existing layers without rebuilding. The surface
     * layer is updated only when a content layer exists.
     */
    public final void updateFillColors() {
        MaterialShapeDrawable backgroundDrawable = getBackgroundDrawable(false);
        MaterialShapeDrawable surfaceDrawable = getBackgroundDrawable(true);
        if (backgroundDrawable != null) {
            float radius = this.cornerRadius;
            ColorStateList color = this.rippleColor;
            backgroundDrawable.setStroke(radius, color);
            if (surfaceDrawable != null) {
                float surfaceRadius = this.cornerRadius;
                // Uses the same fill choice as rebuildBackground, so the surface looks the same
                // after an update as after a rebuild.
                int surfaceColor = this.useDefaultRipple ? MaterialColors.getColor(this.button, com.google.android.material.R.attr.colorSurface) : 0;
                surfaceDrawable.setStroke(surfaceRadius, ColorStateList.valueOf(surfaceColor));
            }
        }
    }
}
