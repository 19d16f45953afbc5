package com.calvirix.app.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.List;

import app.statement.BaseActivity;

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
        SharedPreferences login = getSharedPreferences("Login_data", 0);
        userId = login.getString("user_id", "");
        nameText.setText(login.getString("name", ""));
        ((TextView) findViewById(R.id.txtuserId)).setText("ID:" + userId);
    }
}
