package redeem;

import android.view.View;

import com.calvirix.app.model.ChipsBuyModel;

/** A redeem row (mode 0) or its redeem button (mode 1): both start the withdrawal with the profile check. */
public final class ChipsClickListener implements View.OnClickListener {
    public final ChipsViewHolder holder;
    public final ChipsBuyModel model;
    public final int mode;

    public ChipsClickListener(ChipsViewHolder holder, ChipsBuyModel model, int mode) {
        this.holder = holder;
        this.model = model;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.checkAadhar(model);
    }
}
