/*
 * Runs a vertical colour and number betting board for timed rounds, driven by a Socket.IO
 * connection and HTTP calls. onCreate binds the views and opens a websocket-only socket. It then
 * loads three sounds, builds the amount tags, colour tiles and number tiles, and registers
 * handlers for the timer and status events. startNewRound reopens the board and resets the
 * per-round bet state; showResult closes it and refetches the profile. History rows are appended
 * by addBetHistory and addMyBetHistory after their lists are cleared by loadHistory and
 * refreshMyHistory. Much of the state is in public fields, which the static methods and the
 * numbered listener classes read and write through the activity instance.
 */
package com.calvirix.app._ColorPrediction;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.messaging.FirebaseMessaging;
import com.calvirix.app.Activity.DialogConfirmListener;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import app.statement.BaseActivity;
import images.ImageUrlHelper;
import app.ui.DialogActionListener;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import app.game.timer.AppUtils;
import app.game.timer.ColorPredictionClickListener;
import app.game.timer.SessionManager;

/**
 * Most click and network behaviour is delegated to small listener classes. Each one takes this
 * activity plus an integer code that selects its action.
 */
public class ColorPrediction_Vertical_Socket extends BaseActivity {

    /**
     * Starting value of appVersionCode. It stays 0 when the package lookup in fetchUserProfile
     * fails.
     */
    public static final int ZERO = 0;

    static {
        new Random();
    }

    /**
     * A Context reference to this activity. The static methods below reach it as activity.context
     * when they need to inflate views or load resources.
     */
    public final ColorPrediction_Vertical_Socket context = this;
    /**
     * Built in onCreate as non-cancelable and dismissed in every onResume.
     */
    public ProgressDialog loadingDialog;
    public RelativeLayout gameOverLayout, resultOverlay;
    public TextView periodTextView, headerTextView, walletAmountTextView, nameTextView, timerTextView, countdownTextView, blinkingTextView, roomIdTextView, minMaxTextView, secondsTextView, waitingTextView;

    public LinearLayout joinPanel, tagContainer, colorContainer, normalContainer, vipContainer, betPanel, resultContainer, historyList, historyListView;
    public View gameRootView, loadingOverlay, child;
    public String minCoin, maxCoin, roomId;
    @BindView(R.id.spinBtn)
    Button spinBtn;
    @BindView(R.id.resultTv)
    TextView resultTv;
    @BindView(R.id.wheel)
    ImageView wheel;

    public ImageView avatarImageView, leftArrow, rightArrow, bannerImage, helpImage, loadingIcon;
    public RelativeLayout enabledPanel, hiddenPanel, statusPanel, resultPanel, waitPanel, introPanel, timerPanel, betContainer,
            selectGreenPanel, selectOnePanel, selectTwoPanel, selectThreePanel, selectFourPanel, selectFivePanel, selectSixPanel, selectZeroPanel;
    public Button rulesButton;
    public MediaPlayer mediaPlayer;
    public HashMap<Integer, Integer> soundIds;
    public SoundPool soundPool;
    public Socket socket;

    public int appVersionCode = ZERO;
    public String pendingResult;
    public String pendingStatus;
    public String pendingMessageTag;
    public String pendingRoundId;
    public String pendingUser;
    /**
     * The amount value of the highlighted tag. addTag sets it to the first tag's value, "10", and
     * mirrors it into the "tag" preference.
     */
    public String selectedTag = "";
    public String lastTagValue = "";
    public int tagCount = 0;
    public String currentBetType = "";
    /**
     * Set to true by startNewRound when a round opens.
     */
    public boolean roundActive = false;
    public String roundStatus = "";
    public final int millisPerTick = 1000;
    public String currentBet = "";
    /**
     * The gate for placing bets. startNewRound sets it to true and showResult sets it to false,
     * and checkBettingOpen reads it before a bet goes ahead.
     */
    public boolean bettingOpen = false;
    /**
     * Set by onPause and cleared by onResume. While it is true, playSound does nothing.
     */
    public boolean paused = false;
    public String fcmToken = "";
    public boolean animating = false;
    /**
     * Lets only the first addTag call after a reset pick the default amount. onCreate clears it
     * before adding the tags.
     */
    public boolean tagsInitialized = false;
    public String pendingAvatar = "";
    public String pendingSource = "";
    public String pendingBetAmount = "";
    public String pendingBetType = "";
    public String pendingBetTag = "";
    public String pendingBetValue = "";
    public String pendingBetNumber = "";
    public String pendingBetTotal = "";
    public String userId = "";
    public String lastRoundId = "";
    public String previousRoundId = "";
    public String currentRoundId = "";
    public String myhistory = "";
    public String soundFile = "";
    public final Random random = new Random();
    public boolean wheelSpinning = false;
    public String deviceToken = "";

