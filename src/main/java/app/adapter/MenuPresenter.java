/*
 * Shows one labelled row per SectorEntry and keeps track of a single selected row by its index.
 * selectedIndex -1 means no row is selected. Each bind installs a ClickRouter holding the holder,
 * position and entry, so tap handling lives outside this adapter and reaches it through the
 * holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Details.SectorEntry;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.R;

import java.util.ArrayList;

import app.menu.ClickRouter;
import app.menu.MenuHolder;

/** The entries of the game-details menu; a tap (ClickRouter kind 0) marks the entry and tells the listener. */
public final class MenuPresenter extends RecyclerView.Adapter<MenuHolder> {
    public final ArrayList<SectorEntry> entries;
    public final OnItemClickListener listener;
    public int selectedIndex = -1;

    public MenuPresenter(ArrayList<SectorEntry> entries, OnItemClickListener listener) {
        this.entries = entries;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public MenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_list_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MenuHolder holder, int position) {
        SectorEntry entry = entries.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tvLabel)).setText(entry.label);
        // The highlight is set only while binding. When selectedIndex changes, the rows must be
        // bound again for the highlight to move.
        row.setSelected(position == selectedIndex);
        // A new listener is made on every bind and captures the position as it is now. kind 0
        // picks ClickRouter's menu-tap path.
        row.setOnClickListener(new ClickRouter(holder, position, entry, 0));
    }
}
