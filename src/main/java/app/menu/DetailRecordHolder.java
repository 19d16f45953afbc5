package app.menu;

import android.view.View;

import s0.g0_2;

/**
 * Row holder for viewType 0; ClickRouter kind 1 reads adapter.
 */
public final class DetailRecordHolder extends g0_2 {
    public final MenuAdapter adapter;

    public DetailRecordHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        this.adapter = menuAdapter;
    }
}
