/*
 * Binds one list of bet tiles that may hold animal bets, car bets or both. getItemViewType picks
 * the holder kind from the item's class, but both kinds inflate the same tile layout.
 * onBindViewHolder fills in the name, the player's total and the winner colour, and attaches a
 * fresh ClickRouter holding the tile's bet and position. The screen owns the list and the adapter
 * only reads it; after changing totals or winners the screen calls refresh to redraw every tile.
 */
package com.calvirix.app._AnimalRoulate;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.ClickRouter;

import com.calvirix.app.R;
import com.calvirix.app._CarRoullete.CarRouletteBet;
import com.calvirix.app._CarRoullete.RouletteViewHolder;

import java.util.ArrayList;

/**
 * The bet tiles of the animal board and of the car board. A tap goes through ClickRouter (4 for
 * animals, 5 for cars) to the listener, an OnItemClickListener of the screen.
 */
public final class AnimalRouletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final AnimalRoulette_Socket activity;
    public final ArrayList items;
    /**
     * Untyped, because each screen passes its own listener kind.
     */
    public Object listener;

    public AnimalRouletteAdapter(AnimalRoulette_Socket activity, ArrayList items, Object listener) {
        this.context = activity;
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    public void refresh() {
        // Redraws every tile, since a round reset changes all totals and winner flags at once.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_roulette_bet, parent, false);
        // View type 1, a car bet, gets RouletteViewHolder; everything else gets AnimalViewHolder.
        return viewType == 1 ? new RouletteViewHolder(this, view) : new AnimalViewHolder(this, view);
    }

    @Override
    public int getItemViewType(int position) {
        // Decided per item, so a list mixing both bet classes still binds each tile correctly.
        return items.get(position) instanceof CarRouletteBet ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView name = holder.itemView.findViewById(R.id.bet_name);
        TextView total = holder.itemView.findViewById(R.id.bet_total);
        boolean winner;
        if (item instanceof CarRouletteBet) {
            CarRouletteBet bet = (CarRouletteBet) item;
            name.setText(bet.betType);
            total.setText("" + bet.totalAmount);
            winner = bet.isWinner;
            // A new router is made on every bind, so a recycled row always carries its current bet
            // and position.
            holder.itemView.setOnClickListener(new ClickRouter(holder, bet, position, 5));
        } else {
            AnimalRouletteBet bet = (AnimalRouletteBet) item;
            name.setText(bet.animal);
            total.setText("" + bet.total);
            winner = bet.isWinner;
            holder.itemView.setOnClickListener(new ClickRouter(holder, bet, position, 4));
        }
        // Green marks a winner and blue-grey anything else. Setting it on every bind keeps a
        // recycled row from keeping an earlier tile's colour.
        holder.itemView.setBackgroundColor(winner ? Color.rgb(46, 125, 50) : Color.rgb(55, 71, 79));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
