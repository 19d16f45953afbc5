/*
 * Summary-row holder that keeps its MenuAdapter so ClickRouter kind 2 can reach the adapter's
 * click listener.
 */
package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DetailSummaryHolder extends RecyclerView.ViewHolder {
    public final MenuAdapter adapter;

    public DetailSummaryHolder(MenuAdapter menuAdapter, View view) {
        super(view);
        this.adapter = menuAdapter;
    }
}
