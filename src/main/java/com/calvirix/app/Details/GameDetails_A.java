/*
 * Sets up two lists on the game-details screen: a fixed menu built from ENTRIES, and a redeem list
 * filled from the api/Redeem/list reply. The screen is its own Callback, so the reply to the
 * request made in onCreate comes back to Responce. Responce rebuilds redeemOptions and sets a new
 * MultiTypeAdapter in mode 4.
 */
package com.calvirix.app.Details;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app.model.ChipsBuyModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.adapter.MenuPresenter;
import app.adapter.MultiTypeAdapter;
import app.statement.BaseActivity;

/**
 * The game-details screen: the six menu entries that GameSelectionListener opens, and the redeem options
 * (MultiTypeAdapter's redeem rows), whose button withdraws after the profile check.
 */
public class GameDetails_A extends BaseActivity implements Callback {
    /**
     * Order matters here: each title is paired with its array index in a SectorEntry, so moving an
     * entry changes the index it carries.
     */
    static final String[] ENTRIES = {"Games", "Redeem History", "Transactions History", "Referral History",
            "Referral Purchase", "Referral Level History"};
    /**
     * Kept for the screen's whole life and cleared on each reply, so a repeated reply replaces the
     * options instead of appending to them.
     */
    final ArrayList redeemOptions = new ArrayList();
    public RecyclerView redeemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_details);
        ArrayList<SectorEntry> entries = new ArrayList<>();
        for (int i = 0; i < ENTRIES.length; i++) {
            entries.add(new SectorEntry(i, ENTRIES[i]));
        }
        RecyclerView menu = findViewById(R.id.menuList);
        menu.setLayoutManager(new LinearLayoutManager(this));
        menu.setAdapter(new MenuPresenter(entries, new GameSelectionListener(this)));
        redeemList = findViewById(R.id.redeemList);
        redeemList.setLayoutManager(new LinearLayoutManager(this));
        HashMap params = new HashMap();
        // Only the user id is sent, read from Login_data; it is empty if none is saved.
        params.put("user_id", getSharedPreferences("Login_data", 0).getString("user_id", ""));
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/Redeem/list", params, this);
    }

    /** The redeem options reply: id, title, coin and amount of each. */
    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        redeemOptions.clear();
        try {
            // The array key is List, with a capital L.
            JSONArray list = new JSONObject(resp).getJSONArray("List");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                ChipsBuyModel option = new ChipsBuyModel();
                // id is required. An option without one ends the loop there, and the options
                // parsed before it are kept. The other fields default to empty strings.
                option.setId(item.getString("id"));
                option.title = item.optString("title");
                option.setProname(item.optString("coin"));
                option.setAmount(item.optString("amount"));
                option.Image = item.optString("img");
                redeemOptions.add(option);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Set outside the try, so the list shows whatever was parsed, which is nothing on a bad
        // reply.
        redeemList.setAdapter(new MultiTypeAdapter(this, redeemOptions, 4));
    }
}