    public String selectedColorTag, selectedAmountTag;
    /**
     * betTotal and betCount are zeroed at the end of startNewRound, together with the selected
     * colour and amount tags.
     */
    public double betTotal;
    public int betCount;
    public Animation waitAnimation;
    public DisplayMetrics displayMetrics;
    public Typeface typeface;
    /**
     * A raw list of the current round's bets. startNewRound clears it.
     */
    public ArrayList betList;
    /**
     * Resolved through ImageUrlHelper.getFullUrl and loaded into the avatar by updateUserInfo.
     */
    public String profileImageUrl;
    /**
     * stopped closes the board for the last seconds of a round. selectedBet is the code last bet on
     * and currentWallet the wallet after the result.
     */
    public boolean stopped = false;
    public String winningNumber, roundStartTime, selectedBet = "", currentWallet = "0";

    public ColorPrediction_Vertical_Socket() {
        new AlphaAnimation(1.0f, 0.8f);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_prediction_socket_changes);
        Log.v("RES_CHECK", "ColorPrediction_Socket");
        ButterKnife.bind(this);

        loadingDialog = new ProgressDialog(context);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("Loading...");

        statusPanel = findViewById(R.id.statusPanel);
        introPanel = findViewById(R.id.introPanel);
        historyListView = findViewById(R.id.historyList);
        try {
            IO.Options socketOptions = new IO.Options();
            // Only the websocket transport is allowed, so the client has no polling fallback.
            socketOptions.transports = new String[]{"websocket"};
            // The room URL is the server_url string resource followed by "color_prediction_3min".
            // A malformed result is rethrown as a RuntimeException, which ends onCreate.
            socket = IO.socket(getString(R.string.server_url) + "color_prediction_3min", socketOptions);
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        socket.connect();
        // The profile request goes out here while fcmToken still holds its initial empty string.
        fetchUserProfile();
        // The pool plays at most two streams at a time on the music stream.
        soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);

        // Keys 0, 1 and 2 map to the sound IDs returned by load for the chip drop, the bet-placed
        // effect and the countdown tick.
        soundIds = new HashMap<>();
        if (soundPool != null) {
            soundIds.put(0, soundPool.load(this, R.raw.chip_drop, 1));
            soundIds.put(1, soundPool.load(this, R.raw.bet_placed_foley, 1));
            soundIds.put(2, soundPool.load(this, R.raw.countdown_tick, 1));
        }
        betContainer = findViewById(R.id.betContainer);
        gameOverLayout = findViewById(R.id.game_over_layout);
        resultOverlay = findViewById(R.id.resultOverlay);
        resultOverlay.setVisibility(View.GONE);
        loadingOverlay = findViewById(R.id.loadinglay);
        Button spinButton = findViewById(R.id.spinBtn);
        joinPanel = findViewById(R.id.join_bet);
        historyList = findViewById(R.id.listview);
        resultContainer = findViewById(R.id.historyList);
        LinearLayout usersList = findViewById(R.id.usersList);
        avatarImageView = findViewById(R.id.avtar1);
        findViewById(R.id.app_background);
        ImageView multiplyIcon = findViewById(R.id.icon7x);
        leftArrow = findViewById(R.id.leftArrow);
        rightArrow = findViewById(R.id.rightArrow);
        RelativeLayout nearby = findViewById(R.id.nearby);
        RelativeLayout search = findViewById(R.id.search);
        secondsTextView = findViewById(R.id.seconds);
        headerTextView = findViewById(R.id.roomName1);
        ImageView decreaseAmountButton = findViewById(R.id.minus_amount);
        ImageView increaseAmountButton = findViewById(R.id.plus_amount);
        tagContainer = findViewById(R.id.tagsPanel);
        colorContainer = findViewById(R.id.colorsdatas);
        normalContainer = findViewById(R.id.normaldata);
        vipContainer = findViewById(R.id.vipdatas);
        betPanel = findViewById(R.id.betPanel);
        RelativeLayout myBet = findViewById(R.id.my_bets);
        enabledPanel = findViewById(R.id.layenabled);
        bannerImage = findViewById(R.id.bannerImage);
        helpImage = findViewById(R.id.helpImage);
        roomIdTextView = findViewById(R.id.roomIdTextView);
        periodTextView = findViewById(R.id.period);
        minMaxTextView = findViewById(R.id.minMax);
        TextView minLabel = findViewById(R.id.minLabel);
        timerTextView = findViewById(R.id.timer);
        countdownTextView = findViewById(R.id.sec);
        ImageView scroll = findViewById(R.id.scroll1);
        ImageView settings = findViewById(R.id.setting);
        RelativeLayout scroll2 = findViewById(R.id.scroll);
        hiddenPanel = findViewById(R.id.hidden_panel);
        resultPanel = findViewById(R.id.result_panel);
        waitPanel = findViewById(R.id.wait_panel);
        selectGreenPanel = findViewById(R.id.select_green);
        selectOnePanel = findViewById(R.id.select_1);
        selectTwoPanel = findViewById(R.id.select_2);
        selectThreePanel = findViewById(R.id.select_3);
        selectFourPanel = findViewById(R.id.select_4);
        selectFivePanel = findViewById(R.id.select_5);
        selectSixPanel = findViewById(R.id.select_6);
        selectZeroPanel = findViewById(R.id.select_0);
        rulesButton = findViewById(R.id.rulesButton);
        loadingIcon = findViewById(R.id.loading_icon);
        timerPanel = findViewById(R.id.timerPanel);
        waitingTextView = findViewById(R.id.waiting);

