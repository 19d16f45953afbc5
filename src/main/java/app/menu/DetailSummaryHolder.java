package app.menu;

import android.view.View;

import s0.g0_2;

/**
 * Row holder for non-zero viewType; ClickRouter kind 2 reads adapter.
 */
public final class DetailSummaryHolder extends g0_2 {
    public final MenuAdapter adapter;

    public DetailSummaryHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        this.adapter = menuAdapter;
    }
}
