/*
 * Runs the home screen. onCreate binds the views, fills name and ID from the Login_data
 * preferences, and wires eleven menu buttons to SettingsNavigator by index. It fills a
 * three-column game grid from TILES, with a search filter, and ends by calling refreshProfile. The
 * profile chain runs refreshProfile (HomepageCallback type 1), then onUserDataLoaded, which saves
 * wallet and name and asks check_table (type 3). onNotOnTable hides the progress bar. A tile click
 * goes to openGame, which maps the tag to its screen by its index in TILES.
 */
package com.calvirix.app.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Details.GameDetails_A;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._AnimalRoulate.AnimalRoulette_Socket;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction1_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction3_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;
import com.calvirix.app._EvviTix.EvviTixSocket;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;
import com.calvirix.app._SevenUpGames.SevenUp_Socket;
import com.calvirix.app.compose.*;
import com.calvirix.app.model.HomescreenModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import app.account.TableActivity;
import app.adapter.HomescreenAdapter;
import app.dialogs.DialogScreen;
import app.statement.BaseActivity;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * The home screen after sign-in: wallet, name and ID from the profile, banners, the game tiles and the
 * menu buttons (SettingsNavigator) that open the other screens.
 */
public class Homepage extends BaseActivity {
    /**
     * Static, so it is shared by every Homepage instance and outlives the activity.
     */
    public static String profilePicUrl;
    /** The game tiles' tags, in the order shown; openGame opens each. */
    static final String[] TILES = {"teenpatti", "rummy2", "rummy5", "rummy_private_table", "andar_bahar", "dragon_tiger",
            "seven_up", "jackpot", "animal_roulette", "car_roulette", "color_prediction", "color_prediction1", "color_prediction3",
            "color_vertical", "baccarat", "head_tail", "red_black", "roulette", "blackjack", "card_finding", "casino_dice",
            "dice_rolling", "keno", "mines", "number_guess", "number_slot", "pai_gow", "pool_number", "rock_paper_scissors",
            "spin_wheel", "crazy_times", "dream_catcher", "player_hub", "buy_chips", "spin_discount", "daily_reward"};
    /**
     * Must stay parallel to TILES: openGame uses one index for both, and each holds 36 entries
     * now. For example, andar_bahar is at index 4, so it opens ValriRex_Socket. Adding a tile
     * means adding its screen at the same position.
     */
    static final Class[] SCREENS = {TableActivity.class, TableActivity.class, TableActivity.class, TableActivity.class,
            ValriRex_Socket.class, EvviTixSocket.class, SevenUp_Socket.class, LuckJackPot_A_Socket.class,
            AnimalRoulette_Socket.class, CarRoullete_Socket.class, ColorPrediction_Socket.class, ColorPrediction1_Socket.class,
            ColorPrediction3_Socket.class, ColorPrediction_Vertical_Socket.class, BaccaratComposeActivity.class,
            HeadTailComposeActivity.class, RedBlackComposeActivity.class, RouletteComposeActivity.class,
            BlackJackComposeActivity.class, CardFindingComposeActivity.class, CasinoDiceComposeActivity.class,
            DiceRollingComposeActivity.class, KenoComposeActivity.class, MinesComposeActivity.class,
            NumberGuessComposeActivity.class, NumberSlotComposeActivity.class, PaiGowComposeActivity.class,
            PoolNumberComposeActivity.class, RockPaperScissorsComposeActivity.class, SpinWheelComposeActivity.class,
            CrazyTimesComposeActivity.class, DreamCatcherComposeActivity.class, PlayerHubComposeActivity.class,
            BuyChipsList.class, Spinner_Wheels.class, Spinner_Wheels_Reward.class};

