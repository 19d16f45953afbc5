/*
 * Opens the chip purchase detail screen when a chip plan row is tapped, passing the plan's id,
 * product name and amount as intent extras. A tap that comes less than 800 ms after the last
 * accepted one is ignored.
 */
package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calvirix.app.Activity.BuyChipsDetails;
import com.calvirix.app.model.ChipsBuyModel;

public final class BuyChipsClickListener implements View.OnClickListener {

    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first tap always
     * gets past the 800 ms check.
     */
    public long lastClickTime;

    public final ChipsViewHolder holder;
    public final ChipsBuyModel model;

    public BuyChipsClickListener(ChipsViewHolder holder, ChipsBuyModel model) {
        this.holder = holder;
        this.model = model;
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // The adapter's context is cast to Activity, so this listener needs an adapter that was
        // built with an Activity.
        Intent intent = new Intent((Activity) holder.adapter.context, BuyChipsDetails.class);
        intent.putExtra("plan_id", model.getId());
        intent.putExtra("chips_details", model.getProname());
        intent.putExtra("amount", model.getAmount());
        ((Activity) holder.adapter.context).startActivity(intent);
    }
}
