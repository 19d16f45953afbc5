/*
 * Click handler that closes the activity it was built with, casting that activity according to
 * kind.
 */
package com.calvirix.app.Activity;

import android.view.View;

import app.statement.BaseActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public FinishClickListener(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 expects a BuyChipsList and any other kind a NotificationActivity; a target that
        // does not match its kind throws ClassCastException on click.
        switch (kind) {
            default:
                ((NotificationActivity) target).finish();
                return;
            case 0:
                ((BuyChipsList) target).finish();
                return;
        }
    }
}