        // ActionClickListener codes 4 to 7 go to nearby, search, right arrow and left arrow. Codes
        // 0 to 2 are set below and code 3 is set in addTag.
        findViewById(R.id.nearby).setOnClickListener(new ActionClickListener(this, 4));
        findViewById(R.id.search).setOnClickListener(new ActionClickListener(this, 5));
        rightArrow.setOnClickListener(new ActionClickListener(this, 6));
        leftArrow.setOnClickListener(new ActionClickListener(this, 7));

        // If the launching intent lacks these extras they are null, and the string concatenation
        // below then shows the text "null".
        minCoin = getIntent().getStringExtra("min_coin");
        maxCoin = getIntent().getStringExtra("max_coin");
        roomId = getIntent().getStringExtra("room_id");
        roomIdTextView.setText("ROOM ID " + roomId);
        minMaxTextView.setText("Min-Max: " + minCoin + " - " + maxCoin);

        hiddenPanel.setVisibility(View.GONE);

        rulesButton.setOnClickListener(new ActionClickListener(this, 0));

        Button myHistoryButton = findViewById(R.id.my_history);
        myHistoryButton.setOnClickListener(new ActionClickListener(this, 1));

        nameTextView = findViewById(R.id.name);
        blinkingTextView = findViewById(R.id.blinking_text);
        walletAmountTextView = findViewById(R.id.walletAmount);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/helvetica-rounded-bold-5871d05ead8de.otf");
        timerTextView.setTypeface(typeface);

        blinkingTextView.setTypeface(typeface);

        countdownTextView.setTypeface(typeface);
        betList = new ArrayList();

        // Initialize tags (amount options)
        tagContainer.removeAllViews();
        // The flag is reset so that the "10" tag, which is added first, becomes the selected
        // amount and is written to preferences.
        tagsInitialized = false;
        addTag(R.drawable.tag10, "10");
        addTag(R.drawable.tags, "50");
        addTag(R.drawable.tag100, "100");
        addTag(R.drawable.tag1k, "1000");
        addTag(R.drawable.tag5k, "5000");

        // Initialize color row and number rows
        populateColorRow();
        populateLowNumbers();
        populateHighNumbers();

        findViewById(R.id.clear).setOnClickListener(new ActionClickListener(this, 2));

        // The blink lasts one second, repeats forever and starts after 700 ms. showBlinkingText
        // starts and cancels it.
        waitAnimation = AnimationUtils.loadAnimation(context, R.anim.blink_animation_1);
        waitAnimation.setDuration(1000);
        waitAnimation.setRepeatCount(Animation.INFINITE);
        waitAnimation.setStartOffset(700);

        gameRootView = findViewById(R.id.content_layout);
        findViewById(R.id.content_overlay);

        displayMetrics = new DisplayMetrics();
        // The screen metrics are captured before the runnable below is posted.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // post queues ContentLayoutRunnable (code 2) on the UI thread, so it runs after onCreate
        // returns.
        gameRootView.post(new ContentLayoutRunnable(this, 2));

        updateUserInfo();

        // The timer event and the status event each get a listener holding this activity. These
        // events drive the countdown and the round changes.
        socket.on("color_prediction_3min_timer", new SocketEventListener(this));
        socket.on("color_prediction_3min_status", new VerticalSocketListener(this));

        // The token is fetched asynchronously, and FcmTokenListener receives the result.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));

