package app.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds no fields; only passes the view to RecyclerView.ViewHolder.
 */
public final class EmptyHolder extends RecyclerView.ViewHolder {
    public EmptyHolder(View view) {
        super(view);
    }
}
