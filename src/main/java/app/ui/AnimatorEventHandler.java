/*
 * Reacts to animator events for many unrelated targets, with mode choosing the target type and the
 * reaction. End handlers reset state on action bar overlays, bottom and side sheets, slide and
 * hide-on-scroll behaviours, and icon animators. Mode 2 relays start and end to an animated
 * drawable's callbacks, and mode 8 steps an indicator on each repeat. Events that a mode does not
 * handle go to the AnimatorListenerAdapter default, which does nothing.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import app.anim.AnimationTarget;
import app.drawable.AnimatedDrawable;
import app.drawable.DrawableCallback;
import app.input.IconAnimator;
import app.motion.SlideAnimator;
import app.progress.IndicatorAnimator;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimatorEventHandler extends AnimatorListenerAdapter {

    public final int mode;
    public final Object target;

    public AnimatorEventHandler(Object object, int mode) {
        this.mode = mode;
        this.target = object;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        int mode = this.mode;

        switch (mode) {
            // Cancel and end reset the same way, so a new show or hide can start either way.
            case 0:
                // The overlay's own top-animator listener clears its animator and fling flag,
                // which are private to the overlay.
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                overlayLayout.getClass();
                return;

            default:
                super.onAnimationCancel(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int mode = this.mode;

        switch (mode) {
            case 0:
                // The overlay's own top-animator listener clears its animator and fling flag,
                // which are private to the overlay.
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                overlayLayout.getClass();
                return;

            case 1:
                AnimationTarget animationTarget = (AnimationTarget) this.target;
                animationTarget.onAnimationDone();
                // Detaches itself after the first end, so later runs of the same animator no
                // longer call onAnimationDone.
                animator.removeListener(this);
                return;

            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                // Iterates over a copy, so a callback that adds or removes callbacks during onEnd
                // cannot cause a ConcurrentModificationException.
                Iterator iterator = (new ArrayList<>(drawable.callbacks)).iterator();
                while (iterator.hasNext()) {
                    ((DrawableCallback) iterator.next()).onEnd(drawable);
                }
                return;

            case 3:
                HideBottomViewOnScrollBehavior hideBottomViewOnScrollBehavior = (HideBottomViewOnScrollBehavior) this.target;
                // The behavior drops its finished animator itself; it is private to it.
                hideBottomViewOnScrollBehavior.getClass();
                return;

            case 5:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                // The sheet is hidden (state 5) once its hide animation ends.
                bottomSheetBehavior.setState(5);

                return;

            case 6:
                throw null;

            case 7:
                SlideAnimator behavior = (SlideAnimator) this.target;
                // Resets both the view's translation and the animator's offset to 0, so the view
                // ends at its untranslated position.
                behavior.view.setTranslationY(0.0F);
                behavior.setOffset(0.0F);
                return;

            case 9:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.target;
                // Same as the bottom sheet case.
                sideSheetBehavior.setState(5);

                return;

            case 10:
                IconAnimator iconAnimator = (IconAnimator) this.target;
                // Resets and then starts the animator again, so each end begins a new cycle from
                // the reset state.
                iconAnimator.reset();
                iconAnimator.animator.start();
                return;

            case 11:
                ExpandableTransformationBehavior expandableTransformationBehavior = (ExpandableTransformationBehavior) this.target;
                expandableTransformationBehavior.getClass();
                return;

            default:
                super.onAnimationEnd(animator);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        int mode = this.mode;

        switch (mode) {
            case 8:
                super.onAnimationRepeat(animator);
                IndicatorAnimator indicator = (IndicatorAnimator) this.target;
                // Advances the index by one and wraps around: with 3 values, index 2 goes to 0.
                // indexChanged lets the reader notice the step.
                indicator.index = (indicator.index + 1) % indicator.spec.indicatorColors.length;
                indicator.indexChanged = true;
                return;

            default:
                super.onAnimationRepeat(animator);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int mode = this.mode;

        switch (mode) {
            case 2:
                AnimatedDrawable drawable = (AnimatedDrawable) this.target;
                // Iterates over a copy, for the same reason as in onAnimationEnd.
                Iterator iterator = (new ArrayList<>(drawable.callbacks)).iterator();

                while (iterator.hasNext()) {
                    ((DrawableCallback) iterator.next()).onStart(drawable);
                }
                return;
            case 6:
                throw null;
            default:
                super.onAnimationStart(animator);
        }
    }


}
