/*
 * Row tap handler for ReferralDialog that reloads the earnings list for the tapped row's user.
 */
package com.calvirix.app.Details.Menu;

import android.util.Log;
import android.view.View;

import com.calvirix.app.Interface.OnItemClickListener;

public final class ReferralItemClickListener implements OnItemClickListener {
    final ReferralDialog owner;

    public ReferralItemClickListener(ReferralDialog referralDialog) {
        this.owner = referralDialog;
    }

    @Override
    public void Response(View view, int position, Object model) {
        Log.e("TestDialog", "working");
        // The entry at position must be a ReferralItem, or the cast throws ClassCastException.
        ReferralItem item = (ReferralItem) this.owner.items.get(position);
        String userId = item.userId;

        this.owner.loadEarnings(userId);
    }
}
