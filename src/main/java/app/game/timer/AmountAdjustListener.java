/*
 * Adds or subtracts 100 to a shared amount on each click and shows the new value as the button's
 * text, with the direction fixed by the constructor's mode.
 */
package app.game.timer;

import android.view.View;
import android.widget.Button;

public final class AmountAdjustListener implements View.OnClickListener {
    public final int mode;
    /**
     * A single-element array that is shared by reference, so every listener built on the same
     * array changes one amount; only index 0 is read or written.
     */
    public final int[] amountHolder;
    public final Button display;

    public AmountAdjustListener(int[] amountHolder, Button display, int mode) {
        this.mode = mode;
        this.amountHolder = amountHolder;
        this.display = display;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int[] amount = this.amountHolder;
        // Mode 0 adds 100; any other mode subtracts 100.
        switch (this.mode) {
            case 0:
                amount[0] += 100;
                this.display.setText("" + amount[0]);
                return;
            default:
                // The amount never drops below 100.
                if (amount[0] > 100) {
                    // For example, 300 becomes 200, while at exactly 100 the click leaves both the
                    // value and the text unchanged.
                    amount[0] = amount[0] - 100;
                    this.display.setText("" + amount[0]);
                }
                return;
        }
    }
}
