/*
 * Runs one of three deferred actions, chosen by the mode that the constructor sets, so one
 * Runnable type can be posted for each. Mode 0 applies a typeface and style to a text view. Mode 1
 * finishes a wakeful service intent when its start id is still accepted. Mode 2 forwards a list
 * row click to the listener held by the adapter's host. The fields arg, extra, data and position
 * hold the constructor arguments, and run casts them back to the types that mode's constructor
 * took, so what each field means depends on mode.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import app.mode.MeasurementServiceHelper;
import app.tasks.ServiceHost;
import app.tasks.ServiceTask;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app._LuckJackpot.BetItem;
import com.calvirix.app._LuckJackpot.JackpotBetViewHolder;

public final class MultiTaskRunnable implements Runnable {

    /**
     * Set by the constructor used: 0 for the typeface constructor, 1 for the service constructor
     * and 2 for the adapter constructor.
     */
    public final int mode;
    public final Object extra;
    public final Object arg;
    public final int position;
    public final Object data;

    public MultiTaskRunnable(MeasurementServiceHelper arg, int position, ServiceTask data, Intent extra) {
        this.mode = 1;
        this.arg = arg;
        this.position = position;
        this.data = data;
        this.extra = extra;
    }

    public MultiTaskRunnable(TextAppearanceHelper extra, TextView arg, Typeface data, int position) {
        this.mode = 0;
        this.extra = extra;
        this.arg = arg;
        this.data = data;
        this.position = position;
    }

    public MultiTaskRunnable(int position, View arg, JackpotBetViewHolder extra, BetItem data) {
        this.mode = 2;
        this.extra = extra;
        this.arg = arg;
        this.position = position;
        this.data = data;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1:
                MeasurementServiceHelper builder = (MeasurementServiceHelper) this.arg;
                int i = this.position;
                ServiceTask task = (ServiceTask) this.data;
                // Logging and finishing happen only when checkStartId accepts i; otherwise run
                // returns and the intent is left for a later request.
                if (((ServiceHost) builder.host).checkStartId(i)) {
                    task.debugLog.log("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(i));
                    (builder.logger()).debugLog.log("Completed wakeful intent.");
                    ((ServiceHost) builder.host).finishIntent((Intent) this.extra);
                }
                return;
            case 2:
                JackpotBetViewHolder adapter = (JackpotBetViewHolder) this.extra;
                ((OnItemClickListener) adapter.host.clickListener).Response((View) this.arg, this.position, (BetItem) this.data);
                break;
            // Mode 0 (and any unexpected mode) passes position as the style argument of
            // setTypeface, with data as the typeface.
            default:
                ((TextView) this.arg).setTypeface((Typeface) this.data, this.position);
        }

    }
}
