/*
 * Handles home-screen API replies, with the requestType fixed at construction deciding how the raw
 * response string is read. Type 1 parses the user profile reply: it fills Homepage fields and
 * session values, may show a one-time notice image, rebuilds the banner pager, stores game
 * visibility flags, compares the installed app version with the server's required one, and then
 * calls onUserDataLoaded. Type 0 only reloads the homepage, and type 2 ignores the reply. Any
 * other type checks whether the user is already seated and, if so, opens the rummy screen. JSON
 * errors are caught and printed, so a malformed reply leaves fields set before the error in place.
 */
package com.calvirix.app.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.account.LoginScreen;
import com.calvirix.app.model.BannerModel;
import app.dialogs.NotificationDialog;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import images.ImageUrlHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HomepageCallback implements Callback {
    /**
     * Chosen by the caller, and selects the branch in Responce.
     */
    public final int requestType;
    public final Homepage homepage;

    public HomepageCallback(Homepage homepage, int requestType) {
        this.requestType = requestType;
        this.homepage = homepage;
    }

    /**
     * str is the response body, and str2 and the Bundle are not read. Both parsing branches do
     * nothing when the body is null.
     */
    @Override
    public final void Responce(String str, String str2, Bundle bundle) {
        switch (requestType) {
            case 0:
                // Type 0 ignores the response and only asks the homepage to reload.
                this.homepage.reloadData();
                break;
            case 1:
                if (str != null) {
                    Homepage homepage2 = this.homepage;
                    try {
                        JSONObject jSONObject = new JSONObject(str);
                        // code is read as a string. "200" updates the profile, "411" logs the user
                        // out with the other-device message, and anything else shows the server
                        // message if there is one.
                        String code = jSONObject.getString("code");
                        if (code.equalsIgnoreCase("200")) {
                            // Only the first user_data entry is used. An empty or missing array
                            // throws JSONException, which skips the rest of the update.
                            JSONObject jSONObject2 = jSONObject.getJSONArray("user_data").getJSONObject(0);
                            // id is required through getString, while most other fields use
                            // optString and become an empty string when absent.
                            homepage2.userId = jSONObject2.getString("id");
                            homepage2.userName = jSONObject2.optString("name");
                            jSONObject2.optString("mobile");
                            homepage2.profilePic = jSONObject2.optString("profile_pic");
                            // The picture path is also kept in a static field, which the settings
                            // dialog reads to load the avatar.
                            Homepage.profilePicUrl = jSONObject2.optString("profile_pic");
                            jSONObject2.optString("referral_code");
                            // The Log call also assigns wallet, the raw string that is later
                            // formatted into walletText.
                            Log.d("wallet_home", homepage2.wallet = jSONObject2.optString("wallet"));
                            jSONObject2.optString("winning_wallet");
                            String string = jSONObject2.getString("spin_remaining");
                            Log.d("extra_spinner_", string);
                            // spin_remaining is required and is copied into the session store.
                            SessionManager.putString("spin_remaining", string);
                            jSONObject2.optString("game_played");
                            jSONObject2.optString("bank_detail");
                            jSONObject2.optString("upi");
                            jSONObject2.optString("adhar_card");
                            homepage2.notificationImage = jSONObject.optString("notification_image");
                            Log.d("notification_image", "notification_image" + homepage2.notificationImage);
                            SharedPreferences sharedPreferences = homepage2.getSharedPreferences("Login_data", 0);
                            String string2 = sharedPreferences.getString("last_seen_notice", "");
                            String str5 = homepage2.notificationImage;
                            // The notice shows only when the image is non-empty, differs from
                            // last_seen_notice, and showNotice is still true. It is then stored in
                            // SharedPreferences, so each image shows once even after a restart.
                            if (!(str5 == null || str5.isEmpty() || homepage2.notificationImage.equals(string2) || !homepage2.showNotice)) {
                                NotificationDialog.create(homepage2.activity, homepage2.notificationImage).show();
                                homepage2.showNotice = false;
                                sharedPreferences.edit().putString("last_seen_notice", homepage2.notificationImage).apply();
                            }
                            // The banner list is rebuilt from app_banner on every successful
                            // reply, and each entry needs both id and banner.
                            homepage2.bannerList = new ArrayList<>();
                            JSONArray jSONArray = jSONObject.getJSONArray("app_banner");
                            Log.d("jsonArray", "jsonArray_" + jSONArray);
                            for (int i = 0; i < jSONArray.length(); i++) {
                                JSONObject jSONObject3 = jSONArray.getJSONObject(i);
                                BannerModel bannerModel = new BannerModel();
                                bannerModel.setId(jSONObject3.getString("id"));
                                bannerModel.setImg(jSONObject3.getString("banner"));
                                homepage2.bannerList.add(bannerModel);
                            }
                            // The adapter reads the new bannerList, so the list must be filled
                            // before this line. Auto-scroll then runs with an interval of 3000 and
                            // a scroll duration factor of 5.
                            homepage2.bannerPager.setAdapter(new HomepagePagerAdapter(homepage2));
                            ((CirclePageIndicator) homepage2.findViewById(R.id.indicator_banner)).setViewPager(homepage2.bannerPager);
                            homepage2.bannerPager.startAutoScroll();
                            homepage2.bannerPager.setInterval(3000);
                            homepage2.bannerPager.setScrollDurationFactor(5.0d);
                            if (AppUtils.isNotEmpty(homepage2.wallet)) {
                                // The wallet string is parsed as a double and shown with US
                                // grouping. For example, "12345.5" becomes "12,345.5".
                                double parseFloat = Double.parseDouble(homepage2.wallet);
                                Log.d("float_home", "" + parseFloat);
                                homepage2.walletText.setText("" + NumberFormat.getNumberInstance(Locale.US).format(parseFloat));
                            }
                            ((TextView) homepage2.findViewById(R.id.txtuserId)).setText("ID:" + homepage2.userId);
                            homepage2.nameText.setText(homepage2.userName);
                            Picasso.get().load(ImageUrlHelper.getFullUrl(homepage2.profilePic)).into(homepage2.profileImage);
                            // setting arrives as a JSON string inside the reply and is parsed
                            // again as its own object. A missing setting gives "", which throws
                            // JSONException.
                            JSONObject jSONObject4 = new JSONObject(jSONObject.optString("setting"));
                            jSONObject.getJSONArray("avatar");
                            jSONObject4.optString("game_for_private");
                            homepage2.appVersion = jSONObject4.optString("app_version");
                            String optString = jSONObject4.optString("referral_amount");
                            String optString2 = jSONObject4.optString("referral_link");
                            jSONObject4.optString("joining_amount");
                            String optString3 = jSONObject4.optString("whats_no");
                            String optString4 = jSONObject4.optString("ban_states");
                            String optString5 = jSONObject4.optString("extra_spinner");
                            // admin_commission defaults to 2 when absent.
                            int optInt = jSONObject4.optInt("admin_commission", 2);
                            // The game list shows each game whose flag the server's setting turns on.
                            for (String flag : new String[]{"isTeenpattiVisible", "isPointRummyVisible", "isPrivateRummyVisible", "isPoolRummyVisible", "isDealRummyVisible", "isAndharBaharVisible", "isEvviTixVisible", "isSevenUpVisible", "isHomeJackpotVisible", "isAnimalRouletteVisible", "isCarRouletteVisible", "isColorPredictionVisible", "isHeadtailVisible", "isRedBlackVisible", "isBacarateVisible", "isRouletteVisible", "isJhandi_MundaVisible", "isPokerVisible", "isLudoOnlineVisible"}) {
                                // optBoolean gives false for a missing flag, so a game not named
                                // in setting is stored as hidden.
                                SessionManager.getInstance().putBoolean(flag, jSONObject4.optBoolean(flag));
                            }
                            // ban_states is comma-separated. An empty value yields a list holding
                            // one empty string.
                            homepage2.banStates = Arrays.asList(optString4.split(","));
                            String versionName;
                            try {
                                // The installed version name comes from the package manager and is
                                // null if the lookup fails.
                                versionName = homepage2.activity.getPackageManager().getPackageInfo(homepage2.activity.getPackageName(), 0).versionName;
                            } catch (PackageManager.NameNotFoundException e) {
                                e.printStackTrace();
                                versionName = null;
                            }
                            String str6 = homepage2.appVersion;
                            String[] split = versionName.split("\\.");
                            String[] split2 = str6.split("\\.");
                            // The shorter version is padded with zeros. Installed 1.2 against
                            // required 1.2.1 compares 1=1, 2=2, then 0<1, so the update dialog
                            // shows. For 1.3 against 1.2.9 the loop stops at 3>2 with no dialog.
                            int max = Math.max(split.length, split2.length);
                            // Compare the installed and the required version part by part; a missing
                            // or non-numeric version asks for no update.
                            try {
                                for (int i2 = 0; i2 < max; i2++) {
                                    int parseInt = i2 < split.length ? Integer.parseInt(split[i2]) : 0;
                                    int parseInt2 = i2 < split2.length ? Integer.parseInt(split2[i2]) : 0;
                                    if (parseInt < parseInt2) {
                                        homepage2.showUpdateDialog();
                                        break;
                                    }
                                    if (parseInt > parseInt2) {
                                        break;
                                    }
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // Runs once all the fields above are filled. The ID-card icon then
                            // follows the currency symbol: rupee and dollar have their own
                            // drawables, and any other symbol gets the default.
                            homepage2.onUserDataLoaded();
                            ((ImageView) homepage2.findViewById(R.id.img_adhar_card)).setImageDrawable(currency.CurrencySymbol.symbol.equalsIgnoreCase("₹") ? AppUtils.getDrawable(homepage2.activity, R.drawable.aadhar_card_rupee) : currency.CurrencySymbol.symbol.equalsIgnoreCase("$") ? AppUtils.getDrawable(homepage2.activity, R.drawable.aadhar_card_doller) : AppUtils.getDrawable(homepage2.activity, R.drawable.adhar_card));
                            // The category label comes from the session store, not from this
                            // reply.
                            TextView tvUserCategory = homepage2.tvUserCategory;
                            tvUserCategory.setText(SessionManager.getInstance().getString("user_category"));
                        } else if (code.equals("411")) {
                            // Opens the login screen, finishes every activity with this task's
                            // affinity, blanks the saved login fields in Login_data, and then
                            // shows the toast.
                            homepage2.startActivity(new Intent(homepage2.activity, LoginScreen.class));
                            homepage2.finishAffinity();
                            SharedPreferences sharedPreferences2 = homepage2.getSharedPreferences("Login_data", 0);
                            SharedPreferences.Editor edit = sharedPreferences2.edit();
                            edit.putString("name", "");
                            edit.putString("referal_code", "");
                            edit.putString("img_name", "");
                            edit.putString("game_for_private", "");
                            edit.putString("app_version", "");
                            edit.apply();
                            AppUtils.showToast(homepage2.activity, "You are Logged in from another device.");
                        } else if (jSONObject.has("message")) {
                            AppUtils.showToast(homepage2.activity, jSONObject.getString("message"));
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // Reached whether parsing succeeded or failed, because the JSONException is
                    // caught above.
                    homepage2.findViewById(R.id.ap_progBar).clearAnimation();
                }
                break;
            case 2:
                break;
            default:
                if (str != null) {
                    try {
                        JSONObject jSONObject5 = new JSONObject(str);
                        // A missing code defaults to 404 and a missing message to a generic text.
                        int optInt2 = jSONObject5.optInt("code", 404);
                        String optString6 = jSONObject5.optString("message", "Something went wrong");
                        // Code 205 or the exact message "You are Already On Table" means the user
                        // is seated. Any other reply calls onNotOnTable and stops.
                        if (optInt2 != 205) {
                            if (!optString6.equals("You are Already On Table")) {
                                this.homepage.onNotOnTable();
                                break;
                            }
                        }
                        String optString7 = jSONObject5.optString("no_of_players", "");
                        Intent intent = new Intent(this.homepage.activity, RummyPointSocket.class);
                        // A no_of_players of "2" opens the two-player table. Any other value,
                        // including a missing one, opens the six-player table, always as a public
                        // table.
                        if (optString7.equals("2")) {
                            intent.putExtra("player2", "player2");
                        } else {
                            intent.putExtra("player6", "player6");
                        }
                        intent.putExtra("private_table", "0");
                        this.homepage.startActivity(intent);
                        return;
                    } catch (JSONException unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
