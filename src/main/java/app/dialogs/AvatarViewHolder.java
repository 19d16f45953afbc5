package app.dialogs;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A cell of the avatar grid (layout avatar_item_layout). */
public final class AvatarViewHolder extends RecyclerView.ViewHolder {
    public final AvatarAdapter adapter;

    public AvatarViewHolder(AvatarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
