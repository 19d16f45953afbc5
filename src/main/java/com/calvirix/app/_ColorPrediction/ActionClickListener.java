/*
 * Handles every button of the vertical colour prediction screen with one click listener class,
 * switching on the code it was made with. Some codes change the selected amount tag and its
 * highlight, and the chosen tag is also saved to shared preferences. Others switch between the
 * game history list and the player's own bets and load the one shown.
 */
package com.calvirix.app._ColorPrediction;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * The vertical screen's buttons: 0 rules, 1 my bets, 2 clear the chosen amount, 3 an amount tag,
 * 4 and 6 game history, 5 and 7 my bets.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ColorPrediction_Vertical_Socket activity;
    public final int code;

    public ActionClickListener(ColorPrediction_Vertical_Socket activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // Any code without its own case, including 1, 5 and 7, falls to default and shows the
        // player's own bets.
        switch (code) {
            case 0:
                activity.openGameRules(view);
                return;
            case 2:
                // An empty tag clears both the amount highlight and the colour highlight.
                activity.selectedTag = "";
                activity.highlightAmount("");
                activity.highlightColor("");
                return;
            case 3:
                // The tapped view's tag is the amount. It is saved under "tag" in "Login_data",
                // and apply writes it in the background.
                activity.selectedTag = (String) view.getTag();
                SharedPreferences.Editor editor = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE).edit();
                editor.putString("tag", activity.selectedTag);
                editor.apply();
                activity.highlightAmount(activity.selectedTag);
                return;
            case 4:
            case 6:
                // Only one of the two lists is visible at a time, then history is loaded into the
                // one now shown.
                activity.historyList.setVisibility(View.GONE);
                activity.historyListView.setVisibility(View.VISIBLE);
                activity.loadHistory();
                return;
            default:
                activity.historyListView.setVisibility(View.GONE);
                activity.historyList.setVisibility(View.VISIBLE);
                ColorPrediction_Vertical_Socket.refreshMyHistory(activity);
        }
    }
}
