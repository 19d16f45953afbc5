package com.calvirix.app._AnimalRoulate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the animal board; the adapter gives the click its screen and listener. */
public final class AnimalViewHolder extends RecyclerView.ViewHolder {
    public final AnimalRouletteAdapter adapter;

    public AnimalViewHolder(AnimalRouletteAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
