package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;
import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Details.Menu.LevelHistoryItem;
import com.calvirix.app.Details.Menu.ReferralItem;
import com.calvirix.app.Interface.OnItemClickListener;

import java.util.ArrayList;

import s0.H_2;
import s0.g0_2;

/**
 * viewType is fixed per adapter: 0 shows LevelHistoryItem rows, any other value shows ReferralItem
 * rows.
 */
public final class MenuAdapter extends H_2 {
    public final Context context;
    /**
     * Not set by the constructor; it must be assigned before a row is clicked, or the click throws
     * NullPointerException.
     */
    public OnItemClickListener itemClickListener;
    public final ArrayList items;
    public final int viewType;

    public MenuAdapter(GameDetails_A context, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int a() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void e(g0_2 viewHolder, int i2) {
        // A null item returns without touching the row, so a recycled view keeps the text and
        // listener from its last binding.
        switch (this.viewType) {
            case 0:
                DetailRecordHolder detailRecordHolder = (DetailRecordHolder) viewHolder;
                LevelHistoryItem historyItem = (LevelHistoryItem) this.items.get(i2);
                if (historyItem != null) {
                    int c2 = detailRecordHolder.c();
                    detailRecordHolder.adapter.context.getSharedPreferences("Login_data", 0);
                    // The date field shows c() plus one, so 0 appears as 1; string concatenation
                    // renders a null field as the text null.
                    View view = detailRecordHolder.a_2;
                    ((TextView) view.findViewById(R.id.date)).setText("" + (c2 + 1));
                    ((TextView) view.findViewById(R.id.projectName)).setText("" + historyItem.e);
                    ((TextView) view.findViewById(R.id.conversionvalue)).setText("" + historyItem.b);
                    ((TextView) view.findViewById(R.id.deposit)).setText("" + historyItem.f);
                    ((TextView) view.findViewById(R.id.withdrawal)).setText("" + historyItem.d);
                    ((TextView) view.findViewById(R.id.conversion)).setText("" + historyItem.c);
                    ((TextView) view.findViewById(R.id.clickgoals)).setText("" + historyItem.a);
                    // Kind 1 routes to case 1 in ClickRouter, which casts the payload back to
                    // LevelHistoryItem.
                    view.setOnClickListener(new ClickRouter(detailRecordHolder, c2, historyItem, 1));
                    break;
                } else {
                    return;
                }
            default:
                DetailSummaryHolder detailSummaryHolder = (DetailSummaryHolder) viewHolder;
                ReferralItem object = (ReferralItem) this.items.get(i2);
                if (object != null) {
                    int c3 = detailSummaryHolder.c();
                    detailSummaryHolder.adapter.context.getSharedPreferences("Login_data", 0);
                    View view2 = detailSummaryHolder.a_2;
                    ((TextView) view2.findViewById(R.id.date)).setText("" + (c3 + 1));
                    ((TextView) view2.findViewById(R.id.projectName)).setText("" + object.d);
                    ((TextView) view2.findViewById(R.id.conversionvalue)).setText("" + object.b);
                    ((TextView) view2.findViewById(R.id.deposit)).setText("" + object.e);
                    ((TextView) view2.findViewById(R.id.withdrawal)).setText("" + object.c);
                    ((TextView) view2.findViewById(R.id.conversion)).setText("" + object.f);
                    ((TextView) view2.findViewById(R.id.clickgoals)).setText("" + object.a);
                    // Kind 2 routes to case 2, which expects a ReferralItem payload.
                    view2.setOnClickListener(new ClickRouter(detailSummaryHolder, c3, object, 2));
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final g0_2 f(RecyclerView recyclerView, int i2) {
        switch (this.viewType) {
            case 0:
                return new DetailRecordHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.listitem_recorddetails, recyclerView, false));
            default:
                return new DetailSummaryHolder(this, LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.listitem_recorddetails, recyclerView, false));
        }
    }
}
