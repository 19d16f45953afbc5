/*
 * Opens the chip purchase detail screen for a plan row, passing the plan id, the coin value and an
 * amount that includes any spin bonus. Taps within 800 ms of the last accepted one are dropped.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.calvirix.app.Activity.BuyChipsDetails;
import com.calvirix.app.model.ChipsBuyModel;

import java.util.ArrayList;

public final class PlanClickListener implements View.OnClickListener {

    public long lastClickTime;

    public final PlanViewHolder holder;
    public final ChipsBuyModel model;
    public final ArrayList models;
    /**
     * Index into models. The bonus path reads the spin result and the amount from models at this
     * index, not from model.
     */
    public final int position;

    public PlanClickListener(int position, PlanViewHolder holder, ChipsBuyModel model, ArrayList models) {
        this.holder = holder;
        this.model = model;
        this.models = models;
        this.position = position;
        this.lastClickTime = 0;
    }

    @Override
    public void onClick(View view) {
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        Intent intent = new Intent(holder.adapter.context, BuyChipsDetails.class);
        intent.putExtra("plan_id", model.getId());
        intent.putExtra("chips_details", model.getCoin());

        // A spin result of "0" or an empty string passes the plan amount through unchanged.
        if (model.getSpinner_result().equals("0") || model.getSpinner_result().equals("")) {
            intent.putExtra("amount", model.getAmount());
        } else {
            // Otherwise the spin result is a percentage added on top of the amount, then truncated
            // to an int. For example, amount 500 with result 20 gives a bonus of 20/100 × 500 =
            // 100 and sends "600". Both strings must parse as integers, or parseInt throws
            // NumberFormatException.
            int get_spin_result = Integer.parseInt(((ChipsBuyModel) models.get(position)).getSpinner_result());
            float ActualChips = Integer.parseInt(((ChipsBuyModel) models.get(position)).getAmount());
            float chips_get_more = get_spin_result / (float) 100;
            chips_get_more *= ActualChips;

            float total_chips = ActualChips + chips_get_more;

            int k = (int) total_chips;

            intent.putExtra("amount", String.valueOf(k));
        }
        holder.adapter.context.startActivity(intent);
    }
}
