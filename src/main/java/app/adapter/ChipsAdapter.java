/*
 * One RecyclerView adapter serves three item kinds, chosen by the type fixed at construction: 0
 * binds chip purchase plans to ChipsViewHolder, 1 binds notification messages to TextHolder, and
 * any other value binds winner entries to WinnerViewHolder. onCreateViewHolder inflates the layout
 * for that type, and onBindViewHolder casts both the holder and the list item to the matching
 * classes. The items list must therefore hold only the class the type expects. Every chip row gets
 * a listener that opens the plan detail screen.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.statement.BaseActivity;
import entries.WinnerEntry;
import app.jackpot.ui.WinnerViewHolder;
import app.game.timer.AppUtils;

import com.calvirix.app.R;
import com.calvirix.app.model.ChipsBuyModel;
import com.calvirix.app.model.NotificationItem;

import java.util.ArrayList;
import java.util.List;

import recycler.RecyclerAdapterBase;
import recycler.ViewHolderBase;

public final class ChipsAdapter extends RecyclerAdapterBase {

    /**
     * Selects the layout, holder class and item class for every row. The viewType argument passed
     * to onCreateViewHolder is never read, so all rows share this one type.
     */
    public final int type;

    public final Object context;
    public final List items;

    public ChipsAdapter(BaseActivity context, ArrayList items, int type) {
        this.type = type;
        this.context = context;
        this.items = items;
    }

    /**
     * Without a type argument the adapter gets type 5, which falls to the default branch and shows
     * winner entries.
     */
    public ChipsAdapter(Object context, ArrayList items) {
        this.type = 5;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // All three branches return the list size, so an empty list shows no rows.
        switch (type) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return items.size();
            default:
                return ((ArrayList)items).size();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolderBase holder, int position) {
        switch (type) {
            case 0:
                // Bind data to the ViewHolder
                ChipsViewHolder chipsHolder = (ChipsViewHolder) holder;

                ChipsBuyModel model = (ChipsBuyModel) ((ArrayList) items).get(position);

                // Rows alternate by position: odd positions pick the green bulk-chips name and
                // even ones the red. For example, position 3 gives green and position 4 gives red.
                String chipsImage = null;
                if (position % 2 == 1) {
                    chipsImage = "@drawable/bulkchipsgreen";
                } else {
                    chipsImage = "@drawable/bulkchipsred";
                }

                ((Activity) chipsHolder.adapter.context).getResources().getIdentifier(chipsImage, null, ((Activity) chipsHolder.adapter.context).getPackageName());

                // The badge image follows the global currency symbol. The rupee and dollar symbols
                // get their own tags, and any other symbol falls back to the euro tag.
                if (currency.CurrencySymbol.symbol.equalsIgnoreCase("₹")) {
                    ((ImageView) chipsHolder.itemView.findViewById(R.id.badge)).setImageDrawable(((Activity) chipsHolder.adapter.context).getResources().getDrawable(R.drawable.rupeetag));

                } else if (currency.CurrencySymbol.symbol.equalsIgnoreCase("$")) {
                    ((ImageView) chipsHolder.itemView.findViewById(R.id.badge)).setImageDrawable(((Activity) chipsHolder.adapter.context).getResources().getDrawable(R.drawable.dollartag));
                } else {
                    ((ImageView) chipsHolder.itemView.findViewById(R.id.badge)).setImageDrawable(((Activity) chipsHolder.adapter.context).getResources().getDrawable(R.drawable.euro_tag));
                }

                String planDetails = model.getProname();
                // Shows the model's title when AppUtils reports it non-empty, and otherwise the
                // product name.
                String subtitle = AppUtils.isNotEmpty(model.title) ? model.title : planDetails;
                ((TextView) chipsHolder.subtitle).setText(subtitle);
                ((TextView) chipsHolder.title).setText(currency.CurrencySymbol.symbol + model.getAmount());
                chipsHolder.subtitle.setTypeface(chipsHolder.typeface);
                chipsHolder.title.setTypeface(chipsHolder.typeface);

                // One listener per bind is shared by the row and its child views. A tap anywhere
                // on the row opens the same plan, and all these views share one 800 ms debounce
                // window. Badge and icon are null-checked because their lookups may return null.
                BuyChipsClickListener clickListener = new BuyChipsClickListener(chipsHolder,model);
                chipsHolder.itemView.setOnClickListener(clickListener);
                chipsHolder.container.setOnClickListener(clickListener);
                chipsHolder.title.setOnClickListener(clickListener);
                if (chipsHolder.badge != null) chipsHolder.badge.setOnClickListener(clickListener);
                chipsHolder.subtitle.setOnClickListener(clickListener);
                if (chipsHolder.icon != null) chipsHolder.icon.setOnClickListener(clickListener);

                break;
            case 1:
                // Bind data to the ViewHolder
                TextHolder textHolder = (TextHolder) holder;
                // Case 1 reads items through the List interface without the ArrayList cast used
                // elsewhere. The element must be a NotificationItem.
                NotificationItem model1 = (NotificationItem) items.get(position);

                ((TextView) textHolder.text).setText(model1.msg);
                break;
            default:
                // Bind data to the ViewHolder
                WinnerViewHolder winnerHolder = (WinnerViewHolder) holder;
                WinnerEntry winnerModel = (WinnerEntry) ((ArrayList) items).get(position);
                // A null entry sets no text, so a recycled row keeps whatever texts it showed
                // before.
                if (winnerModel != null) {
                    // Bind data to views in the inflated layout
                    ((TextView) winnerHolder.itemView.findViewById(R.id.txt_PlayeNAme)).setText(winnerModel.name + ": ");
                    ((TextView) winnerHolder.itemView.findViewById(R.id.txt_PlayerBid)).setText(winnerModel.multiplier + "x");
                }
                break;
        }
    }

    /**
     * Builds the holder for the adapter's fixed type. Case 0 casts the context to Activity and
     * case 1 needs only a Context. The default branch inflates from the parent's own context, so
     * winner lists work with any context object.
     */
    @Override
    public ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflate the item view layout
        Object context = this.context;
        switch (type) {
            case 0:
                View view = LayoutInflater.from((Activity) context).inflate(R.layout.list_item_layout, parent, false);
                ChipsViewHolder chipsHolder = new ChipsViewHolder(this, view);
                return chipsHolder;
            case 1:
                View view1 = LayoutInflater.from((Context) context).inflate(R.layout.simple_text, parent, false);
                TextHolder holder = new TextHolder(view1);
                // TextHolder's text field is filled here, not by its constructor; case 1 of the
                // bind step reads it.
                holder.text = (TextView) view1.findViewById(R.id.text);
                return holder;
            default:
                final View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_list, parent, false);
                WinnerViewHolder winnerViewHolder = new WinnerViewHolder(view2);
                return winnerViewHolder;
        }
    }
}
