/*
 * Handles a menu item click in GameDetails_A. Each click first builds a fresh game-selection
 * popup: a flow layout gets one card per title whose visibility flag in SessionManager is on, and
 * loadWinningHistory is called for the first card. The listener then constructs five more dialog
 * helpers and shows the dialog matching position 0 to 5, or none for any other position. All of
 * this building happens on every click whatever the position, so the popup's first history load
 * runs even when the popup stays hidden.
 */
package com.calvirix.app.Details;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Details.Menu.ReferralLevelDialog;
import com.calvirix.app.Details.Menu.ReferralDialog;
import com.calvirix.app.Interface.OnItemClickListener;
import com.calvirix.app.MyFlowLayout;
import com.calvirix.app.R;

import app.tip.DialogCloseListener;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import app.dialogs.DialogScreen;
import app.redeem.DialogController;
import app.ui.DialogActionListener;
import ui.GameListPopup;

public final class GameSelectionListener implements OnItemClickListener {
    final GameDetails_A activity;

    public GameSelectionListener(GameDetails_A gameDetails_A) {
        this.activity = gameDetails_A;
    }

    @Override
    public void Response(View view, int position, Object model) {
        GameDetails_A activity = this.activity;
        GameListPopup popupHandler = new GameListPopup();
        // string resources of the game titles, in the order of the visibility flags below
        popupHandler.flowItems = new int[]{2131820948, 2131820912, 2131820917, 2131820916, 2131820915, 2131820577, 2131820665, 2131820929, 2131820709, 2131820581, 2131820600, 2131820611, 2131820693, 2131820908, 2131820585, 2131820910, 2131820710, 2131820902, 2131820584, 2131820879};
        popupHandler.context = activity;
        Dialog popup = new Dialog(this.activity);
        popupHandler.popup = popup;
        popup.setContentView(R.layout.dlg_game_selection);
        Window window = popup.getWindow();
        // ColorDrawable(0) is fully transparent, so the window draws no default background behind
        // the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        ViewGroup flowContainer = (MyFlowLayout) popup.findViewById(R.id.flowItems);
        popupHandler.flowContainer = flowContainer;
        popupHandler.listLabel = (TextView) popup.findViewById(R.id.emptyView);
        popupHandler.loadingBar = (ProgressBar) popup.findViewById(R.id.loadingBar);
        RecyclerView recyclerBoard = (RecyclerView) popup.findViewById(R.id.recyclerBoard);
        popupHandler.recyclerBoard = recyclerBoard;
        recyclerBoard.setLayoutManager(new LinearLayoutManager(this.activity));
        // Clears any children the layout resource declares inside the flow container before the
        // cards are added.
        flowContainer.removeAllViews();
        int idx = 0;
        int flag = 0;
        // Walks all 20 entries of flowItems by idx.
        while (idx < ((int[]) popupHandler.flowItems).length) {
            // Each clause passes when its flag is on or idx is not that clause's index, so an
            // entry is skipped only when its own flag is false. For example, isPointRummyVisible
            // false skips idx 1 alone. Index 19 has no clause and is always listed.
            if ((SessionManager.getInstance().getBoolean("isTeenpattiVisible") || (idx != 0)) && (SessionManager.getInstance().getBoolean("isPointRummyVisible") || (idx != 1)) && (SessionManager.getInstance().getBoolean("isPrivateRummyVisible") || (idx != 2)) && (SessionManager.getInstance().getBoolean("isPoolRummyVisible") || (idx != 3)) && (SessionManager.getInstance().getBoolean("isDealRummyVisible") || (idx != 4)) && (SessionManager.getInstance().getBoolean("isAndharBaharVisible") || (idx != 5)) && (SessionManager.getInstance().getBoolean("isEvviTixVisible") || (idx != 6)) && (SessionManager.getInstance().getBoolean("isSevenUpVisible") || (idx != 7)) && (SessionManager.getInstance().getBoolean("isHomeJackpotVisible") || (idx != 8)) && (SessionManager.getInstance().getBoolean("isAnimalRouletteVisible") || (idx != 9)) && (SessionManager.getInstance().getBoolean("isCarRouletteVisible") || (idx != 10)) && (SessionManager.getInstance().getBoolean("isColorPredictionVisible") || (idx != 11)) && (SessionManager.getInstance().getBoolean("isHeadtailVisible") || (idx != 12)) && (SessionManager.getInstance().getBoolean("isRedBlackVisible") || (idx != 13)) && (SessionManager.getInstance().getBoolean("isBacarateVisible") || (idx != 14)) && (SessionManager.getInstance().getBoolean("isRouletteVisible") || (idx != 15)) && (SessionManager.getInstance().getBoolean("isJhandi_MundaVisible") || (idx != 16)) && (SessionManager.getInstance().getBoolean("isPokerVisible") || (idx != 17)) && (SessionManager.getInstance().getBoolean("isLudoOnlineVisible") || (idx != 18))) {
                int labelRes = ((int[]) popupHandler.flowItems)[idx];
                ViewGroup container = (MyFlowLayout) popupHandler.flowContainer;
                Context context = (Context) popupHandler.context;
                // Inflating with a null root drops the layout_ attributes on cell_list_adapter's
                // root, so addView gives the card the container's default layout params.
                View card = LayoutInflater.from(context).inflate(R.layout.cell_list_adapter, null);
                container.addView(card);
                String label = context.getString(labelRes);
                // The tag and the tvLabel text both hold the resolved title string.
                card.setTag("" + label);
                ((TextView) card.findViewById(R.id.tvLabel)).setText(label);
                card.setOnClickListener(new DialogActionListener(11, popupHandler, label));
                // Only the first listed title is loaded into the board right away, and flag counts
                // the titles already listed. If every title is hidden, loadWinningHistory is never
                // called.
                if (flag == 0) {
                    popupHandler.loadWinningHistory(label);
                }
                flag++;
            }
            idx++;
        }
        ((Dialog) popupHandler.popup).findViewById(R.id.closeBtn).setOnClickListener(new DialogCloseListener(popupHandler, 4));

        // These helpers are built before position is checked. The ReferralDialog and
        // ReferralLevelDialog constructors already call ApiRequest.Call_Api.
        DialogController layoutManager = new DialogController(this.activity, 2);
        DialogScreen dialogRunner = new DialogScreen(this.activity, 5);
        ReferralDialog referralHistory = new ReferralDialog(this.activity);
        DialogScreen dialogRunnerReferral = new DialogScreen(this.activity, 4);
        ReferralLevelDialog referralHistoryLevel = new ReferralLevelDialog(this.activity);

        // Each of positions 0 to 5 shows one dialog. Any other position shows nothing, yet
        // everything above has still been built.
        if (position == 0) {
            Dialog selectionDialog = (Dialog) popupHandler.popup;
            selectionDialog.show();
            AppUtils.adjustDialog(selectionDialog);
            return;
        } else if (position == 1) {
            ((Dialog) layoutManager.dialog).show();
            AppUtils.adjustDialog((Dialog) layoutManager.dialog);
            return;
        } else if (position == 2) {
            dialogRunner.show();
            return;
        } else if (position == 3) {
            referralHistory.dialog.show();
            AppUtils.adjustDialog(referralHistory.dialog);
            return;
        } else if (position == 4) {
            dialogRunnerReferral.show();
            return;
        } else if (position == 5) {
            referralHistoryLevel.dialog.show();
            AppUtils.adjustDialog(referralHistoryLevel.dialog);
        }
    }
}
