/*
 * Builds a dialog for the last jackpot winners, using the socket activity as its Context. It lays
 * out the list as a grid and requests the data with user id, token and room from the last_winners
 * endpoint. The reply goes to a ResponseHandler tagged 19.
 */
package app.jackpot.ui;

import app.game.timer.SessionManager;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.R;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public final class LastWinnersDialog {
    public static LastWinnersDialog instance;
    public Object winnersView;
    public Object titleText;
    public Object socket;
    public Serializable unusedWinners;
    public Object dialog;
    /**
     * The argument must be a Context, because every later use casts the socket field to one.
     */
    public LastWinnersDialog(LuckJackPot_A_Socket luckJackPotASocket) {
        new ArrayList<>();
        this.socket=luckJackPotASocket;
    }
    public final void loadLastWinners() {
        this.dialog =new Dialog((Context) this.socket);
        ((Dialog)this.dialog ).requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((Dialog)this.dialog ).setTitle("");
        ((Dialog)this.dialog ).setContentView(R.layout.dialog_last_winners);
        ((TextView) ((Dialog)this.dialog ).findViewById(R.id.title)).setText("Jackpot Last Win");
        ((RecyclerView) ((Dialog)this.dialog ).findViewById(R.id.players)).setLayoutManager(new GridLayoutManager((Context) this.socket, 3));
        HashMap<String,String> hashMap=new HashMap<>();
        hashMap.put("user_id",((Context) this.socket).getSharedPreferences("Login_data",0).getString("user_id",""));
        hashMap.put("token",String.valueOf(SessionManager.getToken()));
        // The room is always sent as "1".
        hashMap.put("room_id","1");
        ApiRequest.Call_Api((Context) this.socket,((Context) this.socket).getString(R.string.server_url) + "api/jackpot/last_winners",hashMap,new ResponseHandler(this,19));
    }
}
