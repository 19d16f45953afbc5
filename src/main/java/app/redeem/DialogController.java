/*
 * Drives dialogs for an activity. In mode 2 the constructor builds a redeem-history dialog: it
 * binds the title, progress bar and RecyclerView, wires a click handler and swipe-refresh, and
 * then requests the withdrawal log. showHowToPlay replaces the dialog with a plain titled one. Any
 * other mode keeps only the context.
 */
package app.redeem;

import app.callback.CallbackHandler;
import app.callback.MultiHandler;
import app.statement.BaseActivity;
import app.tip.DialogCloseListener;
import app.ui.WindowHelper;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class DialogController {
    public Object context;
    public Object dialog;
    public static DialogController instance;
    public Object listView;
    public final Object progressBar;
    public Object titleView;

    public DialogController(BaseActivity baseActivity, int i) {
        // Outside mode 2, dialog, titleView and listView stay null, so loadWithdrawalLog requires
        // mode 2.
        if (i != 2) {
            // progressBar is final, so each path must assign it exactly once. On this path it
            // holds an int array rather than a view.
            this.progressBar = new int[]{2131165749, 2131165750};
            this.context = baseActivity;
            return;
        }
        this.context = baseActivity;
        Dialog dialog = new Dialog(baseActivity);
        this.dialog = dialog;
        dialog.setContentView(2131492987);
        WindowHelper.setSystemUiFlags(0, ((Dialog) this.dialog).getWindow());
        this.titleView = (TextView) ((Dialog) this.dialog).findViewById(2131298013);
        this.progressBar = (ProgressBar) ((Dialog) this.dialog).findViewById(2131297332);
        RecyclerView recyclerView = (RecyclerView) ((Dialog) this.dialog).findViewById(2131297361);
        this.listView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        ((TextView) ((Dialog) this.dialog).findViewById(2131298005)).setText("Redeem History");
        ((Dialog) this.dialog).findViewById(2131297073).setVisibility(0);
        ((Dialog) this.dialog).findViewById(2131296755).setOnClickListener(new DialogCloseListener(this, 5));
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ((Dialog) this.dialog).findViewById(2131297623);
        swipeRefreshLayout.setOnRefreshListener(new MultiHandler(this, swipeRefreshLayout, 17));
        // Loads right away so the list is requested as soon as the dialog is built.
        loadWithdrawalLog();
    }

    /**
     * Hides titleView, then posts user_id to the withdrawal-log endpoint. CallbackHandler receives
     * the empty list with code 20.
     */
    public final void loadWithdrawalLog() {
        ((TextView) this.titleView).setVisibility(8);
        ArrayList arrayList = new ArrayList();
        HashMap hashMap = new HashMap();
        // If no user_id is saved under Login_data, an empty string is sent.
        String string = ((Context) this.context).getSharedPreferences("Login_data", 0).getString("user_id", "");
        hashMap.put("user_id", string);
        ApiRequest.Call_Api((Context) this.context, ((Context) this.context).getString(R.string.server_url) + "api/Redeem/WithDrawal_log", hashMap, new CallbackHandler(this, arrayList, 20));
    }

    /**
     * Overwrites dialog, listView and titleView, so they then refer to this dialog, where listView
     * is a LinearLayout and not a RecyclerView. The dialog is not shown here.
     */
    public final void showHowToPlay() {
        Dialog dialog = new Dialog((Context) this.context);
        this.dialog = dialog;
        // Removing the title feature must happen before setContentView, or Android throws.
        dialog.requestWindowFeature(1);
        ((Dialog) this.dialog).setTitle("");
        ((Dialog) this.dialog).setContentView(2131493003);
        this.listView = (LinearLayout) ((Dialog) this.dialog).findViewById(2131297063);
        this.titleView = (TextView) ((Dialog) this.dialog).findViewById(2131298005);
        ((TextView) this.titleView).setText("How To Play");
    }
}