    /**
     * Set to this in onCreate.
     */
    public Homepage activity;
    public String userId;
    public String userName;
    public String profilePic;
    public String wallet;
    public String notificationImage;
    public String appVersion;
    public boolean showNotice = true;
    public ArrayList bannerList = new ArrayList();
    public AutoScrollViewPager bannerPager;
    public List<String> banStates = new ArrayList<>();
    /**
     * Holds the players argument of the last openTables call.
     */
    public int playerCount;
    public TextView walletText;
    public TextView nameText;
    public TextView tvUserCategory;
    public ImageView profileImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_homepage);
        walletText = findViewById(R.id.txtwallet);
        nameText = findViewById(R.id.txtusername);
        tvUserCategory = findViewById(R.id.tv_user_category);
        profileImage = findViewById(R.id.img_profile);
        bannerPager = findViewById(R.id.banner_pager);
        // Mode 0 is private mode. Missing keys read as "", so without stored login data the ID
        // line shows just "ID:".
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        userId = login.getString("user_id", "");
        nameText.setText(login.getString("name", ""));
        ((TextView) findViewById(R.id.txtuserId)).setText("ID:" + userId);
        // Order matters: SettingsNavigator gets each button's index in this array, so swapping two
        // entries swaps their actions.
        int[] menuIds = {R.id.img_profile, R.id.btn_private_table, R.id.btn_rummy2, R.id.btn_rummy6, R.id.btn_bank,
                R.id.btn_settings, R.id.btn_contact, R.id.btn_options, R.id.btn_more, R.id.btn_website, R.id.btn_notification};
        for (int i = 0; i < menuIds.length; i++) {
            findViewById(menuIds[i]).setOnClickListener(new SettingsNavigator(this, i));
        }
        findViewById(R.id.btn_ranking).setOnClickListener(new SpinClickListener(null, this, 1));
        findViewById(R.id.btn_support).setOnClickListener(view -> startActivity(new Intent(this, SupportActivity.class)));
        RecyclerView games = findViewById(R.id.rec_games);
        games.setLayoutManager(new GridLayoutManager(this, 3));
        HomescreenAdapter adapter = new HomescreenAdapter(this);
        adapter.items = new ArrayList<>();
        // Each tile gets id i+1 (1 to 36) and the drawable named "tile_" plus its tag, so
        // teenpatti uses tile_teenpatti with id 1. getIdentifier gives 0 when no drawable has that
        // name.
        for (int i = 0; i < TILES.length; i++) {
            adapter.items.add(new HomescreenModel(i + 1, getResources().getIdentifier("tile_" + TILES[i], "drawable", getPackageName()), TILES[i]));
        }
        // openGame looks the game up by tag, not by position, so it doesn't depend on what the
        // search filter is showing.
        adapter.itemClickListener = (view, position, tag) -> openGame((String) tag);
        games.setAdapter(adapter);
        ((EditText) findViewById(R.id.search_games)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Filtering runs on each text change; Android's Filter does the work off the main
                // thread and publishes results afterwards.
                adapter.getFilter().filter(text);
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
        // Runs last, once the views it uses are bound.
        refreshProfile();
    }

    /** Asks the server for the profile; HomepageCallback type 1 shows it. */
    public void refreshProfile() {
        // The bar fades in here, and onNotOnTable hides it at the end of the chain.
        findViewById(R.id.ap_progBar).startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        HashMap<String, String> params = new HashMap<>();
        // The same stored user ID is sent as both id and user_id.
        params.put("id", login.getString("user_id", ""));
        params.put("user_id", login.getString("user_id", ""));
        params.put("token", login.getString("token", ""));
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/User/profile", params, new HomepageCallback(this, 1));
    }

    public void reloadData() {
        refreshProfile();
    }

    public void showUpdateDialog() {
        // If appVersion was never set, Java string joining shows the word null in the message. The
        // Update button opens the server URL as a view intent.
        new AlertDialog.Builder(this).setTitle("Update available")
                .setMessage("A new version " + appVersion + " is available. Please update the app.")
                .setPositiveButton("Update", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_url)))))
                .setNegativeButton("Later", null).show();
    }

    /** With the profile shown, asks whether the user still sits at a rummy table (HomepageCallback's last type). */
    public void onUserDataLoaded() {
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        // apply() writes in the background. A null wallet or name acts as removing that key, per
        // SharedPreferences.
        login.edit().putString("wallet", wallet).putString("name", userName).apply();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", login.getString("token", ""));
        // Type 3 of HomepageCallback takes the check_table reply, the last step in the profile
        // chain.
        ApiRequest.Call_Api(this, getString(R.string.server_url) + "api/Rummy/check_table", params, new HomepageCallback(this, 3));
    }

    public void onNotOnTable() {
        // Ends the loading shown since refreshProfile.
        findViewById(R.id.ap_progBar).setVisibility(View.GONE);
    }

    public void openProfile() {
        startActivity(new Intent(this, GameDetails_A.class));
    }

    /** The rummy table dialog for 2 or 5 other players; its Play button opens that game. */
    public void openTables(int players) {
        playerCount = players;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rummy_tables);
        ((TextView) dialog.findViewById(R.id.txt_players)).setText(players == 2 ? "2 Players" : "6 Players");
        // Both buttons share this dialog: mode 0 is Play and mode 1 is close.
        dialog.findViewById(R.id.btn_play).setOnClickListener(new TableDialogClickListener(this, dialog, 0));
        dialog.findViewById(R.id.btn_close_dialog).setOnClickListener(new TableDialogClickListener(this, dialog, 1));
        dialog.show();
    }

    public void openUserRanking() {
        DialogScreen ranking = new DialogScreen(this, 0);
        // The ranking content is set up before the dialog is shown.
        ranking.showRankingDialog();
        ranking.show();
    }

    /** Opens the screen of a game tile's tag: the table games on their table list, the colour rooms on room 1. */
    public void openGame(String tag) {
        int index = Arrays.asList(TILES).indexOf(tag);
        // Tags are matched with equals, and an unknown tag gives -1, so nothing opens.
        if (index < 0) {
            return;
        }
        Intent intent = new Intent(this, SCREENS[index]);
        // Only the four table games get gameType, which tells the shared TableActivity which game
        // to show.
        if (SCREENS[index] == TableActivity.class) {
            intent.putExtra("gameType", tag);
        }
        // Every game gets the same room 1 and the coin limits 10 and 5000, all passed as strings.
        intent.putExtra("room_id", "1").putExtra("min_coin", "10").putExtra("max_coin", "5000");
        startActivity(intent);
    }
}
