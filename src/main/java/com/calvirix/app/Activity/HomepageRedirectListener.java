/*
 * Answers a dialog click by starting Homepage in a fresh task; the two flags together clear the
 * existing task, so Back cannot return to the purchase screen.
 */
package com.calvirix.app.Activity;

import android.content.DialogInterface;
import android.content.Intent;

public final class HomepageRedirectListener implements DialogInterface.OnClickListener {
    public final BuyChipsDetails activity;

    public HomepageRedirectListener(BuyChipsDetails activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, Homepage.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
