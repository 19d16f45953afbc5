/*
 * Builds the referral history dialog on the dlg_refer_level_popup layout and wires its list, close
 * button and swipe-to-refresh. At the end of construction it requests the referral earnings of the
 * user id stored in the Login_data preferences. loadEarnings is also called by
 * ReferralItemClickListener with a tapped row's user id, so the same dialog can show another
 * user's earnings.
 */
package com.calvirix.app.Details.Menu;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback.MultiHandler;
import app.menu.MenuAdapter;

public final class ReferralDialog {
    public final MenuAdapter adapter;
    public final SharedPreferences prefs;
    /**
     * The same list instance is handed to the adapter and read by position in
     * ReferralItemClickListener.
     */
    public final ArrayList items;
    public final TextView emptyView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final Context context;
    public final Dialog dialog;

    public ReferralDialog(GameDetails_A context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.setContentView(R.layout.dlg_refer_level_popup);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        TextView textView = this.dialog.findViewById(R.id.listLabel);
        textView.setText("Referral History");
        this.emptyView = this.dialog.findViewById(R.id.emptyView);
        this.progressBar = this.dialog.findViewById(R.id.loadingBar);
        this.recyclerView = this.dialog.findViewById(R.id.recyclerBoard);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Without a stored user_id, the first request is sent with an empty user_id.
        this.prefs = context.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
        this.items = new ArrayList<>();
        this.adapter = new MenuAdapter(context, items, 1);
        this.adapter.itemClickListener = new ReferralItemClickListener(this);
        this.recyclerView.setOnClickListener(new ReferralDialogActionListener(this, 0));
        this.dialog.findViewById(R.id.closeBtn).setOnClickListener(new ReferralDialogActionListener(this, 1));
        SwipeRefreshLayout swipeRefreshLayout = this.dialog.findViewById(R.id.swipeRefresh);
        swipeRefreshLayout.setOnRefreshListener(new MultiHandler(this, swipeRefreshLayout, 18));

        // Runs last so that emptyView and context, which loadEarnings uses, are already assigned.
        this.loadEarnings(this.prefs.getString("user_id", ""));
    }

    public final void loadEarnings(String user_id) {
        // Hides the empty-state text before every new request.
        this.emptyView.setVisibility(View.GONE);
        HashMap params = new HashMap();
        params.put("user_id", user_id);
        ResponseHandler listener = new ResponseHandler(this, 1);


        ApiRequest.Call_Api(this.context, this.context.getString(R.string.server_url) + "api/User/reffer_earn", params, listener);

    }
}
