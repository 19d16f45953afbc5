/*
 * Builds the colour-betting screen: ten number tiles in two rows, three colour tiles, a sound pool
 * and a socket on the color_prediction_3min name. onCreate adds listeners through the overridable
 * listen() before connecting, then emits the timer event to ask for the countdown. The listener
 * classes pass socket events to the UI thread. startRound, updateRound and onGameResult update the
 * views from the fields those events set. onDestroy disconnects, drops every listener and releases
 * the sounds.
 */
package com.calvirix.app._ColorPrediction;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.statement.BaseActivity;

import com.calvirix.app.R;
import com.calvirix.app.Utils.GameSockets;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * The one-round colour screen that ResponseTask kinds 20 (countdown) and 21 (round status) drive
 * over the colour namespace: game id, countdown, the colour and number rows opened and closed with
 * the round, players online and the round's result.
 */
public class ColorPrediction1_Socket extends BaseActivity {
    /**
     * Self reference to the screen.
     */
    public final ColorPrediction1_Socket activity = this;
    public Socket socket;
    public LinearLayout multiplierRowOne, numbersLowLayout, numbersHighLayout;
    public RelativeLayout betPanelLayout;
    public TextView secondsTv, smallBetTv, zeroTv, nameTv, resultTv;
    public ImageView loadingImageView, profileImageView;
    public View selectedTagView;
    public final ArrayList playerItems = new ArrayList<>();
    /**
     * Emptied at each round start; its size is the player count that updateRound shows.
     */
    public final ArrayList playerList = new ArrayList<>();
    public JSONArray lastWinningArray;
    public String gameId, roundStatus = "", winningNumber, userId = "";
    /**
     * paused is true between onPause and onResume.
     */
    public boolean gameActive = false, paused = false;
    public int maxBetCount = 10;
    public SoundPool soundPool;
    /**
     * Key 1 maps to the SoundPool id of the bet-placed sound.
     */
    public HashMap<Integer, Integer> soundIds = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_prediction1);
        multiplierRowOne = findViewById(R.id.multiplierRow);
        numbersLowLayout = findViewById(R.id.numbersLowRow);
        numbersHighLayout = findViewById(R.id.numbersHighRow);
        betPanelLayout = findViewById(R.id.chipPanel);
        secondsTv = findViewById(R.id.txtSeconds);
        smallBetTv = findViewById(R.id.txtSmallBet);
        zeroTv = findViewById(R.id.txtZeroBet);
        nameTv = findViewById(R.id.txtGameId);
        resultTv = findViewById(R.id.resultTv);
        loadingImageView = findViewById(R.id.imgLoading);
        profileImageView = findViewById(R.id.imgProfile);
        // Tiles 0-4 go to the low row and 5-9 to the high row. The target row is passed to inflate
        // only for layout params; addView does the attaching.
        for (int i = 0; i < 10; i++) {
            TextView tile = (TextView) LayoutInflater.from(this).inflate(R.layout.item_color_tile, i < 5 ? numbersLowLayout : numbersHighLayout, false);
            tile.setText(String.valueOf(i));
            (i < 5 ? numbersLowLayout : numbersHighLayout).addView(tile);
        }
        // The colour tiles are added in the order Green, Violet, Red.
        String[] colours = {"Green", "Violet", "Red"};
        for (String colour : colours) {
            TextView tile = (TextView) LayoutInflater.from(this).inflate(R.layout.item_color_tile, multiplierRowOne, false);
            tile.setText(colour);
            multiplierRowOne.addView(tile);
        }
        // At most two streams play at once. The last argument is the converter quality, which this
        // constructor ignores.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundIds.put(1, soundPool.load(this, R.raw.bet_placed_foley, 1));
        socket = GameSockets.open(this, "color_prediction_3min");
        // Listeners are added before connect, so events arriving right after connecting are not
        // missed.
        listen();
        socket.connect();
        // The payload is the event name itself.
        socket.emit("color_prediction_3min_timer", "color_prediction_3min_timer");
    }

    /** Joins this screen's listeners to the socket's countdown and status events. */
    public void listen() {
        // Subclasses override this method to put their own listeners on the same two events.
        socket.on("color_prediction_3min_timer", new OneMinSocketListener(this));
        socket.on("color_prediction_3min_status", new Socket1EventListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        // Order: disconnect first, then off() removes all listeners, then the sound pool is
        // released, all before super.onDestroy.
        socket.disconnect();
        socket.off();
        soundPool.release();
        super.onDestroy();
    }

    /**
     * Walks the whole subtree recursively, so every tile inside a row is enabled or disabled too,
     * not just the row.
     */
    public static void setLayoutEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setLayoutEnabled(((ViewGroup) view).getChildAt(i), enabled);
            }
        }
    }

    /** A new round: the result of the last one goes and the rows open. */
    public static void startRound(ColorPrediction1_Socket activity) {
        // gameActive is set and the player list emptied before the rows open again.
        activity.gameActive = true;
        activity.playerList.clear();
        activity.resultTv.setText("");
        setLayoutEnabled(activity.multiplierRowOne, true);
        setLayoutEnabled(activity.numbersLowLayout, true);
        setLayoutEnabled(activity.numbersHighLayout, true);
    }

    /** While the round runs, the number of players who have bet shows. */
    public void updateRound() {
        // With three players in playerList, the text is "Players 3".
        smallBetTv.setText("Players " + playerList.size());
    }

    public void setLoadingVisible(boolean visible) {
        loadingImageView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text comes from the winningNumber field. A null value shows as "Result null".
     */
    public void onGameResult(String tag) {
        resultTv.setText("Result " + winningNumber);
    }
}
