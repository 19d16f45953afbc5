/*
 * Builds the referral level history dialog on dlg_refer_level_history, with a level spinner, a
 * list, a close button and swipe-to-refresh. At the end of construction it requests the referral
 * levels of the user id stored in Login_data. loadReferrals is shared by the constructor and
 * LevelItemClickListener, and it adds a level filter only when its mode argument is "level".
 */
package com.calvirix.app.Details.Menu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import listeners.ItemSelectedHandler;
import app.menu.MenuAdapter;

public final class ReferralLevelDialog {
    public final Context context;
    public final Dialog dialog;
    public final MenuAdapter adapter;
    public final SharedPreferences prefs;
    /**
     * The same list instance is handed to the adapter and read by position in
     * LevelItemClickListener.
     */
    public final ArrayList items;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public ReferralLevelDialog(GameDetails_A context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dlg_refer_level_history);
        Spinner spinner = this.dialog.findViewById(R.id.sp_spin_ref_level);


        // Sixteen spinner entries: position 0 holds the text Level, and positions 1 to 15 hold the
        // level numbers as strings.
        String[] items = new String[]{"Level", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"
        };
        ArrayAdapter<String> adapterspin = new ArrayAdapter<>(this.dialog.getContext(), android.R.layout.simple_spinner_dropdown_item, items);
        spinner.setAdapter(adapterspin);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = this.dialog.findViewById(R.id.listLabel);
        textView.setText("Referral Level History");
        this.emptyView = this.dialog.findViewById(R.id.emptyView);
        this.progressBar = this.dialog.findViewById(R.id.loadingBar);
        this.recyclerView = this.dialog.findViewById(R.id.recyclerBoard);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.prefs = context.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
        this.items = new ArrayList<>();
        this.adapter = new MenuAdapter(context, this.items, 0);
        this.adapter.itemClickListener = new LevelItemClickListener(this);
        spinner.setOnItemSelectedListener(new ItemSelectedHandler(this, 2));


        this.recyclerView.setOnClickListener(new DialogActionClickListener(this, 0));
        this.dialog.findViewById(R.id.closeBtn).setOnClickListener(new DialogActionClickListener(this, 1));
        SwipeRefreshLayout swipeRefreshLayout = this.dialog.findViewById(R.id.swipeRefresh);
        // One handler is built here, and its refreshUserData method serves as the refresh
        // callback. This ResponseHandler is the app.callback class, not the same-package one used
        // in loadReferrals.
        swipeRefreshLayout.setOnRefreshListener(new app.callback.ResponseHandler(this, swipeRefreshLayout, 20)::refreshUserData);

        // Runs last so that emptyView and context are set before loadReferrals uses them. Empty
        // level and mode send user_id only.
        this.loadReferrals(this.prefs.getString("user_id", ""), "", "");
    }

    public final void loadReferrals(String user_id, String levelid, String mode) {
        this.emptyView.setVisibility(View.GONE);
        HashMap param = new HashMap();
        // mode must not be null, since equals is called on it. For example, ("42", "3", "level")
        // sends user_id 42 and level 3, while any other mode sends user_id alone and ignores
        // levelid.
        if (!mode.equals("level")) {
            param.put("user_id", user_id);
        } else {
            param.put("user_id", user_id);
            param.put("level", levelid);
        }
        ResponseHandler listener = new ResponseHandler(this, 0);

        ApiRequest.Call_Api(this.context, this.context.getString(R.string.server_url) + "api/User/reffer_level", param, listener);
    }
}
