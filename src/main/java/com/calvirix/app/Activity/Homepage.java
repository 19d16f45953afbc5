package com.calvirix.app.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;


import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.statement.BaseActivity;
import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

/**
 * The home screen after sign-in: wallet, name and ID from the profile, banners, the game tiles and the
 * menu buttons (SettingsNavigator) that open the other screens.
 */
public class Homepage extends BaseActivity {
    public static String profilePicUrl;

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
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        userId = login.getString("user_id", "");
        nameText.setText(login.getString("name", ""));
        ((TextView) findViewById(R.id.txtuserId)).setText("ID:" + userId);
        refreshProfile();
    }

    /** Asks the server for the profile; HomepageCallback type 1 shows it. */
    public void refreshProfile() {
        findViewById(R.id.ap_progBar).startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        HashMap<String, String> params = new HashMap<>();
        params.put("id", login.getString("user_id", ""));
        params.put("user_id", login.getString("user_id", ""));
        params.put("token", login.getString("token", ""));
    }

    public void reloadData() {
        refreshProfile();
    }

    public void showUpdateDialog() {
        new AlertDialog.Builder(this).setTitle("Update available")
                .setMessage("A new version " + appVersion + " is available. Please update the app.")
                .setPositiveButton("Update", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.server_url)))))
                .setNegativeButton("Later", null).show();
    }

    /** With the profile shown, asks whether the user still sits at a rummy table (HomepageCallback's last type). */
    public void onUserDataLoaded() {
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        login.edit().putString("wallet", wallet).putString("name", userName).apply();
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("token", login.getString("token", ""));
    }

    public void onNotOnTable() {
        findViewById(R.id.ap_progBar).setVisibility(View.GONE);
    }

    public void openProfile() {
    }

    /** The rummy table dialog for 2 or 5 other players; its Play button opens that game. */
    public void openTables(int players) {
        playerCount = players;
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_rummy_tables);
        ((TextView) dialog.findViewById(R.id.txt_players)).setText(players == 2 ? "2 Players" : "6 Players");
        dialog.show();
    }

    public void openUserRanking() {
    }

    public void openGame(String tag) {
    }
}
