/*
 * Fetches one game's winning history for the signed-in user and shows it in the popup's board.
 * loadWinningHistory hides the empty label, shows the progress bar and posts user_id and game to
 * the winning_history route with this object as the callback. Responce then turns each AllPurchase
 * entry into a PurchaseItem, shows the empty label only when no row was read, and gives the rows
 * to a MenuAdapter. The context, label, bar and board fields must be set before either method
 * runs.
 */
package ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.MenuAdapter;
import purchase.PurchaseItem;

/**
 * The game list dialog of the game-details menu: one title a visible game; a title lists the user's
 * history of that game in the board below.
 */
public final class GameListPopup implements Callback {
    public Object flowItems;
    public Object context;
    public Object popup;
    public Object flowContainer;
    public TextView listLabel;
    public ProgressBar loadingBar;
    public RecyclerView recyclerBoard;

    public final void loadWinningHistory(String game) {
        Context context = (Context) this.context;
        listLabel.setVisibility(View.GONE);
        loadingBar.setVisibility(View.VISIBLE);
        HashMap params = new HashMap();
        // A Login_data without user_id sends an empty string.
        params.put("user_id", context.getSharedPreferences("Login_data", 0).getString("user_id", ""));
        params.put("game", game);
        ApiRequest.Call_Api(context, context.getString(R.string.server_url) + "api/User/winning_history", params, this);
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        ArrayList items = new ArrayList();
        try {
            JSONArray list = new JSONObject(resp).getJSONArray("AllPurchase");
            for (int i = 0; i < list.length(); i++) {
                JSONObject obj = list.getJSONObject(i);
                PurchaseItem item = new PurchaseItem();
                item.coin = obj.optString("coin", "-");
                // An entry without coin shows "-", one without price shows "admin", and a missing
                // updated_date becomes an empty string.
                item.price = obj.optString("price", "admin");
                item.date = obj.optString("updated_date");
                items.add(item);
            }
        } catch (JSONException e) {
            // A reply that is not the expected JSON is only printed; the rows read before the
            // failure are still shown.
            e.printStackTrace();
        }
        listLabel.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerBoard.setAdapter(new MenuAdapter((Context) context, items, 1));
        loadingBar.setVisibility(View.GONE);
    }
}
