/*
 * Builds the support screen with four parts: a loading dialog, a picture slot that opens the
 * gallery, a message box whose submit button goes through DialogActionListener, and the ticket
 * list. The ticket list loads on create and loads again after a ticket is made. A gallery pick
 * returns to onActivityResult, which shows the dialog and hands the picture to ImageTask.
 */
package com.calvirix.app.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import app.statement.BaseActivity;
import app.ui.DialogActionListener;

/**
 * Support: the player's tickets (api/User/ticket_list), each with its picture shown full size on a
 * tap (DialogActionListener mode 2), and a new ticket with an optional picture from the gallery
 * (ImageTask mode 0 makes imageBase64, its Base64 form; DialogActionListener mode 4 sends it).
 */
public class SupportActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    /**
     * An empty string means no picture is attached. SupportTicketResponseListener resets it to
     * empty after a ticket is made.
     */
    public String imageBase64 = "";
    /**
     * Cleared together with imageBase64 after a ticket is made.
     */
    public File imageFile;
    public ImageView attachmentView;
    public EditText messageInput;
    public LinearLayout ticketList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        progressDialog = new ProgressDialog(this);
        // Not cancellable, so the user has to wait for whatever closes it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");
        attachmentView = findViewById(R.id.support_attach);
        messageInput = findViewById(R.id.support_message);
        ticketList = findViewById(R.id.support_list);
        findViewById(R.id.support_back).setOnClickListener(v -> finish());
        // Request code 2 ties this gallery pick to the check in onActivityResult.
        attachmentView.setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2));
        findViewById(R.id.support_submit).setOnClickListener(new DialogActionListener(4, this, messageInput));
        loadTickets();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick returns no data and changes nothing.
        if (requestCode == 2 && intent != null && intent.getData() != null) {
            // The dialog stays up while ImageTask turns the picked picture into imageBase64.
            progressDialog.show();
            new ImageTask(this, 0).execute(new Uri[]{intent.getData()});
        }
    }

    public void loadTickets() {
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", SessionManager.getUserId());
        params.put("token", SessionManager.getToken());
        // The reply is passed to showTickets whatever the error argument holds.
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/User/ticket_list", params, (resp, error, bundle) -> showTickets(resp));
    }

    public void showTickets(String resp) {
        try {
            JSONObject json = new JSONObject(resp);
            // getString throws if code is missing; that jumps to the catch without touching the
            // list.
            if (!json.getString("code").equals("200")) {
                AppUtils.showToast(this, json.optString("message"));
                return;
            }
            // Cleared before rows are added, so a reload after a new ticket does not duplicate
            // rows.
            ticketList.removeAllViews();
            JSONArray tickets = json.getJSONArray("tickets");
            for (int i = 0; i < tickets.length(); i++) {
                JSONObject ticket = tickets.getJSONObject(i);
                View row = getLayoutInflater().inflate(R.layout.support_ticket_item, ticketList, false);
                ((TextView) row.findViewById(R.id.ticket_message)).setText(ticket.getString("message"));
                ((TextView) row.findViewById(R.id.ticket_status)).setText(ticket.getString("status"));
                View image = row.findViewById(R.id.ticket_image);
                // A ticket without a picture hides its image view. The listener is still set, but
                // a hidden view cannot be tapped.
                image.setVisibility(ticket.getString("image").isEmpty() ? View.GONE : View.VISIBLE);
                image.setOnClickListener(new DialogActionListener(2, this, ticket.getString("image")));
                ticketList.addView(row);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop, and rows already added stay on screen.
            e.printStackTrace();
        }
    }
}
