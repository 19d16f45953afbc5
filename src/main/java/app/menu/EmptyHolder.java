package app.menu;

import android.view.View;

import s0.g0_2;

/**
 * Adds no fields; only passes the view to g0_2.
 */
public final class EmptyHolder extends g0_2 {
    public EmptyHolder(View view) {
        super(view);
    }
}
