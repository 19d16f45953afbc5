package app.tip;

import android.view.View;

import app.rummy.ui.RummyBaseDialog;

/** The OK button of a rummy table dialog: closes it. */
public final class ClickHandler implements View.OnClickListener {
    public final RummyBaseDialog owner;
    public final int kind;

    public ClickHandler(RummyBaseDialog owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        owner.dialog.dismiss();
    }
}
