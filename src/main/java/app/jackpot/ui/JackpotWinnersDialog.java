/*
 * Builds and shows a dialog listing jackpot winners, held in one lazily created static instance.
 * getInstance points that instance at the given activity and calls loadWinners. That method
 * creates a new Dialog, stores its title and list views in the fields, and posts the user id and
 * token to the jackpot_winners endpoint, with the reply going to a ResponseHandler tagged 18.
 * showDialog works only after loadWinners has set the dialog. get() reads the same fields as
 * providers instead and builds a TransportRuntime from them.
 */
package app.jackpot.ui;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import app.statement.BaseActivity;

import com.google.android.datatransport.runtime.TransportRuntime_Factory;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Details.Menu.ResponseHandler;
import app.tip.DialogCloseListener;
import app.ui.WindowHelper;

import javax.inject.Provider;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.scheduling.Scheduler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Process-wide singleton dialog showing jackpot winners. As a Provider it is also used as a
 * factory, with its fields holding providers rather than views.
 */
public final class JackpotWinnersDialog implements Provider {
    public static JackpotWinnersDialog instance;
    public Object context;
    public Object winnersView;
    public Object jackpotText;
    public Object winners;
    public Object dialog;
    public static JackpotWinnersDialog getInstance(BaseActivity baseActivity){
        if (instance==null) {
            synchronized (JackpotWinnersDialog.class   ) {
                if (instance == null) {
                    JackpotWinnersDialog dialog = new JackpotWinnersDialog();
                    dialog.winners=new ArrayList();
                    dialog.context=baseActivity;
                    instance=dialog;
                }
            }
        }
        // Every call with a non-null activity builds a new Dialog and sends a new request,
        // replacing the previous dialog and views.
        if (instance !=null&&baseActivity!=null){
            try {
                instance.context = baseActivity;
                instance.loadWinners();
            }catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }
    // When used as a factory, each field holds a Provider for one constructor argument.
    @Override
    public final Object get() {
        // The five providers feed two Clocks, a Scheduler, an Uploader and a WorkInitializer, in
        // that order. Once loadWinners has stored views in these fields, the Provider casts throw
        // ClassCastException.
        return TransportRuntime_Factory.newInstance((Clock)((Provider)this.context).get(),(Clock)((Provider)this.winnersView).get(),(Scheduler)((Provider)this.jackpotText).get(),(Uploader)((Provider)this.winners).get(),(WorkInitializer)((Provider)this.dialog).get());
    }
    public final void loadWinners() {
        this.dialog =new Dialog((Context) context);
        ((Dialog)this.dialog ).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog)this.dialog ).setTitle("");
        ((Dialog)this.dialog ).setContentView(R.layout.dialog_jackpot_winners);
        jackpotText =((Dialog)this.dialog ).findViewById(R.id.title);
        ((TextView)jackpotText).setText("Jackpot : ");
        winnersView =((Dialog)this.dialog ).findViewById(R.id.players);
        ((RecyclerView)this.winnersView ).setLayoutManager(new LinearLayoutManager((Context) context));
        HashMap<String,String> all_item=new HashMap<>();
        // A user with no stored id sends an empty string.
        all_item.put("user_id",((Context) context).getSharedPreferences("Login_data",0).getString("user_id",""));
        // String concatenation turns the token into text, and a null token is sent as "null".
        all_item.put("token",SessionManager.getToken() +"");
        ApiRequest.Call_Api((Context) context,((Context) context).getString(R.string.server_url) + "api/jackpot/jackpot_winners",all_item,new ResponseHandler(this,18));
    }
    /**
     * The dialog must already exist from loadWinners; if it is null, the first line throws
     * NullPointerException.
     */
    public final void showDialog() {
        ((Dialog)this.dialog ).findViewById(R.id.close_btn).setOnClickListener(new DialogCloseListener(this,18));
        ((Dialog)this.dialog ).setCancelable(true);
        ((Dialog)this.dialog ).show();
        AppUtils.setupDialog((Dialog) this.dialog);
        Window window=((Dialog)this.dialog ).getWindow();
        window.setWindowAnimations(2131886375);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width window sized to its
        // content in height.
        window.setLayout(-1, -2);
        WindowHelper.setSystemUiFlags(0, ((Dialog)this.dialog ).getWindow());
    }
}
