/*
 * Menu-row holder that carries its MenuPresenter so ClickRouter kind 0 can update that presenter's
 * selection and refresh it.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MenuPresenter;

public final class MenuHolder extends RecyclerView.ViewHolder {
    public final MenuPresenter presenter;

    public MenuHolder(MenuPresenter menuPresenter, View view) {
        super(view);
        this.presenter = menuPresenter;
    }
}
