/*
 * Binds the Luck Jackpot hand types to grid rows. Each row shows the name with its payout and the
 * player's stake, and is coloured green for a winner, blue for the selected row and grey
 * otherwise. onItemClick records the position, redraws the rows and passes the item on to the
 * listener given at construction.
 */
package com.calvirix.app._LuckJackpot;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.menu.ClickRouter;

import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;

import java.util.ArrayList;

/** The hand types of the jackpot board; a tap (ClickRouter 6) selects one and bets on it. */
public final class JackpotAdapter extends RecyclerView.Adapter<JackpotBetViewHolder> {
    /**
     * Static, so every instance of this adapter shares the same selection, and it is kept after
     * the screen closes; -1 means none.
     */
    public static int selectedIndex = -1;
    public final ArrayList items;
    /**
     * Held as Object and cast to OnItemClickListener on each click; any other type throws
     * ClassCastException there.
     */
    public final Object clickListener;

    public JackpotAdapter(ArrayList items, Object clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    public void onItemClick(int position, View view, BetItem item) {
        selectedIndex = position;
        // Redrawing every row lets the old selection lose its blue as the new one gains it.
        notifyDataSetChanged();
        ((OnItemClickListener) clickListener).Response(view, position, item);
    }

    @Override
    public JackpotBetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JackpotBetViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_roulette_bet, parent, false));
    }

    @Override
    public void onBindViewHolder(JackpotBetViewHolder holder, int position) {
        BetItem item = (BetItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.bet_name)).setText(item.name + " " + LuckJackPot_A_Socket.getOddsText(item.number));
        ((TextView) holder.itemView.findViewById(R.id.bet_total)).setText("" + item.totalAmount);
        // The winner colour wins over the selection colour, so a selected winning row shows green.
        holder.itemView.setBackgroundColor(item.isWinner ? Color.rgb(46, 125, 50) : position == selectedIndex ? Color.rgb(2, 119, 189) : Color.rgb(55, 71, 79));
        holder.itemView.setOnClickListener(new ClickRouter(this, item, position, 6));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
