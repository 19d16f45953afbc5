/*
 * Ties each row view to the AnimalRouletteAdapter it was created with, through a final field, so
 * code running on the holder can reach that adapter.
 */
package com.calvirix.app._CarRoullete;

import android.view.View;

import com.calvirix.app._AnimalRoulate.AnimalRouletteAdapter;

import recycler.ViewHolderBase;

public final class RouletteViewHolder extends ViewHolderBase {
    public final AnimalRouletteAdapter adapter;

    public RouletteViewHolder(AnimalRouletteAdapter animalRouletteAdapter, View view) {
        super(view);
        this.adapter = animalRouletteAdapter;
    }
}
