/*
 * Builds and shows the joker dialog as soon as it is constructed. It sets the base dialog type to
 * 5000 and stores the activity as context. It then inflates the rummy_joker layout, applies system
 * UI flags to the window and wires the OK image to a ClickHandler with code 21.
 */
package app.rummy.ui;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import app.game.timer.AppUtils;
import app.tip.ClickHandler;
import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import app.ui.WindowHelper;

import java.util.ArrayList;

public final class RummyDialog extends RummyBaseDialog {

    public final RummyPointSocket game;

    public RummyDialog(RummyPointSocket game, Activity rummyGameActivity) {
        this.game = game;
        new ArrayList();
        dialogType = 5000;
        this.context = rummyGameActivity;
        this.dialog = new Dialog(this.context);
        this.dialog.setContentView(R.layout.rummy_joker);
        this.dialog.setTitle("Title...");
        WindowHelper.setSystemUiFlags(0, this.dialog.getWindow());
        ((ImageView) this.dialog.findViewById(R.id.tv_award_joker_ok)).setOnClickListener(new ClickHandler(this, 21));
        AppUtils.showDialog(this.dialog);
    }
}
