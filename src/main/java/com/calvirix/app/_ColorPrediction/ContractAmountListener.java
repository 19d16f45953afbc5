/*
 * On each click of a quantity button, puts that quantity into the box, stores the contract money
 * on the screen, and shows it.
 */
package com.calvirix.app._ColorPrediction;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * A quantity button of the join dialog (2, 4, 6, 8, 10, 20, 30, 50): the contract amount is the
 * chosen amount tag times the quantity.
 */
public final class ContractAmountListener implements View.OnClickListener {
    /**
     * index picks from this array, so it must be 0 to 7.
     */
    static final int[] QUANTITIES = {2, 4, 6, 8, 10, 20, 30, 50};
    public final ColorPrediction_Vertical_Socket activity;
    public final EditText quantity;
    public final TextView contract;
    public final int index;

    public ContractAmountListener(ColorPrediction_Vertical_Socket activity, EditText quantity, TextView contract, int index) {
        this.activity = activity;
        this.quantity = quantity;
        this.contract = contract;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // selectedTag must be a whole number, or NumberFormatException is thrown. For example, tag
        // "10" with index 2 (quantity 6) gives 60.
        int amount = Integer.parseInt(activity.selectedTag) * QUANTITIES[index];
        quantity.setText(String.valueOf(QUANTITIES[index]));
        // The screen keeps the product as text.
        activity.pendingBetAmount = String.valueOf(amount);
        contract.setText("Contract Money " + amount);
    }
}
