package app.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Details.Menu.ReferralSummary;
import com.calvirix.app.R;

import java.util.ArrayList;

import app.results.ResultResponse;

/** Mode 0: the "Referral Purchase" list, one ReferralSummary a row; mode 1: the user ranking categories. */
public final class ReferralAdapter extends RecyclerView.Adapter<EmptyHolder> {
    public final Context context;
    public final ArrayList items;
    public final int mode;

    public ReferralAdapter(Context context, ArrayList items, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public EmptyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.listitem_recorddetails, parent, false));
    }

    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.date)).setText("" + (position + 1));
        if (mode == 1) {
            ResultResponse.Category category = (ResultResponse.Category) items.get(position);
            ((TextView) row.findViewById(R.id.projectName)).setText(category.name);
            ((TextView) row.findViewById(R.id.conversionvalue)).setText(category.amount);
            return;
        }
        ReferralSummary item = (ReferralSummary) items.get(position);
        ((TextView) row.findViewById(R.id.projectName)).setText(item.name);
        ((TextView) row.findViewById(R.id.conversionvalue)).setText(item.userId);
        ((TextView) row.findViewById(R.id.deposit)).setText(item.amount);
        ((TextView) row.findViewById(R.id.withdrawal)).setText(item.level);
    }
}
