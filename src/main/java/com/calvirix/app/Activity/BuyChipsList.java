/*
 * Lists the chip plans. onCreate sets up the list and back button, shows a loading dialog, and
 * posts the user ID and token to the chips_plan endpoint through the queue ApiRequest gives.
 * ChipsPlanResponseListener takes the reply. On a failed request, the error listener closes the
 * loader and shows the no-data view.
 */
package com.calvirix.app.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.game.timer.SessionManager;
import app.statement.BaseActivity;

/** The chip shop: the plans from the server, each opening its details; "no data" when there are none. */
public class BuyChipsList extends BaseActivity {
    public Dialog loadingDialog;
    public ArrayList chipsList = new ArrayList<>();
    public RecyclerView chipsListView;
    public View noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_chips_list);
        chipsListView = findViewById(R.id.recyclerView);
        chipsListView.setLayoutManager(new LinearLayoutManager(this));
        noDataView = findViewById(R.id.txtNoData);
        // Mode 0 of FinishClickListener is the back button's handler.
        findViewById(R.id.imgBack).setOnClickListener(new FinishClickListener(this, 0));
        loadingDialog = new ProgressDialog(this);
        // The loader is shown before the request is queued; the error listener below is what
        // dismisses it on failure.
        loadingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, getString(R.string.server_url) + "api/Plan/chips_plan",
                new ChipsPlanResponseListener(this), error -> {
                    loadingDialog.dismiss();
                    // A failed request shows the same view as an empty plan list.
                    noDataView.setVisibility(View.VISIBLE);
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley calls getParams when it builds the body, so the session's user ID and
                // token are read when the request is sent, not when it is created.
                Map<String, String> params = new HashMap<>();
                params.put("user_id", SessionManager.getUserId());
                params.put("token", SessionManager.getToken());
                return params;
            }
        };
        // The request only starts once added to the queue.
        ApiRequest.queue(this).add(request);
    }
}
