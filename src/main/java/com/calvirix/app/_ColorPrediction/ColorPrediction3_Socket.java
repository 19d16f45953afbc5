/*
 * Runs a three-minute colour-prediction round screen over a Socket.IO connection to the server's
 * color_prediction_3min namespace. onCreate binds views, builds the chip, multiplier and number
 * tiles, connects, asks for the timer and registers timer and status listeners, each of which
 * receives this activity. Static helpers that take the activity as a parameter do the per-round
 * work: resetGame clears bets and rebuilds the board, rotateWheel turns the wheel to
 * winningNumber, and populateLastWinnings fills the history strip. Nearly all fields are public
 * mutable state that the listener, adapter and request classes, which are handed this activity,
 * can read and change. Bets go through sendBetRequest and the profile through loadProfile, both
 * via ApiRequest, and onPause and onDestroy release the media player, sound pool and socket.
 */
package com.calvirix.app._ColorPrediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.calvirix.app.Activity.BuyChipsList;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import app.statement.BaseActivity;

import androidx.core.content.ContextCompat;

import images.ImageUrlHelper;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.ScheduledTask;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

public class ColorPrediction3_Socket extends BaseActivity {

    /**
     * Labels for 1 to 24 that alternate by parity: odd numbers read red and even numbers read
     * white, for example index 0 is "1 red" and index 23 is "24 white".
     */
    public static final String[] NUMBER_LABELS = {
            "1 red", "2 white", "3 red", "4 white", "5 red", "6 white",
            "7 red", "8 white", "9 red", "10 white", "11 red", "12 white",
            "13 red", "14 white", "15 red", "16 white", "17 red", "18 white",
            "19 red", "20 white", "21 red", "22 white", "23 red", "24 white"
    };

    @BindView(2131297376)
    TextView resultTv;
    @BindView(2131297596)
    Button spinBtn;
    @BindView(2131298071)
    ImageView wheel;

    /**
     * Sent unchanged as the "fcm" parameter of every loadProfile request, because it is final and
     * assigned only here.
     */
    public final String fcmToken = "";
    public int appVersionCode = 0;

    /**
     * Created and connected in onCreate; onDestroy disconnects it and removes every listener with
     * off(), so nothing touches it after destruction.
     */
    public Socket socket;
    /**
     * Both fields point to this instance, so helpers and listener classes can pass either one
     * wherever a Context or the activity is needed.
     */
    public final ColorPrediction3_Socket activity = this;
    public final ColorPrediction3_Socket context = this;
    public String selectedNumber = "", selectedType = "";
    public RelativeLayout betPanelLayout, resultLayout, resultDisplayLayout, timerLayout, betLayout;
    public LinearLayout chipsLayout;

    public LinearLayout multiplierRowOne, numbersLowLayout, numbersHighLayout, loadingLayoutA, loadingLayoutB;
    public ArrayList playerList;
    public TextView walletTv, roomIdTv, nameTv;
    public TextView minMaxTv, secondsTv, smallBetTv, zeroTv, statusTv, usernameTv, timerTv;
    public String selectedBetText = "", winningNumber, gameId, minCoin, maxCoin, roomId, lastRoundCount, betRoundCount;
    public String walletLabel, userIdText = "", profilePicUrl, tagText = "";
    public ImageView betImageView, infoImageView, profileImageView, avatarImageView;
    public ImageView loadingImageView;
    /**
     * gameActive and bettingOpen are set true by resetGame, and canPlaceBet reads bettingOpen.
     * paused is true between onPause and onResume and blocks the win sound in onGameResult.
     */
    public boolean gameActive = false, chipsAdded = false, bettingOpen = false, paused = false;
    public Button spinButton, gameRulesButton;
    public RecyclerView playerRecyclerView;
    public SoundPool soundPool;
    /**
     * Holds the rows shown in playerRecyclerView. loadPlayers only appends to it, so entries from
     * earlier calls stay in the list.
     */
    public final ArrayList playerItems = new ArrayList<>();
    public int maxBetCount = 10;
    /**
     * Maps keys 0, 1 and 2 to the ids returned by soundPool.load; stopSound looks keys up here,
     * and releaseSounds clears the map.
     */
    public HashMap<Integer, Integer> soundIds;
    public RelativeLayout chip1Layout, chip2Layout, chip3Layout, chip4Layout, chip5Layout, chip6Layout, chip7Layout, chip0Layout;
    /**
     * Per-round bet values; resetGame sets all thirteen back to empty at the start of each round.
     */
    public String myBet0 = "", myBet1 = "", myBet2 = "", myBet3 = "", myBet4 = "", myBet5 = "", myBet6 = "", myBet7 = "", myBet8 = "", myBet9 = "", myBet10 = "", myBet11 = "", myBet12 = "";
    public LinearLayout lastWinningLayout;
    /**
     * Kept between status events so updateRound can redraw the history strip; while it is null,
     * updateRound does nothing.
     */
    public JSONArray lastWinningArray = null;
    public String roundStatus = "";
    /**
     * onGameResult clears, unsets the background of and hides this view when a result arrives, and
     * skips it while null.
     */
    public TextView selectedTagView = null;
    public String userId = "";
    public String betTag = "";
    public Animation spinAnimation;
    public RelativeLayout overlayLayout;
    public View rootView, divider;
    public DisplayMetrics displayMetrics;
    public ProgressDialog progressDialog;
    public MediaPlayer mediaPlayer;
    /**
     * wheelDegree holds the target of the last spin (360 plus an offset per number);
     * wheelDegreeOld is that value reduced modulo 360, so the next spin starts where the wheel
     * stopped.
     */
    public int wheelDegree = 0, wheelDegreeOld = 0;

