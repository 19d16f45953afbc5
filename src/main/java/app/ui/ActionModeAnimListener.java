/*
 * Listens to an action bar context view's animation. a marks it as running, and b calls the view's
 * static a and clears the flag. When c arrives while no animation is running, it clears the view's
 * f and applies offset through static b.
 */
package app.ui;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeAnimListener implements androidx.core.view.t0_2 {

    public Object actionBarContext;
    public int offset;
    public boolean running;

    @Override
    public final void a() {
        this.running = true;
    }

    @Override
    public final void b() {
        ActionBarContextView.a((ActionBarContextView) this.actionBarContext);
        this.running = false;
    }

    @Override
    public final void c() {
        // Skips the reset while an animation is still marked as running.
        if (!this.running) {
            ActionBarContextView contextView = (ActionBarContextView) this.actionBarContext;
            contextView.f = null;
            ActionBarContextView.b(contextView, this.offset);
        }

    }
}
