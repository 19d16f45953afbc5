/*
 * Fills a RecyclerView with one of two row types, fixed by viewType at construction: 0 shows
 * LevelHistoryItem records, and any other value shows ReferralItem entries. onCreateViewHolder
 * builds the matching holder. onBindViewHolder writes the item's fields into seven TextViews and
 * attaches a ClickRouter of kind 1 or 2, which later calls itemClickListener. items must hold only
 * the type that matches viewType, or binding throws ClassCastException.
 */
package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;
import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Details.Menu.LevelHistoryItem;
import com.calvirix.app.Details.Menu.ReferralItem;
import com.calvirix.app.Interface.OnItemClickListener;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holders reach this context through their adapter field.
     */
    public final Context context;
    /**
     * Not set in this class; assign it before rows are clicked, because ClickRouter calls it
     * without a null check.
     */
    public OnItemClickListener itemClickListener;
    /**
     * The caller's list is stored by reference, so the caller's changes show after the next notify
     * call.
     */
    public final ArrayList items;
    /**
     * Decides the holder class, the binding and the click kind for every row; the itemViewType
     * that RecyclerView passes in is ignored.
     */
    public final int viewType;

    public MenuAdapter(GameDetails_A context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.viewType) {
            case 0:
                DetailRecordHolder detailRecordHolder = (DetailRecordHolder) viewHolder;
                LevelHistoryItem historyItem = (LevelHistoryItem) this.items.get(position);
                // A null entry still counts toward getItemCount, but the early return leaves a
                // recycled row's old text and listener in place.
                if (historyItem != null) {
                    // The holder's binding position, not the position argument, is shown in the
                    // row and stored in the ClickRouter.
                    int bindingPosition = detailRecordHolder.getBindingAdapterPosition();
                    detailRecordHolder.adapter.context.getSharedPreferences("Login_data", 0);
                    // The date field shows the position plus one, so 0 appears as 1; string concatenation
                    // renders a null field as the text null.
                    View view = detailRecordHolder.itemView;
                    ((TextView) view.findViewById(R.id.date)).setText("" + (bindingPosition + 1));
                    ((TextView) view.findViewById(R.id.projectName)).setText("" + historyItem.coin);
                    ((TextView) view.findViewById(R.id.conversionvalue)).setText("" + historyItem.addedDate);
                    ((TextView) view.findViewById(R.id.deposit)).setText("" + historyItem.name);
                    ((TextView) view.findViewById(R.id.withdrawal)).setText("" + historyItem.email);
                    ((TextView) view.findViewById(R.id.conversion)).setText("" + historyItem.referCount);
                    ((TextView) view.findViewById(R.id.clickgoals)).setText("" + historyItem.userId);
                    // Kind 1 sends the click to itemClickListener together with this
                    // LevelHistoryItem.
                    view.setOnClickListener(new ClickRouter(detailRecordHolder, bindingPosition, historyItem, 1));
                    break;
                } else {
                    return;
                }
            // Every viewType other than 0 binds ReferralItem rows, filling the same seven
            // TextViews from a different order of fields than the record branch.
            default:
                DetailSummaryHolder detailSummaryHolder = (DetailSummaryHolder) viewHolder;
                ReferralItem object = (ReferralItem) this.items.get(position);
                if (object != null) {
                    int bindingPosition = detailSummaryHolder.getBindingAdapterPosition();
                    detailSummaryHolder.adapter.context.getSharedPreferences("Login_data", 0);
                    View view2 = detailSummaryHolder.itemView;
                    ((TextView) view2.findViewById(R.id.date)).setText("" + (bindingPosition + 1));
                    ((TextView) view2.findViewById(R.id.projectName)).setText("" + object.referCount);
                    ((TextView) view2.findViewById(R.id.conversionvalue)).setText("" + object.coin);
                    ((TextView) view2.findViewById(R.id.deposit)).setText("" + object.email);
                    ((TextView) view2.findViewById(R.id.withdrawal)).setText("" + object.addedDate);
                    ((TextView) view2.findViewById(R.id.conversion)).setText("" + object.name);
                    ((TextView) view2.findViewById(R.id.clickgoals)).setText("" + object.userId);
                    // Kind 2 sends the click to itemClickListener together with this ReferralItem.
                    view2.setOnClickListener(new ClickRouter(detailSummaryHolder, bindingPosition, object, 2));
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int itemViewType) {
        // Chooses the holder by the adapter's viewType. Both holders use the same row layout,
        // inflated with attachToRoot false so that RecyclerView adds the view itself.
        switch (this.viewType) {
            case 0:
                return new DetailRecordHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.listitem_recorddetails, recyclerView, false));
            default:
                return new DetailSummaryHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.listitem_recorddetails, recyclerView, false));
        }
    }
}