    static {
        new Random();
    }

    /**
     * Back does not finish directly; it hands a Socket3ResponseHandler to AppUtils.confirmExit,
     * which decides what happens after the prompt.
     */
    @Override
    public final void onBackPressed() {
        AppUtils.confirmExit(this, new Socket3ResponseHandler(this, 2));
    }

    /**
     * Order matters here: views must be bound and found before the tile builders run, because
     * those builders add children to chipsLayout, multiplierRowOne, numbersLowLayout and
     * numbersHighLayout. The socket listeners are registered only after every view they could
     * update has been assigned.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492901);
        ButterKnife.bind(this);

        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Loading...");

        try {
            IO.Options options = new IO.Options();
            // Restricting transports to websocket skips the HTTP long-polling start, so the client
            // connects straight over a WebSocket.
            options.transports = new String[]{"websocket"};
            socket = IO.socket(getString(R.string.server_url) + "color_prediction_3min", options);
        } catch (URISyntaxException e) {
            // A malformed server URL makes IO.socket throw URISyntaxException; wrapping it ends
            // onCreate with an unchecked exception instead of leaving socket null.
            throw new RuntimeException(e);
        }
        socket.connect();
        // Asks the server for the timer event once on connect; the handler for the same event name
        // is attached further down with socket.on.
        socket.emit("color_prediction_3min_timer", "color_prediction_3min_timer");
        // At most 2 simultaneous streams on the music stream; each loaded sound id is stored under
        // keys 0 to 2 so stopSound and releaseSounds can find them.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
        soundIds = new HashMap<>();
        if (soundPool != null) {
            soundIds.put(0, soundPool.load(this, 2131755024, 1));
            soundIds.put(1, soundPool.load(this, 2131755023, 1));
            soundIds.put(2, soundPool.load(this, 2131755022, 1));
        }
        betPanelLayout = findViewById(2131297617);
        resultLayout = findViewById(2131297535);
        findViewById(2131297551);
        spinButton = findViewById(2131297596);
        loadingLayoutA = findViewById(2131297050);
        loadingLayoutB = findViewById(2131297051);
        // Starts with the first loading row hidden and the second one visible.
        loadingLayoutA.setVisibility(View.INVISIBLE);
        loadingLayoutB.setVisibility(View.VISIBLE);
        avatarImageView = findViewById(2131296791);
        divider = findViewById(2131296261);
        profilePicUrl = SessionManager.getInstance().get("profile_pic");
        Picasso.get()
                .load(ImageUrlHelper.getFullUrl(profilePicUrl))
                .into(avatarImageView);
        ImageView infoImageView0 = findViewById(2131296782);
        ImageView infoImageView1 = findViewById(2131296704);
        ImageView infoImageView2 = findViewById(2131296705);
        chipsLayout = findViewById(2131297164);
        multiplierRowOne = findViewById(2131297165);
        numbersLowLayout = findViewById(2131297166);
        numbersHighLayout = findViewById(2131297167);
        RelativeLayout boxLayout = findViewById(2131297511);
        roomIdTv = findViewById(2131297974);
        nameTv = findViewById(2131297960);
        minMaxTv = findViewById(2131297966);
        TextView stageTv = findViewById(2131297965);
        secondsTv = findViewById(2131297775);
        profileImageView = findViewById(2131297893);
        Glide.with(activity).load(2131166022).into(profileImageView);
        loadingImageView = findViewById(2131297895);
        Glide.with(activity).load(2131166161).into(loadingImageView);
        ImageView infoImageView4 = findViewById(2131296781);
        betLayout = findViewById(2131297484);
        overlayLayout = findViewById(2131297470);
        timerLayout = findViewById(2131297514);
        resultDisplayLayout = findViewById(2131297515);
        chip1Layout = findViewById(2131297400);
        chip2Layout = findViewById(2131297405);
        chip3Layout = findViewById(2131297398);
        chip4Layout = findViewById(2131297399);
        chip5Layout = findViewById(2131297401);
        chip6Layout = findViewById(2131297402);
        chip7Layout = findViewById(2131297403);
        chip0Layout = findViewById(2131297404);
        gameRulesButton = findViewById(2131296426);
        minCoin = getIntent().getStringExtra("min_coin");
        maxCoin = getIntent().getStringExtra("max_coin");
        roomId = getIntent().getStringExtra("room_id");
        betImageView = findViewById(2131296721);
        infoImageView = findViewById(2131296733);
        timerTv = findViewById(2131297700);
        statusTv = findViewById(2131297867);
        // The room id and the min-max limits come from the launching Intent extras; a missing
        // extra is shown as the text "null".
        roomIdTv.setText("ROOM ID " + roomId);
        minMaxTv.setText("Min-Max: " + minCoin + " - " + maxCoin);
        overlayLayout.setVisibility(View.GONE);
        gameRulesButton.setOnClickListener(new Socket3BetClickListener(this, 0));

        Button rebetBtn = findViewById(2131296412);
        rebetBtn.setOnClickListener(new Socket3BetClickListener(this, 1));
        zeroTv = findViewById(2131297945);
        smallBetTv = findViewById(2131297946);
        betLayout.setOnClickListener(new Socket3BetClickListener(this, 2));
        RelativeLayout layout = findViewById(2131297489);
        layout.setOnClickListener(new Socket3BetClickListener(this, 3));
        usernameTv = findViewById(2131297900);
        walletTv = findViewById(2131297880);
        Typeface.createFromAsset(getAssets(), "fonts/helvetica-rounded-bold-5871d05ead8de.otf");

        // chipsAdded is reset before building the chips so that the first addChipAmount call below
        // runs its one-time tag save and highlight.
        playerList = new ArrayList<>();
        chipsLayout.removeAllViews();
        chipsAdded = false;

        // Five chips are built in this order, and each chip's view tag is its amount string, for
        // example "10" or "5000".
        addChipAmount(2131165452, "10");
        addChipAmount(2131165455, "50");
        addChipAmount(2131165453, "100");
        addChipAmount(2131165454, "1000");
        addChipAmount(2131165456, "5000");

        // Populate rows
        multiplierRowOne.removeAllViews();
        // The multiplier row gets three tiles in the order 12, 11, 10; resetGame rebuilds it with
        // the same calls.
        addMultiplierButton(2131165902, "12");
        addMultiplierButton(2131165917, "11");
        addMultiplierButton(2131165894, "10");

        // Builds the number tiles 0 to 4 in the low row and 5 to 9 in the high row.
        populateLowNumbers();
        populateHighNumbers();
        ImageView soundBtn = findViewById(2131296741);
        soundBtn.setOnClickListener(new Socket3BetClickListener(this, 4));
        // The loading spin is sped up to 200 ms per turn and repeats until setLoadingVisible
        // cancels it.
        spinAnimation = AnimationUtils.loadAnimation(activity, R.anim.spin_loading);
        spinAnimation.setDuration(200L);
        spinAnimation.setRepeatCount(Animation.INFINITE);

        rootView = findViewById(2131297008);
        findViewById(2131297009);
        // Screen metrics are captured once here for code that sizes views from displayMetrics.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Posting to rootView defers WinningHighlighter until after the first layout pass, when
        // view sizes are known.
        rootView.post(new WinningHighlighter(this, 1));

        usernameTv.setText("" + SessionManager.getInstance().get("name"));
        walletTv.setText(currency.CurrencySymbol.symbol + SessionManager.getInstance().get("wallet"));
        Glide.with(getApplicationContext())
                .load(ImageUrlHelper.getFullUrl(SessionManager.getInstance().get("profile_pic")))
                .circleCrop()
                .into(avatarImageView);
        playerRecyclerView = findViewById(2131297363);
        // Players are shown two per row, in a vertical grid.
        playerRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));
        playerRecyclerView.setHasFixedSize(true);
        // Timer events and status events each get their own listener object, both holding this
        // activity.
        socket.on("color_prediction_3min_timer", new Socket3EventListener(this));
        socket.on("color_prediction_3min_status", new ColorPrediction3SocketListener(this));
        // Button logic
        spinButton.setOnClickListener(new Socket3BetClickListener(this, 6));
        infoImageView.setOnClickListener(new Socket3BetClickListener(this, 7));
        betImageView.setOnClickListener(new Socket3BetClickListener(this, 8));

        //delay visual for 5 sec
        Timer timer = new Timer();
        // java.util.Timer runs ScheduledTask on its own background thread after 5000 ms, not on
        // the main thread.
        timer.schedule(new ScheduledTask(this, 3), 5000L);
    }

    /**
     * The media player is released before the socket is closed.
     */
    @Override
    public final void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // releaseSounds stops the streams, then clears soundIds and releases the pool. The second
        // call below finds soundIds empty and soundPool null, so it does nothing.
        releaseSounds();
        // Disconnecting and removing the listeners stop further timer and status events from
        // reaching this activity.
        socket.disconnect();
        socket.off();
        releaseSounds();
        super.onDestroy();
    }

    /**
     * paused is set here so that a result arriving while the screen is in the background plays no
     * win sound.
     */
    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (soundPool != null) {
            // SoundPool.pause takes stream ids; the values 0, 1 and 2 passed here are the same
            // numbers used as soundIds keys.
            soundPool.pause(0);
            soundPool.pause(1);
            soundPool.pause(2);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Public with a View parameter, which is the signature needed for an android:onClick attribute
     * in a layout.
     */
    public void openBuyChipsActivity(View v) {
        Intent intent = new Intent(activity, BuyChipsList.class);
        startActivity(intent);
    }

    /**
     * Shows the dialog held by RulesDialog.getInstance for this activity.
     */
    public void openGameRules(View v) {
        RulesDialog.getInstance(this).showDialog();
    }

    /**
     * Each chip's text and view tag are the amount, and its background is resId. Every chip gets
     * its own Socket3BetClickListener with the same action number, 5, and the listener tells chips
     * apart by the tag.
     */
    public final void addChipAmount(int resId, String amount) {
        View chipView = LayoutInflater.from(activity).inflate(2131492934, null);
        TextView label = chipView.findViewById(2131297944);
        label.setText(amount + "");
        label.setBackgroundResource(resId);
        chipView.setTag(amount + "");
        chipView.setOnClickListener(new Socket3BetClickListener(this, 5));

        // Runs only for the first chip after chipsAdded was reset. It saves selectedBetText under
        // "tag" in Login_data and highlights it. Because it runs before addView, chipsLayout is
        // still empty on that first call, so highlightSelectedChip finds no children.
        if (!chipsAdded) {
            chipsAdded = true;
            SharedPreferences.Editor editor1 = getSharedPreferences("Login_data", 0).edit();
            editor1.putString("tag", selectedBetText);
            editor1.apply();
            highlightSelectedChip(selectedBetText);
        }
        chipsLayout.addView(chipView);
    }

    /**
     * Builds a multiplier tile whose view tag is its amount. Its inner marker layout starts hidden
     * and is handed to BetTagClickListener2 with action number 0, so the listener can show that
     * marker.
     */
    public final void addMultiplierButton(int resId, String amount) {
        View itemView = LayoutInflater.from(activity).inflate(2131492936, null);
        RelativeLayout multiplierLayout = itemView.findViewById(2131297406);
        multiplierLayout.setVisibility(View.GONE);

        TextView label = itemView.findViewById(2131297944);
        label.setText(amount + "");
        label.setBackgroundResource(resId);
        itemView.setTag(amount + "");
        itemView.setOnClickListener(new BetTagClickListener2(this, multiplierLayout, 0));

        multiplierRowOne.addView(itemView);
    }

    /**
     * removeAllViews first makes the rebuild repeatable; without it, every call from resetGame
     * would add another five tiles.
     */
    public final void populateLowNumbers() {
        numbersLowLayout.removeAllViews();
        addNumberView("0", 2131165919, numbersLowLayout);
        addNumberView("1", 2131165900, numbersLowLayout);
        addNumberView("2", 2131165915, numbersLowLayout);
        addNumberView("3", 2131165912, numbersLowLayout);
        addNumberView("4", 2131165892, numbersLowLayout);
    }

    public final void populateHighNumbers() {
        numbersHighLayout.removeAllViews();
        addNumberView("5", 2131165889, numbersHighLayout);
        addNumberView("6", 2131165909, numbersHighLayout);
        addNumberView("7", 2131165905, numbersHighLayout);
        addNumberView("8", 2131165886, numbersHighLayout);
        addNumberView("9", 2131165897, numbersHighLayout);
    }

    /**
     * Same tile pattern as addMultiplierButton but with a different item layout and action number
     * 1. The view tag is the number string, for example "7".
     */
    public final void addNumberView(String number, int colorRes, LinearLayout parentLayout) {
        View itemView = LayoutInflater.from(activity).inflate(2131492935, null);
        RelativeLayout multiplierLayout = itemView.findViewById(2131297406);
        multiplierLayout.setVisibility(View.GONE);
        TextView label = itemView.findViewById(2131297944);
        // Clears any animation left on the label from an earlier highlight before it is reused.
        label.clearAnimation();
        label.setText(number + "");
        label.setBackgroundResource(colorRes);
        itemView.setTag(number + "");
        itemView.setOnClickListener(new BetTagClickListener2(this, multiplierLayout, 1));
        parentLayout.addView(itemView);
    }

    /**
     * result is compared with userId, so a status that names another player only hides the result
     * panel and the selected tag.
     */
    public final void onGameResult(String result) {
        resultLayout.setVisibility(View.GONE);
        if (selectedTagView != null) {
            selectedTagView.setText("");
            selectedTagView.setBackground(null);
            selectedTagView.setVisibility(View.GONE);
        }
        // The wheel animation and the delayed highlight run whenever the result matches
        // userId. The sound also requires a winning bet, a logged-in session, and the
        // activity not being paused.
        if (result.equals(userId)) {
            // Play the win sound only when the player's bet matches the winning number
            if (AppUtils.isNotEmpty(betTag) && betTag.equalsIgnoreCase(winningNumber)
                    && SessionManager.getInstance().isLoggedIn() && !paused) {
                // Any earlier player is stopped and released first, so at most one MediaPlayer is
                // held at a time and the old one is not leaked.
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                mediaPlayer = MediaPlayer.create(this, 2131755026);
                mediaPlayer.start();
            }
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.wheel_win);
            wheel.startAnimation(animation);
            // The highlight is posted 3000 ms later on the main looper, so it starts after the
            // wheel_win animation has had time to run.
            new Handler(Looper.getMainLooper()).postDelayed(new WinningHighlighter(this, 0), 3000L);
        }
    }

    /**
     * Each entry must have "id", "name", "coin" and "avatar" strings. An entry with a missing key
     * throws JSONException, which is logged, and that player is skipped. A new adapter over the
     * whole playerItems list replaces the old one on every call.
     */
    public final void loadPlayers(JSONArray players) {
        for (int i = 0; i < players.length(); i++) {
            JSONObject player = null;
            try {
                player = players.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                player.getString("id");
                String name = player.getString("name");
                String coins = player.getString("coin");
                String avatar = player.getString("avatar");
                playerItems.add(new ColorItem(name, coins, avatar));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        ColorItemAdapter adapter = new ColorItemAdapter(this, playerItems, 0);
        playerRecyclerView.setAdapter(adapter);
    }

    /**
     * Case-insensitive match on each chip's banner text. The matching chip gets the selected
     * background and a top margin taken from a dimension resource; every other chip gets the plain
     * background and zero margins. For example, with selectedTag "100" only the chip reading 100
     * is shifted down.
     */
    public final void highlightSelectedChip(String selectedTag) {
        LinearLayout chipsContainer = findViewById(2131297164);
        for (int i = 0; i < chipsContainer.getChildCount(); i++) {
            View currentChip = chipsContainer.getChildAt(i);
            TextView banner = currentChip.findViewById(2131297944);
            RelativeLayout chipBackground = currentChip.findViewById(2131297370);
            if (banner.getText().toString().equalsIgnoreCase(selectedTag)) {
                chipBackground.setBackgroundResource(2131165587);
                // getDimension returns pixels as a float; the cast truncates it, for example 6.75
                // px becomes 6.
                float density = getResources().getDimension(2131099763);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chipBackground.getLayoutParams();
                params.setMargins(0, (int) density, 0, 0);
            } else {
                chipBackground.setBackgroundResource(2131165588);
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) chipBackground.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * Starts a new round. It clears the thirteen bet slots and the selected bet, opens betting,
     * restores the wallet text, hides the timer and result panels, and resets the counters. It
     * then rebuilds the multiplier and number tiles and refreshes the profile, and finally
     * disables every tile. All view access means this must run on the main thread.
     */
    public static void resetGame(ColorPrediction3_Socket activity) {
        activity.myBet3 = "";
        activity.myBet4 = "";
        activity.myBet5 = "";
        activity.myBet6 = "";
        activity.myBet7 = "";
        activity.myBet8 = "";
        activity.myBet9 = "";
        activity.myBet10 = "";
        activity.myBet11 = "";
        activity.myBet12 = "";
        activity.myBet0 = "";
        activity.myBet1 = "";
        activity.myBet2 = "";
        activity.selectedBetText = "";
        activity.bettingOpen = true;
        // walletTv shows walletLabel as it stands, which is null unless another class has set it
        // before this call.
        activity.walletTv.setText(activity.walletLabel);
        activity.betTag = "";
        activity.playerList.clear();
        activity.gameActive = true;
        activity.tagText = "";
        activity.setLoadingVisible(false);
        activity.timerLayout.setVisibility(View.GONE);

        activity.resultDisplayLayout.setVisibility(View.GONE);
        // Update UI components
        Log.v("startgame", "start");
        activity.betPanelLayout.removeAllViews();
        activity.timerLayout.setVisibility(View.GONE);
        activity.zeroTv.setText("0");
        // commit() writes synchronously, so the stored "tag" is gone before any chip is
        // highlighted again.
        activity.getSharedPreferences("Login_data", 0).edit().remove("tag").commit();
        // Highlight the selected chip
        activity.highlightSelectedChip("");
        // Update item background drawable based on the number text
        LinearLayout multiplierLayout = activity.findViewById(2131297165);
        // This pass runs on the multiplier tiles present before the rebuild further down replaces
        // them with fresh ones.
        for (int i = 0; i < multiplierLayout.getChildCount(); i++) {
            View currentChip = multiplierLayout.getChildAt(i);
            TextView chipTextView = currentChip.findViewById(2131297944);
            RelativeLayout chipLayout = currentChip.findViewById(2131297370);
            String chipText = chipTextView.getText().toString();
            if (chipText.equalsIgnoreCase("")) {
                chipLayout.setBackgroundResource(2131165587);
                float interpolateBig = activity.getResources().getDimension(2131099763);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) chipLayout.getLayoutParams();
                layoutParams.setMargins(0, (int) interpolateBig, 0, 0);
            } else {
                chipLayout.setBackgroundResource(2131165588);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) chipLayout.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }
        activity.resultDisplayLayout.setVisibility(View.GONE);
        activity.smallBetTv.setText("0");
        activity.chip1Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip2Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip3Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip4Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip5Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip6Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip7Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        activity.chip0Layout.setBackground(ContextCompat.getDrawable(activity.activity, 2131165350));
        // Inflate and add the game layout
        activity.multiplierRowOne.removeAllViews();
        // Rebuilt with the same order and drawables as in onCreate, so a new round starts with
        // fresh tiles and listeners.
        activity.addMultiplierButton(2131165902, "12");
        activity.addMultiplierButton(2131165917, "11");
        activity.addMultiplierButton(2131165894, "10");
        activity.populateLowNumbers();
        activity.populateHighNumbers();
        // Fetches the profile again so values that a round changes can be refreshed from the
        // server.
        activity.loadProfile();
        activity.timerTv.setText("");
        activity.statusTv.setText("");
        activity.findViewById(2131297468).setVisibility(View.GONE);
        activity.findViewById(2131297481).setVisibility(View.GONE);
        activity.lastRoundCount = "0";
        activity.betRoundCount = "0";
        // Disable the game board
        setViewEnabledRecursive(activity.multiplierRowOne, false);
        setViewEnabledRecursive(activity.numbersLowLayout, false);
        setViewEnabledRecursive(activity.numbersHighLayout, false);
    }

    /**
     * Needs winningNumber set, because equals is called on it. Only "0" to "9" change the target,
     * each to one full turn plus a fixed offset. For example, after a win on "3" wheelDegree is
     * 667; if "7" wins next, old becomes 667 % 360 = 307 and the wheel animates from 307 to 520.
     */
    public static void rotateWheel(ColorPrediction3_Socket activity) {
        // Calculate old and new wheel degrees
        activity.wheelDegreeOld = activity.wheelDegree % 360;
        // Any other value leaves wheelDegree as it was, so the spin runs from that angle modulo
        // 360 back to the full stored value, for example from 307 to 667.
        if (activity.winningNumber.equals("0")) {
            activity.wheelDegree = 360 * 1 + 53;
        }
        if (activity.winningNumber.equals("1")) {
            activity.wheelDegree = 360 * 1 + 20;
        }
        if (activity.winningNumber.equals("2")) {
            activity.wheelDegree = 360 * 1 + 345;
        }
        if (activity.winningNumber.equals("3")) {
            activity.wheelDegree = 360 * 1 + 307;
        }
        if (activity.winningNumber.equals("4")) {
            activity.wheelDegree = 360 * 1 + 270;
        }
        if (activity.winningNumber.equals("5")) {
            activity.wheelDegree = 360 * 1 + 235;
        }
        if (activity.winningNumber.equals("6")) {
            activity.wheelDegree = 360 * 1 + 195;
        }
        if (activity.winningNumber.equals("7")) {
            activity.wheelDegree = 360 * 1 + 160;
        }
        if (activity.winningNumber.equals("8")) {
            activity.wheelDegree = 360 * 1 + 127;
        }
        if (activity.winningNumber.equals("9")) {
            activity.wheelDegree = 360 * 1 + 90;
        }

        Log.d("degree_new", String.valueOf(activity.wheelDegree));
        Log.d("degree_old", String.valueOf(activity.wheelDegreeOld));

        // Create the rotation animation
        Animation rotateAnimation = new RotateAnimation(
                activity.wheelDegreeOld, activity.wheelDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        // fillAfter keeps the wheel at the final angle when the animation ends, and the
        // decelerating interpolator slows it into place over 1250 ms.
        rotateAnimation.setDuration(1250L);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        // WheelAnimationListener receives the activity and action number 1 and reacts to the
        // spin's start, end or repeat.
        rotateAnimation.setAnimationListener(new WheelAnimationListener(activity, 1));

        activity.wheel.startAnimation(rotateAnimation);
    }

    /**
     * Rebuilds the history strip from scratch on every call. Each entry's "winning" string must
     * parse as an int. A JSONException or NumberFormatException is caught as a Throwable and
     * rethrown unchanged through rethrow, so callers see the original exception type.
     */
    public static void populateLastWinnings(ColorPrediction3_Socket colorPrediction3Socket, JSONArray jsonArray) {
        try {
            Log.e("RES_last_winning", String.valueOf(jsonArray));

            colorPrediction3Socket.lastWinningLayout = colorPrediction3Socket.findViewById(2131297153);
            colorPrediction3Socket.lastWinningLayout.removeAllViews();
            // Entries keep their JSON order, so index 0 becomes the leftmost child of
            // lastWinningLayout.
            for (int i = 0; i < jsonArray.length(); i++) {
                String winning = jsonArray.getJSONObject(i).getString("winning");

                // Inflate the item layout
                View itemLayout = LayoutInflater.from(colorPrediction3Socket.activity).inflate(2131493048, null);

                // Get views
                TextView winningNumber = itemLayout.findViewById(2131297739);
                TextView winningNumberLabel = itemLayout.findViewById(2131297740);
                // Winning icon
                ImageView winningIcon = itemLayout.findViewById(2131296972);

                // parseInt rejects surrounding spaces or non-digits, for example " 7" or "7a", and
                // the whole call then ends through rethrow.
                int number = Integer.parseInt(winning);
                winningNumber.setText(winning);
                winningNumberLabel.setVisibility(View.VISIBLE);

                // Set background based on the number
                Resources resources = colorPrediction3Socket.getResources();
                // The label drawable defaults to this value and is changed below only for 0 to 4
                // and for numbers outside 5 to 9.
                int labelRes = 2131165466;
                int numberRes;
                switch (number) {
                    case 0:
                        numberRes = 2131165919;
                        break;
                    case 1:
                        numberRes = 2131165900;
                        break;
                    case 2:
                        numberRes = 2131165915;
                        break;
                    case 3:
                        numberRes = 2131165912;
                        break;
                    case 4:
                        numberRes = 2131165892;
                        break;
                    case 5:
                        numberRes = 2131165889;
                        break;
                    case 6:
                        numberRes = 2131165909;
                        break;
                    case 7:
                        numberRes = 2131165905;
                        break;
                    case 8:
                        numberRes = 2131165886;
                        break;
                    case 9:
                        numberRes = 2131165897;
                        break;
                    case 10:
                        numberRes = 2131165461;
                        break;
                    case 11:
                        numberRes = 2131165467;
                        break;
                    case 12:
                        numberRes = 2131165465;
                        break;
                    case 15:
                        numberRes = 2131165466;
                        break;
                    case 16:
                        numberRes = 2131165460;
                        break;
                    default:
                        numberRes = 0;
                        break;
                }
                // The cases for 0 to 9 use the same drawables as the tiles built in
                // populateLowNumbers and populateHighNumbers, so a past winner looks like its
                // board tile.
                winningNumber.setBackground(resources.getDrawable(numberRes));

                // Label background: numbers 0-4 and 5-9 get different drawables
                Resources labelResources = colorPrediction3Socket.getResources();
                // 0 to 4 share one label drawable. 5 to 9 keep the default set above. Any other
                // number uses its own number drawable, for example 11 shows the same drawable on
                // the number and on the label.
                switch (number) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        labelRes = 2131165460;
                        break;
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        break;
                    default:
                        labelRes = numberRes;
                        break;
                }
                winningNumberLabel.setBackground(labelResources.getDrawable(labelRes));

                // Add the item view to the main layout if the number has text
                if (AppUtils.isNotEmpty(winningNumber.getText().toString().trim())) {
                    colorPrediction3Socket.lastWinningLayout.addView(itemLayout);
                }
            }
        } catch (Throwable th) {
            // Because rethrow is declared to return RuntimeException, writing throw here lets the
            // compiler see that this method ends at this point.
            throw rethrow(th);
        }
    }

    /**
     * While a round runs, the last winnings strip follows each status.
     */
    public final void updateRound() {
        // Uses the last array saved in lastWinningArray, so the strip is redrawn in full with each
        // status instead of changing only what differs.
        if (lastWinningArray != null) {
            populateLastWinnings(this, lastWinningArray);
        }
    }

    /**
     * Shows a toast and returns false while bettingOpen is false. Betting opens only in resetGame,
     * and this method does not change that flag.
     */
    public static boolean canPlaceBet(ColorPrediction3_Socket activity) {
        if (!activity.bettingOpen) {
            AppUtils.showToast(activity.activity, "Game Already Started You can not Bet");
            return false;
        }
        return true;
    }

    /**
     * Depth-first: the group is switched before its children, and every descendant gets the same
     * enabled value.
     */
    public static void setViewEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                setViewEnabledRecursive(viewGroup.getChildAt(i), enabled);
            }
        }
    }

    /**
     * The tag is passed both to the request and to its success listener, so the response can be
     * matched to the tile that was bet on; failures go to Socket3PlaceBetErrorListener.
     */
    public static void sendBetRequest(ColorPrediction3_Socket activity, String tag) {
        Socket3PlaceBetRequest request = new Socket3PlaceBetRequest(
                activity,
                new Socket3PlaceBetListener(activity, tag),
                new Socket3PlaceBetErrorListener(activity),
                tag
        );
        ApiRequest.queue(activity).add(request);
    }

    /**
     * Sends id and token from Login_data, which fall back to empty strings when they are missing,
     * along with the fcm value and the installed version code. The reply goes to
     * Socket3ResponseHandler with action number 1.
     */
    public final void loadProfile() {
        HashMap<String, String> params = new HashMap<>();
        Context context = activity;
        SharedPreferences sharedPreferences = context.getSharedPreferences("Login_data", 0);
        params.put("id", sharedPreferences.getString("user_id", ""));
        params.put("fcm", this.fcmToken);
        try {
            // If the package lookup fails, appVersionCode keeps its previous value, which starts
            // at 0, and that value is sent as app_version.
            this.appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("app_version", "" + this.appVersionCode);
        params.put("token", sharedPreferences.getString("token", ""));
        ApiRequest.Call_Api(context, context.getString(R.string.server_url) + "api/User/profile", params, new Socket3ResponseHandler(this, 1));
    }

    /**
     * The spin is cancelled whether the image is shown or hidden, so passing true makes the image
     * visible but does not start the animation again.
     */
    public final void setLoadingVisible(boolean isVisible) {
        if (spinAnimation != null) {
            loadingImageView.clearAnimation();
            spinAnimation.cancel();
        }
        loadingImageView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Idempotent: once soundPool is null and soundIds is empty, both the stops and the unload
     * block are skipped.
     */
    public final void releaseSounds() {
        stopSound(0);
        stopSound(2);
        stopSound(1);
        if (soundPool != null) {
            soundPool.unload(0);
            soundPool.unload(2);
            soundPool.unload(1);
            soundIds.clear();
            soundPool.release();
            soundPool = null;
        }
    }

    public final void stopSound(int key) {
        if (soundIds != null && soundIds.size() > 0) {
            if (soundPool != null) {
                // Looks up the stored load id for key and stops it. The keys passed in this
                // activity are the 0 to 2 put into soundIds in onCreate.
                soundPool.stop(soundIds.get(key));
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast unchecked, so the original Throwable, checked or not,
        // propagates as is and is never wrapped.
        throw (T) thrown;
    }
}
