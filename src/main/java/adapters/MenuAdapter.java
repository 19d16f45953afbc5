/*
 * Binds one history row per position of the list held by RecordListAdapter and picks the row's
 * texts by mode. Mode 1 reads PurchaseItem fields, and every other mode reads RedeemEntry fields.
 * Each row's date view shows its 1-based position, so position 0 shows "1".
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calvirix.app.R;

import java.util.ArrayList;

import app.menu.EmptyHolder;
import app.menu.RecordListAdapter;
import purchase.PurchaseItem;
import redeem.RedeemEntry;

/** The history lists of the menu dialogs: mode 1 transactions (PurchaseItem), mode 2 redeem history (RedeemEntry). */
public final class MenuAdapter extends RecordListAdapter {

    public MenuAdapter(Context context, ArrayList items, int mode) {
        super(context, items, mode);
    }

    @Override
    public void onBindViewHolder(EmptyHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.date)).setText("" + (position + 1));
        // Any mode other than 1 takes the redeem branch. A mode-1 list must hold only PurchaseItem
        // objects and any other list only RedeemEntry objects, or the cast throws
        // ClassCastException.
        if (mode == 1) {
            PurchaseItem item = (PurchaseItem) items.get(position);
            ((TextView) row.findViewById(R.id.projectName)).setText(item.coin);
            ((TextView) row.findViewById(R.id.conversionvalue)).setText(item.price);
            ((TextView) row.findViewById(R.id.deposit)).setText(item.date);
        } else {
            // Only redeem rows set the withdrawal view, so in mode 1 that view keeps whatever text
            // the row layout gives it.
            RedeemEntry entry = (RedeemEntry) items.get(position);
            ((TextView) row.findViewById(R.id.projectName)).setText(entry.coin);
            ((TextView) row.findViewById(R.id.conversionvalue)).setText(entry.mobile);
            ((TextView) row.findViewById(R.id.deposit)).setText(entry.status);
            ((TextView) row.findViewById(R.id.withdrawal)).setText(entry.updatedDate);
        }
    }
}
