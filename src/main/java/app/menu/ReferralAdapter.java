/*
 * Binds one record row: the date column always shows the row number, then mode 1 fills two columns
 * from a ranking category and any other mode fills four from a ReferralSummary.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvirix.app.Details.Menu.ReferralSummary;
import com.calvirix.app.R;

import java.util.ArrayList;

import app.results.ResultResponse;

/** Mode 0: the "Referral Purchase" list, one ReferralSummary a row; mode 1: the user ranking categories. */
public final class ReferralAdapter extends RecordListAdapter {

    public ReferralAdapter(Context context, ArrayList items, int mode) {
        super(context, items, mode);
    }

    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.date)).setText("" + (position + 1));
        if (mode == 1) {
            // The items must match the mode; a list of the wrong type throws ClassCastException at
            // bind time, not when the adapter is built.
            ResultResponse.Category category = (ResultResponse.Category) items.get(position);
            ((TextView) row.findViewById(R.id.projectName)).setText(category.name);
            ((TextView) row.findViewById(R.id.conversionvalue)).setText(category.amount);
            // Category rows never set the deposit or withdrawal columns, so those keep whatever
            // the layout gives them.
            return;
        }
        // Mode 0 and any value other than 1 reach this branch.
        ReferralSummary item = (ReferralSummary) items.get(position);
        ((TextView) row.findViewById(R.id.projectName)).setText(item.level);
        ((TextView) row.findViewById(R.id.conversionvalue)).setText(item.name);
        ((TextView) row.findViewById(R.id.deposit)).setText(item.amount);
        ((TextView) row.findViewById(R.id.withdrawal)).setText(item.addedDate);
    }
}
