package app.menu;

import android.view.View;

import s0.g0_2;

import app.adapter.MenuPresenter;

/**
 * Keeps the presenter so ClickRouter kind 0 can reach it.
 */
public final class MenuHolder extends g0_2 {
    public final MenuPresenter presenter;

    public MenuHolder(MenuPresenter menuPresenter, View view) {
        super(view);
        this.presenter = menuPresenter;
    }
}
