/*
 * Fills RecyclerView cells, inflated from item_color_player, from a list of ColorItem rows. Each
 * cell shows the name and coin text, and an avatar that Glide loads from the URL built by
 * ImageUrlHelper. The list is held by reference, so the caller must use the adapter's notify
 * methods after changing it.
 */
package com.calvirix.app._ColorPrediction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvirix.app.R;

import images.ImageUrlHelper;

import java.util.ArrayList;

/**
 * The player grid of the 3-minute screen: name, coins and avatar of each ColorItem.
 */
public final class ColorItemAdapter extends RecyclerView.Adapter<ColorItemAdapter.Holder> {
    public final ColorPrediction3_Socket activity;
    /**
     * A raw list whose elements must all be ColorItem, since onBindViewHolder casts each one.
     */
    public final ArrayList items;
    public final int mode;

    public ColorItemAdapter(ColorPrediction3_Socket activity, ArrayList items, int mode) {
        this.activity = activity;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the cell to the parent itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_color_player, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ColorItem item = (ColorItem) items.get(position);
        holder.name.setText(item.name);
        holder.coin.setText(item.coin);
        // The loading_wheel drawable shows until the avatar has loaded.
        Glide.with(activity).load(ImageUrlHelper.getFullUrl(item.avatar)).placeholder(R.drawable.loading_wheel).into(holder.avatar);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list at the moment it is asked.
        return items.size();
    }

    /**
     * Looks up the three views once per inflated cell, so binding does not search the view tree
     * again.
     */
    public static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView coin;
        final ImageView avatar;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.txtPlayerName);
            coin = view.findViewById(R.id.txtPlayerCoin);
            avatar = view.findViewById(R.id.imgPlayerAvatar);
        }
    }
}
