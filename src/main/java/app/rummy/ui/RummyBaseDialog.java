/*
 * Abstract holder for a dialog, its context and a numeric dialog type.
 */
package app.rummy.ui;

import android.app.Dialog;
import android.content.Context;

public abstract class RummyBaseDialog {
    public Context context;
    public Dialog dialog;
    public int dialogType;
}
