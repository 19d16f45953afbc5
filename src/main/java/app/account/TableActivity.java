/*
 * On create, reads the game type from the Intent and shows tables in a RecyclerView. The
 * RecyclerView's MultiTypeAdapter, type 3, is backed by tableList. It then posts the user id,
 * token and game_type to api/Game/get_table_master and handles the reply with ResponseHandler type
 * 2. The list starts empty, and rows appear only once tableList is filled and the adapter is
 * notified. startTable launches the given Intent and then finishes this screen.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MultiTypeAdapter;
import app.game.timer.AppUtils;
import app.statement.BaseActivity;

import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The table list of a game (extra gameType: teenpatti, rummy2, rummy5 or rummy_private_table): boot
 * value, blinds, chaal and pot limits and players online of each table, with "Play" on each row.
 */
public class TableActivity extends BaseActivity {
    /**
     * Static, so the count covers all instances and survives this activity finishing; only
     * prepareTable changes it.
     */
    public static int tableCount;
    public Context context = this;
    public String gameType;
    public View rootView;
    public ArrayList tableList = new ArrayList();
    public RecyclerView.Adapter tableAdapter;
    public SharedPreferences walletPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_table);
        // If the extra is missing, gameType is null, and that null goes into the request map as
        // game_type.
        gameType = getIntent().getStringExtra("gameType");
        rootView = findViewById(R.id.tableRoot);
        // Opened with mode 0, which is Context.MODE_PRIVATE.
        walletPrefs = getSharedPreferences("Login_data", 0);
        RecyclerView list = findViewById(R.id.tableList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives tableList itself, not a copy, so changing that list and notifying
        // tableAdapter is what updates the rows.
        tableAdapter = new MultiTypeAdapter(this, 3, this, tableList);
        list.setAdapter(tableAdapter);
        findViewById(R.id.tableClose).setOnClickListener(v -> dismiss());
        HashMap<String, String> params = new HashMap<>();
        // Empty defaults mean a signed-out user sends empty user_id and token strings.
        params.put("user_id", walletPrefs.getString("user_id", ""));
        params.put("token", walletPrefs.getString("token", ""));
        params.put("game_type", gameType);
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/Game/get_table_master", params, new ResponseHandler(this, 2));
    }

    public void dismiss() {
        finish();
    }

    public void prepareTable() {
        tableCount++;
        AppUtils.showToast(context, "Joining table...");
    }

    public void startTable(Intent intent) {
        startActivity(intent);
        // Finishing after startActivity removes this list from the back stack, so Back from the
        // table skips it.
        dismiss();
    }
}
