/*
 * Collects many unrelated behaviours in one class, chosen by the integer kind fixed at
 * construction, with the two untyped slots target and context holding whatever state that kind
 * needs. Each method casts target and context to the types its kind expects, so calling a method
 * on an instance built for another kind fails with a ClassCastException. Several kinds parse JSON
 * server replies in Responce, writing profile, settings and bet totals into SessionManager,
 * SharedPreferences, game screens and dialogs. The other methods cover a circular grouped pool
 * list, a lock-guarded token map keyed by generational work id, Room preference reads and writes,
 * a cached key digest, a transport backend lookup, a trigger retry with a doubling delay, and task
 * continuations.
 */
package app.callback;

import app.tasks.EventLogger;
import app.tasks.FeatureFlags;
import app.tasks.LogValue;
import app.tasks.ScheduledTask;
import app.tasks.ServiceHost;
import app.tasks.Trigger;
import app.tasks.TriggerService;

import androidx.room.util.DBUtil;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.model.Preference;
import androidx.work.impl.model.WorkGenerationalId;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.impl.WorkDatabase;

import app.adapter.MultiTypeAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.dialogs.DialogScreen;
import app.digest.DigestHolder;
import androidx.core.util.Pools;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.LruCache;
import com.bumptech.glide.util.pool.FactoryPools;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.common.api.internal.RemoteCall;
import app.io.RefreshListener;
import app.menu.ReferralAdapter;
import app.messaging.RpcContinuations;
import app.messaging.RpcExecutors;
import app.pool.LinkedEntry;
import app.pool.Poolable;
import app.range.RangeBound;
import app.tip.ItemFactory;
import app.util.HexChars;
import fido.IntentCallback;
import redeem.RedeemDialogClickListener;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.gms.internal.fido.zzp;
import com.google.android.gms.internal.fido.zzs;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.calvirix.app.Details.Menu.ReferralLevelDialog;
import com.calvirix.app.Details.Menu.ReferralSummary;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app._CarRoullete.CarRouletteBet;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;
import com.calvirix.app._ColorPrediction.BetTagClickListener2;
import com.calvirix.app._ColorPrediction.GameTileClickListener;
import com.calvirix.app.account.LoginScreen;
import com.calvirix.app.model.ChipsBuyModel;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements several unrelated callback interfaces so that one object can be handed to different
 * APIs; which interface methods are meaningful depends on kind and on what the constructor stored
 * in target and context.
 */
