/*
 * Answers a callback with "yes" or "no" and then dismisses the dialog, so one class can serve as
 * both the confirm and the cancel button. The type given at construction picks the answer.
 */
package app.game.timer;

import android.app.Dialog;
import android.view.View;

import com.calvirix.app.Interface.Callback;

public final class ResponseChoiceListener implements View.OnClickListener {
    public final int type;
    public final Callback callback;
    public final Dialog dialog;

    public ResponseChoiceListener(Callback callback, Dialog dialog, int type) {
        this.type = type;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Types 0 and 2 answer "yes"; type 1 and every other value answer "no".
        switch (this.type) {
            case 0:
                // The callback runs before dismiss, so it still sees the dialog as showing.
                this.callback.Responce("yes", "", null);
                this.dialog.dismiss();
                return;
            case 1:
                this.callback.Responce("no", "", null);
                this.dialog.dismiss();
                return;
            case 2:
                this.callback.Responce("yes", "", null);
                this.dialog.dismiss();
                return;
            default:
                this.callback.Responce("no", "", null);
                this.dialog.dismiss();
                return;
        }
    }
}
