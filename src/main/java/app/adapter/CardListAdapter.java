/*
 * Turns each entry of items into one row: a line with the player's name, outcome and score, and a
 * strip of small card images built from the player's card groups, each group itself holding cards.
 * The fields mode, activity and items are set from outside before the list is shown. activity
 * serves as the inflation context and to look up card drawables by name.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;

import java.util.ArrayList;

/** The rummy game history: a row a player with name, result and score, and the player's card groups. */
public final class CardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public int mode;
    public RummyPointSocket activity;
    public ArrayList items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made. It keeps no
        // view references, so binding looks the views up by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.card_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Packed wins over won. packed == 1 gives "Packed" even when won == 1; otherwise won == 1
        // gives "Won", and any other value gives "Lost".
        CardModel user = (CardModel) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.rowText)).setText(user.user_name + "  "
                + (user.packed == 1 ? "Packed" : user.won == 1 ? "Won" : "Lost") + "  " + user.score + " points");
        LinearLayout cards = holder.itemView.findViewById(R.id.rowCards);
        // Rows are recycled, so the strip is cleared first; otherwise the previous player's cards
        // would stay in front of the new ones.
        cards.removeAllViews();
        for (Object group : user.groups_cards) {
            for (Object card : ((CardModel) group).groups_cards) {
                ImageView view = new ImageView(activity);
                // The name is lowercased because drawable resource names are lowercase.
                // getIdentifier yields 0 when no drawable has that name.
                String name = RummyPointSocket.getCardImage(((CardModel) card).Image).toLowerCase();
                view.setImageResource(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
                view.setContentDescription(name);
                // 24 by 36 are raw pixels, not dp.
                view.setLayoutParams(new LinearLayout.LayoutParams(24, 36));
                cards.addView(view);
            }
            // A blank view 12 pixels wide after each group keeps the groups apart in the strip.
            cards.addView(new View(activity), new LinearLayout.LayoutParams(12, 1));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
