package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.calvirix.app.Details.Menu.ReferralLevelDialog;

/** The level spinner of the referral level dialog: a picked level (entry 1 to 15) reloads the list for that level. */
public final class ItemSelectedHandler implements AdapterView.OnItemSelectedListener {
    public final ReferralLevelDialog dialog;
    public final int mode;

    public ItemSelectedHandler(ReferralLevelDialog dialog, int mode) {
        this.dialog = dialog;
        this.mode = mode;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Entry 0 is the "Level" prompt, which the dialog's first load already covers.
        if (position > 0) {
            dialog.loadReferrals(dialog.prefs.getString("user_id", ""), (String) parent.getItemAtPosition(position), "level");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
