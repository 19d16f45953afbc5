package app.adapter;

import android.content.Context;

/** The plan list's adapter as its holders use it: the context they start the plan details from. */
public final class PlansAdapter {
    public final Context context;

    public PlansAdapter(Context context) {
        this.context = context;
    }
}
