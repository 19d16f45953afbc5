/*
 * Row tap handler for ReferralLevelDialog that reloads the level list for the tapped row's user.
 */
package com.calvirix.app.Details.Menu;

import android.util.Log;
import android.view.View;

import com.calvirix.app.Interface.OnItemClickListener;

public final class LevelItemClickListener implements OnItemClickListener {
    final ReferralLevelDialog owner;

    public LevelItemClickListener(ReferralLevelDialog referralLevelDialog) {
        this.owner = referralLevelDialog;
    }

    @Override
    public void Response(View view, int position, Object model) {
        Log.e("TestDialog", "working");
        // The entry at position must be a LevelHistoryItem, or the cast throws ClassCastException.
        LevelHistoryItem item = (LevelHistoryItem) this.owner.items.get(position);
        String userId = item.userId;

        // An empty mode makes loadReferrals send only user_id, with no level filter.
        this.owner.loadReferrals(userId, "", "");
    }
}
