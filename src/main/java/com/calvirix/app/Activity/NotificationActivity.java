/*
 * Shows the notification list: onCreate builds the layout, wires the back button, shows a blocking
 * loading dialog, and queues the notification request, whose listeners receive this activity.
 */
package com.calvirix.app.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;

import app.statement.BaseActivity;

public class NotificationActivity extends BaseActivity {
    public ImageView back_btn;
    public ArrayList notificationList;
    public ProgressDialog progressDialog;
    public RecyclerView recycler_view;
    public TextView title_txt;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ab_activity_notification);
        // Non-cancelable, so the user cannot close it while the request runs. It is shown just
        // before the request is queued.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setCancelable(false);
        this.progressDialog.setMessage("Loading...");
        this.title_txt = (TextView) findViewById(R.id.title_txt);
        this.back_btn = (ImageView) findViewById(R.id.btn_go_back);
        this.recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        this.title_txt.setText("NOTIFICATIONS");
        // The list scrolls vertically and is filled once the response listener has data.
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this));
        this.back_btn.setOnClickListener(new FinishClickListener(this, 1));
        this.progressDialog.show();
        // Both listeners get this activity, so they can reach progressDialog, notificationList and
        // recycler_view through its public fields.
        NotificationRequest notificationRequest = new NotificationRequest(this, new NotificationResponseListener(this), new NotificationErrorListener(this));
        ApiRequest.queue(this).add(notificationRequest);
    }
}