public final class ResponseHandler implements RefreshListener, Continuation,
        RemoteCall, Callback, Downsampler.DecodeCallbacks {
    // Selects which of the combined behaviours this instance performs.
    public final int kind;
    /**
     * Primary per-kind object, for example the lock for the token map, the head sentinel of the
     * grouped list, the LRU digest cache, the Callback or TextView a reply is delivered to, or the
     * database being queried.
     */
    public Object target;
    /**
     * Secondary per-kind object, such as the token map, the key-to-entry map, the hasher pool, the
     * screen a reply updates, or the lazily built backend map.
     */
    public Object context;

    /**
     * Builds the per-kind state for kinds that own their containers; any kind not listed gets a
     * plain lock object and a LinkedHashMap, which is the layout hasKey, getOrCreate, removeById
     * and removeByWorkSpecId expect because they synchronize on target and use context as the map.
     */
    public ResponseHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                target = new HashMap();
                context = new HashMap();
                break;
            case 7:
                // The entry built with a null key is the sentinel head of the circular list;
                // toString and evictOldest stop when their walk returns to it, and addToList and
                // pollLast splice entries next to it.
                target = new LinkedEntry(null);
                context = new HashMap();
                break;
            case 8: {
                // Digest strings are cached for up to 1000 keys, and the thread-safe pool keeps up
                // to 10 hashers, asking the ItemFactory for a new one when the pool is empty,
                // which computeDigest relies on.
                target = new LruCache(1000L);
                ItemFactory listener = new ItemFactory(this, 28);
                context = FactoryPools.threadSafe(10, listener);
                break;
            }
            case 10:
                target = new AtomicReference();
                context = new ArrayMap();
                break;
            // Kind 11 leaves both slots null, so whatever uses such an instance must assign target
            // and context itself before calling a method that casts them.
            case 11:
                break;
            case 13:
                context = new HashMap();
                break;
            default:
                target = new Object();
                context = new LinkedHashMap();
                break;
        }
    }

    /**
     * Stores the three values as given, so the caller decides which objects fill target and
     * context for the chosen kind.
     */
    public ResponseHandler(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    /**
     * Same as the other three-argument constructor but with context first and kind last; mixing up
     * the two orders silently swaps target and context.
     */
    public ResponseHandler(Object context, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    /**
     * Kind 15 accumulates "key=value" strings in the target list through addParam, and toString
     * prints them after the simple class name of context; a null context is rejected by
     * checkNotNull with a NullPointerException.
     */
    public ResponseHandler(Object context) {
        this.kind = 15;
        com.bumptech.glide.util.Preconditions.checkNotNull(context);
        this.context = context;
        this.target = new ArrayList();
    }

    /**
     * Kind 0 pairs the work database in target with an insertion adapter in context, which
     * runInTransaction uses to insert a Preference row.
     */
    public ResponseHandler(WorkDatabase target) {
        this.kind = 0;
        this.target = target;
        this.context = new WorkTableInsertionAdapter(this, target, 1);
    }

    /**
     * Kind 1 holds only the TextView; requireNonNull throws at once on null instead of failing
     * later on first use.
     */
    public ResponseHandler(TextView target) {
        this.kind = 1;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * Kind 12 starts with a null context, which findTransportBackend treats as the signal that the
     * backend map has not been built yet.
     */
    public ResponseHandler(Context target) {
        this.kind = 12;
        this.context = null;
        this.target = target;
    }

    /**
     * Copies two parallel lists into a colour array and an offset array of the size of the colour
     * list; the offset list must be at least as long, and a null element fails on unboxing, e.g.
     * colours [c1, c2] with offsets [0.0, 1.0] give target {c1, c2} and context {0.0F, 1.0F}.
     */
    public ResponseHandler(ArrayList colors, ArrayList offsets) {
        this.kind = 2;
        int size = colors.size();
        this.target = new int[size];
        this.context = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) target)[i] = (int) colors.get(i);
            ((float[]) context)[i] = (float) offsets.get(i);
        }
    }

    /**
     * Two colours placed at the start and end positions, 0.0 and 1.0.
     */
    public ResponseHandler(int firstColor, int secondColor) {
        this.kind = 2;
        this.target = new int[]{firstColor, secondColor};
        this.context = new float[]{0.0F, 1.0F};
    }

    /**
     * Three colours spread evenly, the middle one at position 0.5.
     */
    public ResponseHandler(int firstColor, int secondColor, int thirdColor) {
        this.kind = 2;
        this.target = new int[]{firstColor, secondColor, thirdColor};
        this.context = new float[]{0.0F, 0.5F, 1.0F};
    }

    /**
     * Kind 18 stores the two bounds, start in target and end in context; either one being null
     * throws a NullPointerException before anything is stored.
     */
    public ResponseHandler(RangeBound start, RangeBound end) {
        this.kind = 18;
        Objects.requireNonNull(start);
        Objects.requireNonNull(end);
        if (!(0.0F <= 0.0F)) {
            throw new IllegalArgumentException();
        }
        this.target = start;
        this.context = end;
    }

    /**
     * Handles the user profile reply for kind 19: the raw result, even null, goes to the target
     * Callback first, then a 200 reply is spread over SessionManager and the "Login_data"
     * preferences of the Activity held in context.
     */
    private void parseUserProfile(String result) {
        ((Callback) target).Responce(result, null, null);
        if (result != null) {
            Activity activity = (Activity) context;
            Log.d("UserProfileResp", "Profile response received");
        
            try {
                JSONObject response = new JSONObject(result);
                // getString throws a JSONException when "code" is missing; the catch below
                // swallows it, so nothing is stored.
                String responseCode = response.getString("code");
            
                if (responseCode.equalsIgnoreCase("200")) {
                    JSONArray user_data = response.getJSONArray("user_data");
                    // Only the first element of user_data is read; an empty array throws a
                    // JSONException, which the catch handles like any other parse failure.
                    JSONObject jsonObject = user_data.getJSONObject(0);
                
                    jsonObject.getString("id");
                    String name = jsonObject.optString("name");
                    String phone_no = jsonObject.optString("mobile");
                    String image_url = jsonObject.optString("profile_pic");
                    String referral_code = jsonObject.optString("referral_code");
                    String coins = jsonObject.optString("wallet");
                    String bonus_balance = jsonObject.optString("bonus_wallet");
                    String utilized_balance = jsonObject.optString("unutilized_wallet");
                    String winning_wallet = jsonObject.optString("winning_wallet");
                    // spin_remaining is read with getString, so a profile without it aborts the
                    // whole update, whereas the optString fields fall back to an empty string.
                    String spin_remaining = jsonObject.getString("spin_remaining");
                    String userRole = jsonObject.optString("user_category");
                
                    Log.d("extra_spinner_", spin_remaining);
                    SessionManager.getInstance();
                    // spin_remaining is stored before the settings object is parsed, so it
                    // survives even when a later step throws.
                    SessionManager.getInstance().putString("spin_remaining", spin_remaining);
                    jsonObject.optString("game_played");
                    String bankDetail = jsonObject.optString("bank_detail");
                    String upi = jsonObject.optString("upi");
                    String adhar_card = jsonObject.optString("adhar_card");
                    String setting = response.optString("setting");
                    // The settings arrive as a JSON string nested in the reply; when "setting" is
                    // missing optString gives "", new JSONObject("") throws, and every write after
                    // this point is skipped.
                    JSONObject jSetting = new JSONObject(setting);
                    JSONArray avator = response.getJSONArray("avatar");
                    String game_for_private = jSetting.optString("game_for_private");
                    String app_version = jSetting.optString("app_version");
                    String referral_amount = jSetting.optString("referral_amount");
                    String referral_link = jSetting.optString("referral_link");
                    String joining_amount = jSetting.optString("joining_amount");
                    String whats_no = jSetting.optString("whats_no");
                    String ban_states = jSetting.optString("ban_states");
                    String extra_spinner = jSetting.optString("extra_spinner");
                    String contact_us = jSetting.optString("contact_us");
                    // Falls back to 2 when admin_commission is absent or not numeric.
                    int admin_commission = jSetting.optInt("admin_commission",2);
                
                    // A role that AppUtils.isValid rejects is stored as an empty string instead,
                    // so readers of user_category never see that value.
                    if (!AppUtils.isValid(userRole)) {
                        userRole = "";
                    }
                    SessionManager.getInstance();
                    SessionManager.getInstance().putString("user_category", userRole);
                    // This putInt overload takes the int value first and the key second, the
                    // reverse of putString.
                    SessionManager.getInstance().putInt(admin_commission, "admin_commission");

                    // extra_spinner is read again here as an int, 0 when absent, and that number
                    // is what gets stored under "isExtra".
                    SessionManager.getInstance().putInt(jSetting.optInt("extra_spinner"), "isExtra");
                    ArrayList<String> new_states = new ArrayList<>();
                    String[] bans = ban_states.split(",");
                    List<String> bans_states = Arrays.asList(bans);
                    String userphone_no_ = jSetting.optString("mobile");
                
                    // The flag is set when the profile mobile number equals the settings mobile
                    // number, ignoring case; this method never sets it back to false.
                    if (phone_no.equalsIgnoreCase(userphone_no_)) {
                        SessionManager.getInstance().putBoolean("ISGODMODEENABLE", true);
                    }
                
                    String symbole = jSetting.optString("symbol");
                    String payment_gateway = jSetting.optString("payment_gateway");
                    String bonus = jSetting.optString("bonus");
                
                    String razor_api_key = jSetting.optString("razor_api_key");
                    String cashfree_client_id = jSetting.optString("cashfree_client_id");
                    String cashfree_stage = jSetting.optString("cashfree_stage");
                    String paytm_mercent_id = jSetting.optString("paytm_mercent_id");
                    String payu_mercent_key = jSetting.optString("payumoney_key");
                    String upi_id = jSetting.optString("upi_id");
                    String upi_gateway_api_key = jSetting.optString("upi_gateway_api_key");
                    String share_app_text = jSetting.optString("share_text");

                    // The bonus is shown only for a non-empty value other than "0"; for example
                    // "0" and "" both store false.
                    if (AppUtils.hasText(bonus) && !bonus.equalsIgnoreCase("0")) {
                        SessionManager.getInstance().putBoolean("isbonusShow", true);
                    } else {
                        SessionManager.getInstance().putBoolean("isbonusShow", false);
                    }

                    // The gateway flag is true for any non-empty code except "1"; for example "0"
                    // stores true, while "1" and "" store false.
                    if (AppUtils.hasText(payment_gateway) && !payment_gateway.equalsIgnoreCase("1")) {
                        SessionManager.getInstance().putBoolean("isPaymentGateShow", true);
                    } else {
                        SessionManager.getInstance().putBoolean("isPaymentGateShow", false);
                    }
                
                    // The default label applies to any code not matched below, including "3", so
                    // an empty code also stores this default.
                    String Paymenttype = "Paytm";
                    // optString never returns null, so these equals calls cannot throw; for
                    // example a code of "5" selects "upi_free_way" and "9" selects "upi_gateway".
                    if (payment_gateway.equals("0")) {
                        Paymenttype = "razor_pay";
                    } else if (payment_gateway.equals("1")) {
                        Paymenttype = "whats_app";
                    } else if (payment_gateway.equals("2")) {
                        Paymenttype = "cash_free";
                    } else if (payment_gateway.equals("4")) {
                        Paymenttype = "payumoney";
                    } else if (payment_gateway.equals("5")) {
                        Paymenttype = "upi_free_way";
                    } else if (payment_gateway.equals("6")) {
                        Paymenttype = "atom_pay";
                    } else if (payment_gateway.equals("7")) {
                        Paymenttype = "custom_pay";
                    } else if (payment_gateway.equals("8")) {
                        Paymenttype = "neokard_pay";
                    } else if (payment_gateway.equals("9")) {
                        Paymenttype = "upi_gateway";
                    }
                
                    Log.e("payment_type", "ParseResponse: " + Paymenttype + " payment_gateway=" + payment_gateway);
                
                    SessionManager.getInstance().putString("PaymentType", Paymenttype);
                    SessionManager.getInstance().putString("upi_id", upi_id);
                    SessionManager.getInstance().putString("upi_gateway_api_key", upi_gateway_api_key);
                
                    // Codes "0", "1" and "2" pick the shared currency symbol; any other value
                    // leaves the previously set symbol in place, and that symbol is what gets
                    // stored below.
                    if (AppUtils.hasText(symbole) && symbole.equalsIgnoreCase("0")) {
                        currency.CurrencySymbol.symbol = " coins ";
                    } else if (AppUtils.hasText(symbole) && symbole.equalsIgnoreCase("1")) {
                        currency.CurrencySymbol.symbol = "" + (char) 8377;
                    } else if (AppUtils.hasText(symbole) && symbole.equalsIgnoreCase("2")) {
                        currency.CurrencySymbol.symbol = "$";
                    }
                
                    SessionManager.getInstance().putString("symbol_type", currency.CurrencySymbol.symbol);
                    SessionManager.getInstance().putString("razor_pay_key", razor_api_key);
                    SessionManager.getInstance().putString("cashfree_client_id", cashfree_client_id);
                    SessionManager.getInstance().putString("cashfree_stage", cashfree_stage);
                    SessionManager.getInstance().putString("paytm_mercent_id", paytm_mercent_id);
                    SessionManager.getInstance().putString("payu_mercent_key", payu_mercent_key);
                    SessionManager.getInstance().putString("referral_link", referral_link);
                    SessionManager.getInstance().putString("avator", avator.toString());
                    SessionManager.getInstance().putString("share_app_text", share_app_text);
                
                    // Login and wallet fields go to the private "Login_data" preferences; apply
                    // writes them asynchronously, so a reader right after this call sees the
                    // editor's values through the same SharedPreferences instance.
                    SharedPreferences tokens = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = tokens.edit();
                    editor.putString("name", name);
                    editor.putString("profile_pic", image_url);
                    editor.putString("bank_detail", bankDetail);
                    editor.putString("upi", upi);
                    editor.putString("adhar_card", adhar_card);
                    editor.putString("mobile", phone_no);
                    editor.putString("referal_code", referral_code);
                    editor.putString("img_name", image_url);
                    editor.putString("winning_wallet", winning_wallet);
                    editor.putString("wallet", coins);
                    editor.putString("bonus_wallet", bonus_balance);
                    editor.putString("unutilized_wallet", utilized_balance);
                    editor.putString("game_for_private", game_for_private);
                    editor.putString("app_version", app_version);
                    editor.putString("whats_no", whats_no);
                    editor.putString("contact_us", contact_us);
                    editor.putString("referral_amount", referral_amount);
                    editor.putString("joining_amount", joining_amount);
                    editor.apply();
                } else if (responseCode.equals("411")) {
                    Intent loginIntent = new Intent(activity, LoginScreen.class);
                    activity.startActivity(loginIntent);
                    activity.finishAffinity();
                
                    // Only five keys are blanked here; wallet, mobile and the other profile fields
                    // written on a 200 reply stay stored.
                    SharedPreferences tokens = activity.getSharedPreferences("Login_data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = tokens.edit();
                    editor.putString("name", "");
                    editor.putString("referal_code", "");
                    editor.putString("img_name", "");
                    editor.putString("game_for_private", "");
                    editor.putString("app_version", "");
                    editor.apply();
                    AppUtils.showToast(activity, "You are Logged in from another device.");
                } else {
                    if (response.has("message")) {
                        AppUtils.showToast(activity, response.getString("message"));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles a bet placement reply for kind 23; context is the game screen that owns the wallet
     * and running totals, and target is the bet that was tapped.
     */
    private void parseBetResponse(String result) {
        if (result != null) {
            try {
                JSONObject response = new JSONObject(result);
                // getString on code and message throws a JSONException when either is missing,
                // which leads to resetBet in the catch.
                String responseCode = response.getString("code");
                response.getString("message");
            
                if (responseCode.equalsIgnoreCase("200")) {
                    // The first accepted bet moves the screen to status 2 when betting has not
                    // started yet.
                    if (!((CarRoullete_Socket) context).betStarted) {
                        ((CarRoullete_Socket) context).updateStatus(2);
                    }
                
                    ((CarRoullete_Socket) context).betId = response.getString("bet_id");
                    ((CarRoullete_Socket) context).wallet = response.getString("wallet");
                
                    ((CarRoullete_Socket) context).walletText.setText(((CarRoullete_Socket) context).wallet);
                    ((CarRoullete_Socket) context).placedChips.add(((CarRoullete_Socket) context).selectedChip);
                
                    // The bet type is compared, ignoring case, against the first eight entries of
                    // betTypes in order, and the matching running total grows by betAmount and is
                    // copied onto this bet; for example firstTotal 100 and betAmount 50 give 150
                    // for both, and a type that matches none leaves every total unchanged though
                    // the chip is still recorded.
                    if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[0])) {
                        ((CarRoullete_Socket) context).firstTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).firstTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[1])) {
                        ((CarRoullete_Socket) context).secondTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).secondTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[2])) {
                        ((CarRoullete_Socket) context).thirdTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).thirdTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[3])) {
                        ((CarRoullete_Socket) context).fourthTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).fourthTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[4])) {
                        ((CarRoullete_Socket) context).fifthTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).fifthTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[5])) {
                        ((CarRoullete_Socket) context).sixthTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).sixthTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[6])) {
                        ((CarRoullete_Socket) context).seventhTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).seventhTotal;
                    } else if (((CarRouletteBet) target).betType.equalsIgnoreCase(((CarRoullete_Socket) context).betTypes[7])) {
                        ((CarRoullete_Socket) context).eighthTotal += ((CarRoullete_Socket) context).betAmount;
                        ((CarRouletteBet) target).totalAmount = ((CarRoullete_Socket) context).eighthTotal;
                    }
                
                    // The toast and adapter refresh run after the totals change so that the list
                    // redraws with the new amounts.
                    AppUtils.showToast(((CarRoullete_Socket) context).activity, "Bet has been added successfully!");
                    ((CarRoullete_Socket) context).betAdapter.refresh();
                } else {
                    ((CarRoullete_Socket) context).resetBet();
                    // A rejected bet resets the pending bet; the server message is not shown to
                    // the user.
                    response.has("message");
                }
            } catch (JSONException e) {
                // A reply that cannot be parsed also resets the bet, so a half-placed chip is not
                // left on screen.
                e.printStackTrace();
                ((CarRoullete_Socket) context).resetBet();
            }
        }
    }

    /**
     * Handles the my-bet totals reply for kind 24; it stores the totals for types 10 to 12 on the
     * socket and shows the total of the selected type in the target TextView.
     */
    private void parseMyBetResponse(String result) {
        if (result != null) {
            try {
                AppUtils.printLog("andar_bahar", result);
                JSONObject response = new JSONObject(result);
                String responseCode = response.getString("code");
                // message is required, and if it is missing the catch still dismisses the progress
                // dialog so it does not stay open.
                String message = response.getString("message");
            
                // The progress dialog is dismissed on every path: success, error code and parse
                // failure.
                if (responseCode.equalsIgnoreCase("200")) {
                    ((BetTagClickListener2) context).socket.progressDialog.dismiss();

                    ((BetTagClickListener2) context).socket.myBet10 = response.getString("my_bet_10");
                    ((BetTagClickListener2) context).socket.myBet11 = response.getString("my_bet_11");
                    ((BetTagClickListener2) context).socket.myBet12 = response.getString("my_bet_12");

                    String str_10 = ((BetTagClickListener2) context).socket.myBet10;
                    String str_11 = ((BetTagClickListener2) context).socket.myBet11;
                    String str_12 = ((BetTagClickListener2) context).socket.myBet12;
                    
                    Log.d("RES_str_10", "" + ((BetTagClickListener2) context).socket.myBet10);
                    Log.d("RES_str_11", "" + ((BetTagClickListener2) context).socket.myBet11);
                    Log.d("RES_str_12", "" + ((BetTagClickListener2) context).socket.myBet12);
                    
                    // For type 10 both the container and the text change only when the total is
                    // not "0", whereas types 11 and 12 set the text in every case and only reveal
                    // the container for a non-zero total.
                    if (((BetTagClickListener2) context).socket.selectedType.equalsIgnoreCase("10")
                            && !((BetTagClickListener2) context).socket.myBet10.equals("0")) {
                        ((BetTagClickListener2) context).container.setVisibility(View.VISIBLE);
                        ((TextView)target).setText(str_10);
                    }
                    if (((BetTagClickListener2) context).socket.selectedType.equalsIgnoreCase("11")) {
                        if(!((BetTagClickListener2) context).socket.myBet11.equals("0")){
                            ((BetTagClickListener2) context).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView)target).setText(str_11);
                    }
                    if (((BetTagClickListener2) context).socket.selectedType.equalsIgnoreCase("12")) {
                        if(!((BetTagClickListener2) context).socket.myBet12.equals("0")){
                            ((BetTagClickListener2) context).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView)target).setText(str_12);
                    }
                } else {
                    ((BetTagClickListener2) context).socket.progressDialog.dismiss();
                    // The toast shows message, which getString above has already required to be
                    // present.
                    if (response.has("message")) {
                        AppUtils.showToast(((BetTagClickListener2) context).socket.activity, message);
                    }
                }
            } catch (JSONException e) {
                ((BetTagClickListener2) context).socket.progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes a server reply by kind: 19 and 21 to 25 have their own handling, and every other kind
     * uses the default branch, which forwards successful messages to the target Callback.
     */
    @Override
    public final void Responce(String result, String type, Bundle bundle) {
        switch (kind) {
            case 19:
                parseUserProfile(result);
                return;
            case 21:
                try {
                    JSONObject response = new JSONObject(result);
                    String responseCode = response.getString("code");
                    response.getString("message");
                    Log.e("fer", "fer");
                
                    if (responseCode.equalsIgnoreCase("200")) {
                        // Each row of purchaserefferlog becomes a ReferralSummary appended to the
                        // target list; the list is not cleared first, so calling this again on the
                        // same instance adds the rows a second time.
                        JSONArray purchase_refferlog = response.getJSONArray("purchaserefferlog");
                    
                        for (int i = 0; i < purchase_refferlog.length(); ++i) {
                            JSONObject jsonObject = purchase_refferlog.getJSONObject(i);
                            ReferralSummary summary = new ReferralSummary();
                            jsonObject.optString("id");
                            summary.amount = jsonObject.optString("coin");
                            summary.level = jsonObject.optString("level");
                            summary.name = jsonObject.optString("name");
                            summary.addedDate = jsonObject.optString("added_date");
                            ((ArrayList) target).add(summary);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // This runs after the try block, so the empty state, adapter and progress update
                // also happen when parsing failed, and an empty list shows the empty view while
                // still getting an adapter.
                if (((ArrayList) target).size() <= 0) {
                    ((DialogScreen) context).showEmpty(true);
                }

                ((DialogScreen) context).entries = new ReferralAdapter((Context) ((DialogScreen) context).owner, (ArrayList) target, 0);
                ((RecyclerView) ((DialogScreen) context).payload).setAdapter((ReferralAdapter) ((DialogScreen) context).entries);
                ((DialogScreen) context).hideProgress(true);
                return;
            case 22:
                try {
                    JSONObject jobj = new JSONObject(result);
                    jobj.getString("code");
                    String message = jobj.getString("message");
                
                    // A message of "1" means the withdrawal may go ahead: the progress dialog
                    // closes and withdraw receives the id of the chips model in target; any other
                    // value asks the user to fill in their profile.
                    if (message.equals("1")) {
                        ((ProgressDialog) ((MultiTypeAdapter) context).payload).dismiss();
                        ((MultiTypeAdapter) context).withdraw(((ChipsBuyModel) target).getId());
                    } else {
                        Activity endActivity = (Activity) ((MultiTypeAdapter) context).context;
                        RedeemDialogClickListener positiveClickListener = new RedeemDialogClickListener(this, 0);
                        RedeemDialogClickListener negativeClickListener = new RedeemDialogClickListener(this, 1);
                    
                        // The alert is built on the adapter's context cast to an Activity, so that
                        // context has to be an Activity for the cast to succeed.
                        AlertDialog.Builder builder = new AlertDialog.Builder(endActivity);
                    
                        builder.setTitle("Alert message");
                        builder.setMessage("Please Fill the Profile First");
                        builder.setCancelable(true);
                    
                        builder.setPositiveButton("Ok", positiveClickListener);
                        builder.setNegativeButton("Cancel", negativeClickListener);
                    
                        AlertDialog alertDialog = builder.create();
                    
                        alertDialog.show();
                    
                        // The user gets both the dialog and a toast with the same text, and the
                        // progress dialog is dismissed afterwards on this path.
                        AppUtils.showToast((Activity) ((MultiTypeAdapter) context).context, "Please Fill the Profile First");
                        ((ProgressDialog) ((MultiTypeAdapter) context).payload).dismiss();
                    }
                } catch (JSONException e) {
                    // A parse failure still dismisses the progress dialog so the screen does not
                    // stay blocked.
                    e.printStackTrace();
                    ((ProgressDialog) ((MultiTypeAdapter) context).payload).dismiss();
                }
                return;
            case 23:
                parseBetResponse(result);
                return;
            case 24:
                parseMyBetResponse(result);
                return;
            // Kind 25 does for bet types "0" to "9" what kind 24 does for "10" to "12", with the
            // game tile listener in context and the TextView in target.
            case 25:
                if (result != null) {
                    try {
                        AppUtils.printLog("andar_bahar", result);
                        Log.d("getStatus_type_", result);

                        JSONObject response = new JSONObject(result);
                        String responseCode = response.getString("code");
                        String message = response.getString("message");

                        // All ten my_bet_ keys are read with getString, so a reply missing any of
                        // them goes to the catch and nothing is shown.
                        if (responseCode.equalsIgnoreCase("200")) {
                            ((GameTileClickListener) context).socket.progressDialog.dismiss();

                            ((GameTileClickListener) context).socket.myBet0 = response.getString("my_bet_0");
                            ((GameTileClickListener) context).socket.myBet1 = response.getString("my_bet_1");
                            ((GameTileClickListener) context).socket.myBet2 = response.getString("my_bet_2");
                            ((GameTileClickListener) context).socket.myBet3 = response.getString("my_bet_3");
                            ((GameTileClickListener) context).socket.myBet4 = response.getString("my_bet_4");
                            ((GameTileClickListener) context).socket.myBet5 = response.getString("my_bet_5");
                            ((GameTileClickListener) context).socket.myBet6 = response.getString("my_bet_6");
                            ((GameTileClickListener) context).socket.myBet7 = response.getString("my_bet_7");
                            ((GameTileClickListener) context).socket.myBet8 = response.getString("my_bet_8");
                            ((GameTileClickListener) context).socket.myBet9 = response.getString("my_bet_9");
                            
                            Log.d("str_0_", ((GameTileClickListener) context).socket.myBet0+"");
                            Log.d("str_1_", ((GameTileClickListener) context).socket.myBet1+"");
                            
                            // Whichever type is selected, its total is written to the TextView,
                            // and the layout is made visible only when that total is not "0"; a
                            // selected type outside "0" to "9" changes nothing.
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("0")) {
                                if(!((GameTileClickListener) context).socket.myBet0.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet0);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("1")) {
                                if(!((GameTileClickListener) context).socket.myBet1.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet1);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("2")) {
                                if(!((GameTileClickListener) context).socket.myBet2.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet2);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("3")) {
                                if(!((GameTileClickListener) context).socket.myBet3.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet3);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("4")) {
                                if(!((GameTileClickListener) context).socket.myBet4.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet4);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("5")) {
                                if(!((GameTileClickListener) context).socket.myBet5.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet5);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("6")) {
                                if(!((GameTileClickListener) context).socket.myBet6.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet6);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("7")) {
                                if(!((GameTileClickListener) context).socket.myBet7.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet7);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("8")) {
                                if(!((GameTileClickListener) context).socket.myBet8.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet8);
                            }
                            if (((GameTileClickListener) context).socket.selectedType.equalsIgnoreCase("9")) {
                                if(!((GameTileClickListener) context).socket.myBet9.equals("0")){
                                    ((GameTileClickListener) context).layout.setVisibility(View.VISIBLE);
                                }
                                ((TextView)target).setText(((GameTileClickListener) context).socket.myBet9);
                            }
                        } else {
                            ((GameTileClickListener) context).socket.progressDialog.dismiss();
                            // The error toast uses the socket's activity, and message is already
                            // known to be present from getString above.
                            if (response.has("message")) {
                                AppUtils.showToast(((GameTileClickListener) context).socket.activity, message);
                            }
                        }
                    } catch (JSONException e) {
                        ((GameTileClickListener) context).socket.progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
                return;
            // Default kinds forward the message on code 200 as both result and type; other codes
            // are dropped silently, and any exception, parse errors included, forwards its
            // localized message instead.
            default:
                if (result != null) {
                    try {
                        JSONObject response = new JSONObject(result);
                        String responseCode = response.getString("code");
                        String message = response.getString("message");
                    
                        if (responseCode.equals("200")) {
                            ((Callback) target).Responce(message, message, null);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        ((Callback) target).Responce(exception.getLocalizedMessage(), exception.getLocalizedMessage(), null);
                    }
                }
                return;
        }
    }

    /**
     * RemoteCall body: wraps the task completion source in an IntentCallback, gets the service
     * from the connected client and calls zzc with that callback and the options held in context,
     * so the task completes through the callback.
     */
    @Override
    public final void accept(Object client, Object taskSource) {
        Object options = context;
        com.google.android.gms.common.internal.ServiceClient connection = (zzp) client;
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        IntentCallback callback = new IntentCallback(source);
        zzs service = (zzs) connection.getService();
        service.zzc(callback, options);
    }

    /**
     * Appends one "key=value" entry for the kind 15 toString; for example addParam(3, "size") adds
     * "size=3", and a null value adds "size=null" because of String.valueOf.
     */
    public final void addParam(Object value, String key) {
        String param = key + "=" + String.valueOf(value);
        ((List) target).add(param);
    }

    /**
     * Decoder callback: before bounds are read, the buffered stream in target fixes its mark limit
     * so it can be reset for the full decode.
     */
    @Override
    public final void onObtainBounds() {
        ((RecyclableBufferedInputStream) target).fixMarkLimit();
    }

    /**
     * Pull-to-refresh handler: reloads referrals for the stored user id, an empty string when none
     * is saved, and stops the spinner right away without waiting for the load to finish.
     */
    @Override
    public final void refreshUserData() {
        ReferralLevelDialog dialog = (ReferralLevelDialog) context;
        String userId = dialog.prefs.getString("user_id", "");
        dialog.loadReferrals(userId, "", "");
        ((SwipeRefreshLayout) target).setRefreshing(false);
    }

    /**
     * Reads the token map under the same lock on target that every other map method takes, so the
     * check does not overlap a concurrent put or remove.
     */
    public final boolean hasKey(WorkGenerationalId k) {
        boolean containsKey;
        synchronized (target) {
            containsKey = ((Map) context).containsKey(k);
        }
        return containsKey;
    }

    /**
     * Lazily builds a backend-name to class-name map from the service metadata on first call,
     * caches it in context, then creates the factory for the requested name by reflection.
     */
    public final CctBackendFactory findTransportBackend(String name) {
        if (context == null) {
            Context ctx = (Context) target;
            Bundle metadata = null;
            try {
                PackageManager packageManager = ctx.getPackageManager();
                // A missing PackageManager, missing service info or NameNotFoundException all
                // leave metadata null, which leads to the empty map below.
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                } else {
                    ServiceInfo info = packageManager.getServiceInfo(
                            new ComponentName(ctx, TransportBackendDiscovery.class),
                            PackageManager.GET_META_DATA
                    );
                    if (info == null) {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                    } else {
                        metadata = info.metaData;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
            }

            Map<String, String> map;
            // When metadata is missing the empty map is still cached below, so later calls do not
            // query the PackageManager again and always return null.
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                map = Collections.emptyMap();
            } else {
                map = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object rawValue = metadata.get(key);
                    // Only String values under keys starting with "backend:" count; for example
                    // key "backend:pkg.Factory" with value "a, b" maps both "a" and "b" to
                    // "pkg.Factory", and substring(8) removes the 8-character prefix.
                    if (rawValue instanceof String && key.startsWith("backend:")) {
                        // The -1 limit keeps empty trailing parts, which the isEmpty check then
                        // skips, so "a,,b," yields only "a" and "b".
                        for (String part : ((String) rawValue).split(",", -1)) {
                            String trimmed = part.trim();
                            if (!trimmed.isEmpty()) {
                                map.put(trimmed, key.substring(8));
                            }
                        }
                    }
                }
            }
            // From here on context holds the backend map, so the null check above is false on
            // every later call.
            context = map;
        }

        String className = ((Map<String, String>) context).get(name);
        // A name with no registered backend returns null without touching reflection.
        if (className == null) {
            return null;
        }
        // The class needs a public no-argument constructor; each reflective failure below is
        // logged and returns null, while a class that is not a CctBackendFactory subclass makes
        // asSubclass throw a ClassCastException, which is not caught.
        try {
            return Class.forName(className)
                    .asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor()
                    .newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
            return null;
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
            return null;
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className, e);
            return null;
        }
    }

    /**
     * Returns and removes the newest value stored for key, or null when there is none, and moves
     * that key's entry to just after the head so evictOldest, which walks backwards from the tail,
     * reaches it last.
     */
    public final Object pollLast(Poolable key) {
        LinkedEntry entry = ((Map<Poolable, LinkedEntry>) context).get(key);
        if (entry == null) {
            entry = new LinkedEntry(key);
            ((Map<Poolable, LinkedEntry>) context).put(key, entry);
        } else {
            // An entry already exists for an equal key, so the caller's key object is not kept and
            // is returned to its pool via recycle.
            key.recycle();
        }
        // Move the entry to the front of the list, right after the head.
        LinkedEntry head = (LinkedEntry) target;
        // The entry is unlinked from its current position before being relinked after head; a new
        // entry has to start with valid links for these first two writes to work.
        entry.prev.next = entry.next;
        entry.next.prev = entry.prev;
        entry.next = head.next;
        entry.prev = head;
        entry.next.prev = entry;
        entry.prev.next = entry;
        ArrayList list = entry.values;
        int size = 0;
        if (list != null) {
            size = list.size();
        }
        // Values come off the end of the list, so for one key the most recently added value is
        // returned first; for example after adding a then b the calls return b, then a, then null.
        if (size > 0) {
            return entry.values.remove(size - 1);
        }
        return null;
    }

    /**
     * Decoder callback after the decode: if the wrapped stream recorded an IOException, the bitmap
     * goes back to the pool so it is not lost, and the checked exception is rethrown unchecked.
     */
    @Override
    public final void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
        IOException exception = ((ExceptionPassthroughInputStream) context).getException();
        if (exception != null) {
            if (bitmap != null) {
                pool.put(bitmap);
            }
            // sneakyThrow never returns; the throw keyword here only tells the compiler this path
            // ends.
            throw sneakyThrow(exception);
        }
    }

    /**
     * Reads the long_value of one preference row; returns null both when no row matches and when
     * the column is SQL NULL.
     */
    public final Long getLongPreference(String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1);
        statement.bindString(1, key);
        RoomDatabase database = (RoomDatabase) target;
        database.assertNotSuspendingTransaction();
        // The query runs without a cancellation signal and without copying the cursor, so it must
        // be closed in the finally block below.
        Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            Long value;
            if (!cursor.moveToFirst() || (cursor.isNull(0))) {
                value = null;
            } else {
                value = Long.valueOf(cursor.getLong(0));
            }
            return value;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled query
            // even if reading the row throws.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns a hex digest of the key, served from the LRU cache when present and otherwise
     * computed with a pooled hasher and then cached.
     */
    public final String computeDigest(Key key) {
        String digest;
        synchronized (((LruCache) target)) {
            digest = (String) ((LruCache) target).get(key);
        }
        // On a miss a hasher is borrowed from the pool; checkNotNull turns an empty result into a
        // NullPointerException with the given message.
        if (digest == null) {
            Object acquired = ((Pools.Pool) context).acquire();
            com.bumptech.glide.util.Preconditions.checkNotNull(acquired, "Argument must not be null");
            DigestHolder hasher = (DigestHolder) acquired;
            try {
                // The key writes its cache bytes into the hasher, and digest() both returns the
                // hash and resets the hasher, so the pooled instance can be reused.
                key.updateDiskCacheKey(hasher.messageDigest);
                byte[] hash = hasher.messageDigest.digest();
                char[] out = HexChars.buffer;
                // The hex buffer is shared, so writing it and copying it into a String happen
                // under its lock to keep concurrent calls from mixing characters.
                synchronized (out) {
                    for (int i = 0; i < hash.length; ++i) {
                        // Each byte gives two characters, high nibble then low; for example byte
                        // 0xAB gives v 171, so digits[10] then digits[11], and a 32-byte hash
                        // fills 64 characters.
                        int v = hash[i] & 0xff;
                        out[(i * 2)] = HexChars.digits[(v >>> 4)];
                        out[(i * 2) + 1] = HexChars.digits[(v & 0xf)];
                    }
                    // The whole buffer becomes the string, so its length must match twice the hash
                    // length for the result to contain only this hash.
                    digest = new String(out);
                }
            } finally {
                ((Pools.Pool) context).release(hasher);
            }
        }
        // Both a hit and a miss store the digest again, so a hit rewrites the same value under the
        // key.
        synchronized (((LruCache) target)) {
            ((LruCache) target).put(key, digest);
            return digest;
        }
    }

    /**
     * Inserts one Preference row through the insertion adapter inside a transaction;
     * endTransaction in finally commits only when setTransactionSuccessful was reached and
     * otherwise rolls back.
     */
    public final void runInTransaction(Preference item) {
        RoomDatabase database = (RoomDatabase) target;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((EntityInsertionAdapter) context).insert(item);
            ((RoomDatabase) target).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) target).endTransaction();
        }
    }

    /**
     * Handles a failed trigger registration: with the retry flag on, the trigger is queued again
     * and a retry is scheduled after retryDelay seconds, doubling each time; with the flag off the
     * failure is reported and logged as an error.
     */
    public final void retryRegisterTrigger(Throwable throwable) {
        TriggerService trigger = (TriggerService) context;
        trigger.prepare();
        // registering is cleared before the retry decision, so a scheduled retry or a later caller
        // is not blocked by a registration that already failed.
        trigger.registering = false;
        if (trigger.getConfig().isEnabled(null, FeatureFlags.TRIGGER_RETRY)) {
            trigger.getPendingTriggers().add((Trigger) target);
            // Once the delay exceeds 64 it goes back to 1 and this failure only logs, with no
            // retry scheduled; for example from 1 the retries wait 1, 2, 4 and so on up to 64
            // seconds, after which the delay is 128 and the next failure resets it.
            if (trigger.retryDelay > 64) {
                trigger.retryDelay = 1;
                EventLogger logger = trigger.getLogger();
                LogValue appIdValue = EventLogger.of(((TriggerService) context).getIdentity().getAppId());
                LogValue errorValue = EventLogger.of(throwable.toString());
                logger.warning.logPair("registerTriggerAsync failed. May try later. App ID, throwable", appIdValue, errorValue);
                return;
            }
            trigger.getLogger().warning.logTriple("registerTriggerAsync failed. App ID, delay in seconds, throwable", EventLogger.of(((TriggerService) context).getIdentity().getAppId()), EventLogger.of(String.valueOf(((TriggerService) context).retryDelay)), EventLogger.of(throwable.toString()));
            int i = ((TriggerService) context).retryDelay;
            // The retry task is created once and reused, so repeated failures reschedule the same
            // task.
            if (((TriggerService) context).retryTask == null) {
                trigger.retryTask = new ScheduledTask(trigger, (ServiceHost) trigger.serviceHost, 0);
            }
            ((TriggerService) context).retryTask.schedule(i * 1000);
            ((TriggerService) context).retryDelay <<= 1;
            return;
        }
        trigger.onRegisterFailed();
        trigger.getLogger().error.logValue("registerTriggerAsync failed with throwable", throwable);
    }

    /**
     * Adds a value under key, creating that key's entry at the tail, just before head, when it is
     * new; an existing equal key makes the caller's key redundant, so it is recycled.
     */
    public final void addToList(Poolable key, Object value) {
        LinkedEntry existing = ((Map<Poolable, LinkedEntry>) context).get(key);
        if (existing == null) {
            existing = new LinkedEntry(key);
            // The new entry is first linked to itself and then spliced between the current tail
            // and head, so both neighbours point back to it.
            existing.next = existing;
            existing.prev = existing;
            LinkedEntry head = (LinkedEntry) target;
            existing.prev = head.prev;
            existing.next = head;
            existing.prev.next = existing;
            existing.next.prev = existing;
            ((Map<Poolable, LinkedEntry>) context).put(key, existing);
        } else {
            key.recycle();
        }

        // The values list is created on first use, which is why the readers treat a null list as
        // size 0.
        if (existing.values == null) {
            existing.values = new ArrayList();
        }
        existing.values.add(value);
    }

    /**
     * Removes and returns the token for id under the shared lock; returns null when none was
     * stored, and a null id fails checkNotNullParameter.
     */
    public final StartStopToken removeById(WorkGenerationalId id) {
        Intrinsics.checkNotNullParameter(id, "id");
        StartStopToken removed;
        synchronized (target) {
            removed = (StartStopToken) ((Map<WorkGenerationalId, StartStopToken>) context).remove(id);
        }
        return removed;
    }

    /**
     * Removes every token whose id carries the given work spec id, for any generation, and returns
     * them in the map's iteration order.
     */
    public final List removeByWorkSpecId(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        List list;
        synchronized (target) {
            Map<WorkGenerationalId, StartStopToken> map = (Map<WorkGenerationalId, StartStopToken>) context;
            // Matches are collected first and removed in a second loop, because removing from the
            // map while iterating its entry set would throw a ConcurrentModificationException.
            LinkedHashMap matches = new LinkedHashMap();
            for (Map.Entry entry : map.entrySet()) {
                if (Intrinsics.areEqual(((WorkGenerationalId) entry.getKey()).getWorkSpecId(), workSpecId)) {
                    matches.put(entry.getKey(), entry.getValue());
                }
            }

            for (WorkGenerationalId key : (Set<WorkGenerationalId>) matches.keySet()) {
                ((Map<WorkGenerationalId, StartStopToken>) context).remove(key);
            }

            list = CollectionsKt.toList((Iterable) matches.values());
        }
        return list;
    }

    /**
     * Walks from the tail towards head and returns the last value of the first entry that still
     * has one; entries found empty on the way are unlinked, dropped from the map and have their
     * keys recycled, and null means no entry holds a value.
     */
    public final Object evictOldest() {
        LinkedEntry entry = ((LinkedEntry) this.target).prev;
        while (!entry.equals(this.target)) {
            Object value = null;
            ArrayList arrayList = entry.values;
            int size = 0;
            if (arrayList != null) {
                size = arrayList.size();
            }
            if (size > 0) {
                value = entry.values.remove(size - 1);
            }

            if (value != null) {
                return value;
            }

            // Only the neighbours' links change when unlinking, so the entry's own prev still
            // points into the list and the walk can continue from it.
            LinkedEntry previous = entry.prev;
            previous.next = entry.next;
            entry.next.prev = previous;
            ((Map<Poolable, LinkedEntry>) context).remove(entry.key);
            ((Poolable) entry.key).recycle();
            entry = entry.prev;
        }
        return null;
    }

    /**
     * Returns the existing token for id or stores a new one, under the shared lock so two threads
     * asking for the same id get the same token.
     */
    public final StartStopToken getOrCreate(WorkGenerationalId id) {
        StartStopToken result;
        synchronized (target) {
            Map<WorkGenerationalId, StartStopToken> map = (Map<WorkGenerationalId, StartStopToken>) context;
            StartStopToken existing = map.get(id);
            if (existing == null) {
                existing = new StartStopToken(id);
                map.put(id, existing);
            }
            result = existing;
        }
        return result;
    }

    /**
     * Continuation for a messaging task: when the task succeeded and its result Bundle contains
     * "google.messenger", the bundle in context is sent again through the Rpc in target and the
     * result is chained with the continuation on the executor; otherwise the original task is
     * returned unchanged, failures included.
     */
    @Override
    public final Object then(Task task) {
        Rpc client = (Rpc) target;
        Bundle bundle = (Bundle) context;
        if (task.isSuccessful()) {
            Bundle result = (Bundle) task.getResult();
            if (result != null && result.containsKey("google.messenger")) {
                task = client.send(bundle).onSuccessTask(RpcExecutors.executor, RpcContinuations.continuation);
            }
        }
        return task;
    }

    /**
     * Kind 7 lists each grouped entry as key and value count, kind 15 lists the collected
     * parameters, and every other kind uses Object.toString.
     */
    @Override
    public final String toString() {
        switch (kind) {
            case 7:
                // For example two keys holding 2 and 0 values give "GroupedLinkedMap( {k1:2},
                // {k2:0} )", and an empty list gives "GroupedLinkedMap(  )".
                StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
                LinkedEntry entry = ((LinkedEntry) this.target).next;
                boolean hasEntries = false;
                while (!entry.equals(this.target)) {
                    hasEntries = true;
                    sb.append('{');
                    sb.append(entry.key);
                    sb.append(':');
                    ArrayList arrayList = entry.values;
                    sb.append(arrayList != null ? arrayList.size() : 0);
                    sb.append("}, ");
                    entry = entry.next;
                }
                if (hasEntries) {
                    // Removes the ", " left after the last entry; this runs only when at least one
                    // entry was written.
                    sb.delete(sb.length() - 2, sb.length());
                }
                sb.append(" )");
                return sb.toString();
            case 15:
                // For example params "a=1" and "b=2" with a context of class Foo give "Foo{a=1,
                // b=2}", with no separator after the last item.
                StringBuilder sb2 = new StringBuilder(100);
                sb2.append(context.getClass().getSimpleName());
                sb2.append('{');
                int size = ((List) this.target).size();
                for (int i = 0; i < size; i++) {
                    sb2.append(((List) this.target).get(i));
                    if (i < size - 1) {
                        sb2.append(", ");
                    }
                }
                sb2.append('}');
                return sb2.toString();

            default:
                return super.toString();
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the checked exception leaves
        // unchanged without a throws clause, and the RuntimeException return type lets callers
        // write throw in front of the call.
        throw (T) thrown;
    }
}
