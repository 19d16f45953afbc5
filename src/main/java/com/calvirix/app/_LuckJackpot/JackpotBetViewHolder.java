package com.calvirix.app._LuckJackpot;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A row of the jackpot board; host is its adapter, which holds the click listener. */
public final class JackpotBetViewHolder extends RecyclerView.ViewHolder {
    public final JackpotAdapter host;

    public JackpotBetViewHolder(JackpotAdapter host, View view) {
        super(view);
        this.host = host;
    }
}