        CircleImageView avatarView = findViewById(R.id.avtar1);
    }

    /**
     * Builds the profile request from the Login_data preferences (user_id and token), the current
     * fcmToken and the package version code, then posts it with ActivityCallback code 0. For
     * example, versionCode 12 is sent as "12", and a failed lookup sends "0".
     */
    public final void fetchUserProfile() {
        HashMap<String, String> params = new HashMap<>();
        SharedPreferences pref = context.getSharedPreferences("Login_data", MODE_PRIVATE);
        params.put("id", pref.getString("user_id", ""));
        params.put("fcm", fcmToken);

        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.put("app_version", "" + appVersionCode);
        params.put("token", pref.getString("token", ""));

        ApiRequest.Call_Api(context, context.getString(R.string.server_url) + "api/User/profile", params, new ActivityCallback(this, 0));
    }

    @Override
    public final void onBackPressed() {
        // The back key does not close the screen directly, because super is not called. It opens a
        // confirmation dialog whose outcome is handled by ActivityCallback code 1.
        AppUtils.alertDialogBuilder(this, new ActivityCallback(this, 1));
    }

    /**
     * The View argument is not read; the method only shows the rules dialog.
     */
    public void openGameRules(View view) {
        RulesDialog.getInstance(this).showDialog();
    }

    /**
     * Returns true only while bettingOpen is set. Otherwise it shows a toast and returns false,
     * and callers must then abandon the bet.
     */
    public static boolean checkBettingOpen(ColorPrediction_Vertical_Socket activity) {
        if (!activity.bettingOpen) {
            AppUtils.showToast(activity.context, "Game Already Started You can not Bet");
            return false;
        }
        return true;
    }

    /**
     * Builds the amount dialog for one colour or number code. Codes "10", "1", "3", "7" and "9"
     * are labelled Green, "11" is Violet, and "12", "2", "4", "6" and "8" are Red. For "0" and "5"
     * the label reads "Join 0" or "Join 5" with a black border. Any other code keeps "Join <code>"
     * and the layout's own border.
     */
    public final void showJoinDialog(String colorTag, RelativeLayout view, TextView txt) { // add amount
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout.layout_join_dialog, null);
        RelativeLayout confirmButton = dialogView.findViewById(R.id.bt_confirm);
        RelativeLayout cancelButton = dialogView.findViewById(R.id.bt_cancel);
        LinearLayout borderView = dialogView.findViewById(R.id.top_border);
        EditText inputField = dialogView.findViewById(R.id.et_amnt);
        TextView amountText = dialogView.findViewById(R.id.txt_contractAmnt);
        TextView confirmText = dialogView.findViewById(R.id.tv_status);
        CheckBox autoCheckBox = dialogView.findViewById(R.id.auto);

        Button button2 = dialogView.findViewById(R.id.btnAmount2);
        Button button4 = dialogView.findViewById(R.id.btnAmount4);
        Button button6 = dialogView.findViewById(R.id.btnAmount6);
        Button button8 = dialogView.findViewById(R.id.btnAmount8);
        Button button10 = dialogView.findViewById(R.id.btnAmount10);
        Button button20 = dialogView.findViewById(R.id.btnAmount20);
        Button button30 = dialogView.findViewById(R.id.btnAmount30);
        Button button50 = dialogView.findViewById(R.id.btnAmount50);
        confirmText.setText("Join " + colorTag);

        if (colorTag.equals("10") || colorTag.equals("1") || colorTag.equals("3") || colorTag.equals("7") || colorTag.equals("9")) {
            confirmText.setText("Join Green");
            borderView.setBackgroundColor(Color.parseColor("#04963c"));
        }
        if (colorTag.equals("11")) {
            confirmText.setText("Join Violet");
            borderView.setBackgroundColor(Color.parseColor("#8F00FF"));
        }
        if (colorTag.equals("12") || colorTag.equals("2") || colorTag.equals("4") || colorTag.equals("6") || colorTag.equals("8")) {
            confirmText.setText("Join Red");
            borderView.setBackgroundColor(Color.parseColor("#FF0000"));
        }
        if (colorTag.equals("0") || colorTag.equals("5")) {
            confirmText.setText("Join " + colorTag);
            borderView.setBackgroundColor(Color.parseColor("#000000"));
        }

        // The eight preset buttons share one listener class. Codes 0 to 7 tell it which preset was
        // pressed, and it writes into the input field and the contract amount text.
        button2.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 0));
        button4.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 1));
        button6.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 2));
        button8.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 3));
        button10.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 4));
        button20.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 5));
        button30.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 6));
        button50.setOnClickListener(new ContractAmountListener(this, inputField, amountText, 7));

        alertDialog.setView(dialogView);

        AlertDialog logoutAlertDialog = alertDialog.create();
        // A transparent decor background lets the inflated layout draw its own shape instead of
        // the dialog frame.
        logoutAlertDialog.getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        logoutAlertDialog.show();
        // The confirm listener receives the auto checkbox, the code, the tile view, its amount
        // text and the dialog, so it can place the bet and close the dialog. Cancel uses
        // DialogActionListener code 14.
        confirmButton.setOnClickListener(new ColorPredictionClickListener(this, autoCheckBox, colorTag, view, txt, logoutAlertDialog));
        cancelButton.setOnClickListener(new DialogActionListener(14, this, logoutAlertDialog));

    }

    public final void stopSound(int i) {
        // Once releaseSounds has cleared the map or nulled the pool, this guard returns early, so
        // the lookup below never runs on an empty map.
        if (soundIds != null && soundIds.size() > 0 && soundPool != null) {
            soundPool.stop(soundIds.get(i));
        }
    }

    @Override
    public final void onDestroy() {
        // The music player is stopped and released before the sound pool.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        releaseSounds();
        // By now releaseSounds has nulled soundPool, so this second call passes through both
        // guards without doing anything.
        releaseSounds();
        // The socket is let go with its listeners, so no further event reaches this screen.
        socket.disconnect();
        socket.off();
        super.onDestroy();
    }

    /**
     * The argument is not read. Each call that gets past both checks releases any current player
     * and starts R.raw.wild from the beginning.
     */
    public final void playSound(int i) {
        // Background music can be toggled from the profile
        if (!SessionManager.getInstance().isSoundEnabled()) {
            return;
        }
        // playSound does nothing while the screen is paused. Otherwise the music would start while
        // the activity is in the background.
        if (!this.paused) {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.stop();
                this.mediaPlayer.release();
                this.mediaPlayer = null;
            }
            this.mediaPlayer = MediaPlayer.create(this, R.raw.wild);
            this.mediaPlayer.start();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The paused flag blocks playSound until onResume. The player is released rather than
        // paused, so nothing resumes on its own; the pool's streams are paused until onResume.
        this.paused = true;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
        if (this.soundPool != null) {
            this.soundPool.autoPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // History is reloaded on every resume, including the first one right after onCreate.
        loadHistory();
        this.paused = false;
        if (soundPool != null) {
            soundPool.autoResume();
        }
        // Dismissing the dialog is harmless even if it was never shown.
        loadingDialog.dismiss();
    }

    /**
     * Any running blink is always cancelled first, so repeated calls with true restart the
     * animation instead of stacking it. A call with false hides the text.
     */
    public final void showBlinkingText(boolean show) {
        if (waitAnimation != null) {
            animating = false;
            blinkingTextView.clearAnimation();
            waitAnimation.cancel();
        }
        blinkingTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show && !animating) {
            animating = true;
            blinkingTextView.startAnimation(waitAnimation);
        }
    }

    /**
     * Inflates one colour tile. The code is stored both as its label and as the view tag, so the
     * click listener (DialogConfirmListener code 4) can read which colour was chosen. The listener
     * also receives the tile's border and amount views to update.
     */
    public final void addColor(String text, int imageResId) {
        View child = LayoutInflater.from(context).inflate(R.layout.layout_tag_with_image, null);
        TextView localLeon = child.findViewById(R.id.tvLeon);
        RelativeLayout borderBoard = child.findViewById(R.id.selection_border_color);
        TextView amntText = child.findViewById(R.id.tv_amount);

        localLeon.setText(text + "");
        localLeon.setBackgroundResource(imageResId);

        child.setTag(text + "");

        child.setOnClickListener(new DialogConfirmListener(this, 4, borderBoard, amntText));
        colorContainer.addView(child);
    }

    /**
     * Inflates one number tile into the given row with its selection border hidden. The click
     * listener is DialogActionListener code 13, and it is given that border. The shared field
     * child ends up holding the most recently inflated tile.
     */
    public final void addNormal(String label, int imageResId, LinearLayout container) {
        child = LayoutInflater.from(context).inflate(R.layout.normal_layout_tag_v2, null);
        RelativeLayout tags = child.findViewById(R.id.selection_border);
        tags.setVisibility(View.GONE);
        TextView leon = child.findViewById(R.id.tvLeon);
        TextView tvamnt = child.findViewById(R.id.tv_amount);
        leon.clearAnimation();
        leon.setText(label + "");
        leon.setBackgroundResource(imageResId);
        child.setTag(label + "");
        child.setOnClickListener(new DialogActionListener(13, this, tags));
        container.addView(child);
    }

    /**
     * Reopens the board for a new round. It enables the bet panel, hides the loading, timer,
     * waiting, result and intro views, and clears the current bet, the bet list and the stored
     * "tag" preference.
     */
    public static void startNewRound(ColorPrediction_Vertical_Socket activity) {
        setViewTreeEnabled(activity.betPanel, true);
        activity.enabledPanel.setEnabled(true);
        activity.enabledPanel.setClickable(true);
        activity.enabledPanel.setVisibility(View.VISIBLE);
        activity.loadingIcon.setVisibility(View.GONE);
        activity.timerPanel.clearAnimation();
        activity.loadingIcon.clearAnimation();
        activity.timerPanel.setVisibility(View.GONE);
        activity.waitingTextView.setVisibility(View.GONE);
        activity.findViewById(R.id.loading_container).setVisibility(View.GONE);
        activity.bettingOpen = true;
        activity.currentBet = "";
        activity.betList.clear();
        activity.roundActive = true;
        activity.currentBetType = "";
        activity.showBlinkingText(false);
        activity.resultPanel.setVisibility(View.GONE);
        activity.waitPanel.setVisibility(View.GONE);
        Log.v("startgame", "start");
        activity.betContainer.removeAllViews();
        activity.resultPanel.setVisibility(View.GONE);
        SharedPreferences prefs = activity.getSharedPreferences("Login_data", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // commit writes synchronously, so the "tag" preference is gone before any listener reads
        // it. The selectedTag field itself is not changed here.
        editor.remove("tag");
        editor.commit();
        // No tile label is empty, so passing "" sends every amount and colour tile through the
        // unselected branch: tag_border and zero top margin.
        activity.highlightAmount("");
        activity.highlightColor("");
        activity.findViewById(R.id.statusPanel).setVisibility(View.GONE);
        activity.findViewById(R.id.introPanel).setVisibility(View.GONE);

        activity.waitPanel.setVisibility(View.GONE);
        Context context = activity.context;
        // The green panel gets the light border and panels 0 to 6 get the dark one, which resets
        // the number-panel selection.
        activity.selectGreenPanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_light));
        activity.selectOnePanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectTwoPanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectThreePanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectFourPanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectFivePanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectSixPanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        activity.selectZeroPanel.setBackground(ContextCompat.getDrawable(context, R.drawable.border_dark));
        // Re-create color and number options for the new round
        activity.populateColorRow();
        activity.populateLowNumbers();
        activity.populateHighNumbers();
        activity.updateUserInfo();
        activity.loadHistory();

        // The selections restart at "0" and the totals at zero, after the views have been rebuilt.
        activity.selectedColorTag = "0";
        activity.selectedAmountTag = "0";
        activity.betTotal = 0;
        activity.betCount = 0;
    }

    /** The seconds left of the round, beside the timer. */
    public final void updateProgress(int seconds) {
        countdownTextView.setText(String.valueOf(seconds));
    }

    public final void stopTimer() {
        // INVISIBLE hides the timer but keeps its space, so the layout does not shift. The
        // countdown text then reads 0.
        timerTextView.setVisibility(View.INVISIBLE);
        updateProgress(0);
    }

    /**
     * The round is over: the board closes and the wallet is fetched again, so the delayed result
     * can tell a win from a loss.
     */
    public static void showResult(ColorPrediction_Vertical_Socket activity) {
        activity.bettingOpen = false;
        setViewTreeEnabled(activity.betPanel, false);
        activity.fetchUserProfile();
    }

    /**
     * The name and wallet are read from SessionManager; a null value is shown as "null" because of
     * the concatenation. Glide is given the application context, so the load is not tied to this
     * activity's lifecycle.
     */
    public final void updateUserInfo() {
        SessionManager sessionManager = SessionManager.getInstance();
        nameTextView.setText("" + sessionManager.getString("name"));
        walletAmountTextView.setText(currency.CurrencySymbol.symbol + SessionManager.getInstance().getString("wallet"));
        Glide.with(getApplicationContext()).load(ImageUrlHelper.getFullUrl(profileImageUrl)).circleCrop().into(avatarImageView);
    }

    public static void refreshMyHistory(ColorPrediction_Vertical_Socket activity) {
        // The list is cleared at once and refilled when the Volley response arrives, through the
        // shared request queue.
        activity.historyList.removeAllViews();
        Log.v("RES_myHistory", "myhistory");
        MyBetHistoryRequest request = new MyBetHistoryRequest(activity, new MyBetHistoryResponseListener(activity), new MyBetHistoryErrorListener(activity));
        ApiRequest.queue(activity).add(request);

    }

    /**
     * Stops the three sounds, unloads them, clears the map, and releases and nulls the pool. Later
     * calls therefore find nothing to do.
     */
    public final void releaseSounds() {
        stopSound(0);
        stopSound(2);
        stopSound(1);
        if (this.soundPool != null) {
            this.soundPool.unload(0);
            this.soundPool.unload(2);
            this.soundPool.unload(1);
            this.soundIds.clear();
            this.soundPool.release();
            this.soundPool = null;
        }
    }

    /**
     * Clears the game-history list (R.id.historyList) at once and queues a GameHistoryRequest. Its
     * success listener and error listener both hold this activity.
     */
    public final void loadHistory() {
        historyListView.removeAllViews();
        Log.v("RES_myHistory", "myhistory");
        GameHistoryRequest request = new GameHistoryRequest(this, new GameHistoryListener(this), new GameHistoryErrorListener(this));
        ApiRequest.queue(this).add(request);
    }

    public final void addTag(int imageResId, String value) {
        View child = LayoutInflater.from(context).inflate(R.layout.item_tag, null);

        TextView leon = child.findViewById(R.id.tvLeon);
        leon.setText(value + "");
        leon.setBackgroundResource(imageResId);
        child.setTag(value + "");

        child.setOnClickListener(new ActionClickListener(this, 3));
        // Added before the highlight below, which looks for the tile in the panel.
        tagContainer.addView(child);

        // The first tag added becomes the selected amount
        if (!tagsInitialized) {
            tagsInitialized = true;
            selectedTag = (String) child.getTag();

            SharedPreferences prefs = getSharedPreferences("Login_data", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("tag", selectedTag);
            editor.apply();

            highlightAmount(selectedTag);
        }

    }

    /**
     * Walks every child of the tags panel. Each child must contain a tvLeon TextView and a
     * RelativeLayout tag_board, or the cast fails. The tile whose label matches the value,
     * ignoring case, is pushed down by a _16sdp top margin and keeps its background. Every other
     * tile gets tag_border and no margin. For example, "1000" lowers only the 1000 tile.
     */
    public final void highlightAmount(String selectedAmount) {
        ViewGroup layout = findViewById(R.id.tagsPanel);

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);

            TextView tvLeon = child.findViewById(R.id.tvLeon);
            RelativeLayout boardView = child.findViewById(R.id.tag_board);
            if (tvLeon.getText().toString().equalsIgnoreCase(selectedAmount)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) boardView.getLayoutParams();
                params.setMargins(0, (int) getResources().getDimension(R.dimen._16sdp), 0, 0);

            } else {
                boardView.setBackgroundResource(R.drawable.tag_border);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) boardView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);

            }
        }
    }

    /**
     * Works like highlightAmount over the colour row, but in colour tiles tag_board is a
     * LinearLayout. A call with "11" lowers only the violet tile.
     */
    public final void highlightColor(String selectedColor) {
        ViewGroup layout = findViewById(R.id.colorsdatas);

        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);

            TextView colorRtn = child.findViewById(R.id.tvLeon);
            LinearLayout boardView = child.findViewById(R.id.tag_board);
            if (colorRtn.getText().toString().equalsIgnoreCase(selectedColor)) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) boardView.getLayoutParams();
                params.setMargins(0, (int) getResources().getDimension(R.dimen._16sdp), 0, 0);

            } else {
                boardView.setBackgroundResource(R.drawable.tag_border);

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) boardView.getLayoutParams();
                params.setMargins(0, 0, 0, 0);

            }
        }
    }

    /**
     * Each populate method empties its container first, so calling it again each round never
     * duplicates tiles. Colours use the codes 10 to 12.
     */
    public final void populateColorRow() {
        colorContainer.removeAllViews();
        addColor("10", R.drawable.join_green);
        addColor("11", R.drawable.join_voilet);
        addColor("12", R.drawable.join_red);
    }

    /**
     * Numbers 0 to 4 go in the first row, and 5 to 9 follow in the second.
     */
    public final void populateLowNumbers() {
        normalContainer.removeAllViews();
        addNormal("0", R.drawable.normal_2, normalContainer);
        addNormal("1", R.drawable.normal_6, normalContainer);
        addNormal("2", R.drawable.normal_1, normalContainer);
        addNormal("3", R.drawable.normal_3, normalContainer);
        addNormal("4", R.drawable.normal_7, normalContainer);
    }

    public final void populateHighNumbers() {
        vipContainer.removeAllViews();
        addNormal("5", R.drawable.vip_2, vipContainer);
        addNormal("6", R.drawable.vip_3, vipContainer);
        addNormal("7", R.drawable.vip_6, vipContainer);
        addNormal("8", R.drawable.vip_1, vipContainer);
        addNormal("9", R.drawable.vip_4, vipContainer);
    }

    /**
     * Recursively sets the enabled flag on the view and on every descendant. This is how the whole
     * bet panel is opened or closed in one call.
     */
    public static void setViewTreeEnabled(View root, boolean enabled) {
        root.setEnabled(enabled);

        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setViewTreeEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Appends one row to the game-history list. msg and betAmount must be integer strings, or
     * parseInt throws before the row is added.
     */
    public static void addBetHistory(ColorPrediction_Vertical_Socket activity, String msg, String roundId, String betAmount, String betStatus) {
        activity.random.nextInt(9990);
        View rowView = LayoutInflater.from(activity.context).inflate(R.layout.game_bet_history_item, null);

        TextView periodTextView = rowView.findViewById(R.id.tv_history_period);

        TextView betAmountTextView = rowView.findViewById(R.id.tv_history_amount);
        TextView numberTextView = rowView.findViewById(R.id.tv_history_number);
        TextView resultTextView = rowView.findViewById(R.id.tv_history_result);
        TextView statusTextView = rowView.findViewById(R.id.tv_history_status);
        ImageView colorImageView = rowView.findViewById(R.id.iv_history_color);

        int msgInt = Integer.parseInt(msg);
        // The amount shown is betAmount × 465 + 40 with the sign removed. For example, "2" gives 2
        // × 465 + 40 = 970.
        int payout = Math.abs(-(Integer.parseInt(betAmount) * 465 + 40));
        // The period is shown as "10" followed by the round id, so round "345" displays as
        // "10345".
        periodTextView.setText("10" + roundId);

        betAmountTextView.setText("" + String.valueOf(payout));
        numberTextView.setText("" + String.valueOf(msgInt));

        StringBuilder builder = new StringBuilder("");
        String colorName = "\uD83D\uDD34";
        // Numbers 0 to 9 get one of the symbol strings and codes 10 to 12 get the Join labels. Any
        // other value is shown as the number itself.
        switch (msgInt) {
            case 0:
                colorName = "\uD83D\uDD34 \uD83D\uDFE3";
                break;
            case 1:
            case 3:
            case 7:
            case 9:
                colorName = "\uD83D\uDFE2"; // GREEN
                break;
            case 2:
            case 4:
            case 6:
            case 8:
                break;
            case 5:
                colorName = "\uD83D\uDFE3 \uD83D\uDFE2"; // VIOLET
                break;
            case 10:
                colorName = "Join Green";
                break;
            case 11:
                colorName = "Join Violet";
                break;
            case 12:
                colorName = "Join Red";
                break;
            default:
                colorName = "" + (msgInt);
                break;
        }
        resultTextView.setText(builder.append(colorName).toString());

        Resources resources = activity.getResources();
        int colorRes = R.drawable.small_bg;
        // Results 0 to 4 keep small_bg and results 5 to 9 use big_bg.
        switch (msgInt) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                colorRes = R.drawable.big_bg;
                break;
            default:
                colorRes = 0;
                break;
        }
        statusTextView.setBackground(resources.getDrawable(colorRes));

        // A bet status of "0" turns the row into a pending entry. The period becomes "100" plus
        // the round id, and every other field becomes a dash or "Pending".
        if (betStatus.equals("0")) {
            periodTextView.setText("100" + roundId);
            betAmountTextView.setText("-");
            numberTextView.setText("-");
            resultTextView.setText("Pending");
            statusTextView.setText("-");
        }

        activity.historyListView.addView(rowView);
    }

    /**
     * Appends one row to my-bet history (R.id.listview). select must be an integer string, or
     * parseInt throws before the row is built.
     */
    public static void addMyBetHistory(ColorPrediction_Vertical_Socket activity, String select, String period, String result, String amount) {
        Log.e("myhistorybets", "historybet");
        Context context = activity.context;
        View rowView = LayoutInflater.from(context).inflate(R.layout.myhistory_layout, null);

        TextView periodTextView = rowView.findViewById(R.id.history_period);

        TextView betAmountTextView = rowView.findViewById(R.id.history_amount);
        TextView numberTextView = rowView.findViewById(R.id.history_select);
        TextView resultTextView = rowView.findViewById(R.id.history_result);

        int betSelect = Integer.parseInt(select);
        periodTextView.setText("10" + period);

        betAmountTextView.setText("" + amount);
        // Codes 10, 11, 12, 15 and 16 are shown as G, V, R, D and U. Any other select is shown as
        // it is.
        if (select.equals("10")) {
            numberTextView.setText("G");
        } else if (select.equals("11")) {
            numberTextView.setText("V");
        } else if (select.equals("12")) {
            numberTextView.setText("R");
        } else if (select.equals("15")) {
            numberTextView.setText("D");
        } else if (select.equals("16")) {
            numberTextView.setText("U");
        } else {
            numberTextView.setText(select);
        }

        // A result of exactly "0.00" counts as a loss and shows the stake in red. For example,
        // amount "50" shows "-50.00". Any other result is shown in green with a plus sign, so
        // "95.00" shows "+95.00".
        if (result.equals("0.00")) {
            resultTextView.setText("-" + amount + ".00");
            resultTextView.setTextColor(context.getResources().getColor(R.color.red3));
        } else {
            resultTextView.setText("+" + result);
            resultTextView.setTextColor(context.getResources().getColor(R.color.colorGreen));

        }

        activity.historyList.addView(rowView);
    }
}
