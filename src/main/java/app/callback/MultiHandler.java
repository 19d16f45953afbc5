/*
 * Packs many unrelated callbacks into one class: the int kind, set by the constructors, picks the
 * role, and target and payload hold that role's two collaborators, which each method casts back to
 * their real types. Server replies to bet requests arrive through Responce and update a bet
 * screen's fields and views. Glide fetch results arrive through onDataReady and onLoadFailed and
 * reach a SourceGenerator only while its current load still matches. Other roles keep a keyed
 * decoder registry, a pool of per-key locks, a string resource lookup, pull-to-refresh reloads and
 * handler dispatch. Each method assumes the instance was built for its role, and calling it on an
 * instance built for another role throws.
 */
package app.callback;

import app.tasks.EventInterceptor;
import app.tasks.TaskEntry;
import app.tasks.TaskLogger;
import app.tasks.TaskRuntime;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import engine.FetcherCallback;
import engine.SourceGenerator;

import loader.OptionsRef;
import com.bumptech.glide.load.model.ModelLoader;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Counter;
import androidx.room.RoomDatabase;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.measurement.zzdj;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.calvirix.app.Details.Menu.ReferralDialog;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app._ColorPrediction.BetTagClickListener;
import com.calvirix.app._ColorPrediction.BetTagClickListener2;
import com.calvirix.app._LuckJackpot.BetItem;
import com.calvirix.app._LuckJackpot.LuckJackPot_A_Socket;

import app.dialogs.DialogScreen;
import app.dialogs.OptionsHolder;

import app.dispatch.DeferredTask;
import app.dispatch.DispatchResult;

import app.tip.TipCallback;

import runnables.DelayedRunnable;

import androidx.core.content.ContextCompat;

import app.game.timer.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import checks.ValuePair;

import io.backend.BackendRegistry;
import io.backend.CreationContext;

import javax.inject.Provider;


import done.DoneCallback;

import result.ResultCallback;

import app.redeem.DialogController;

import locks.HeldLock;
import locks.LockPool;

import options.DecodeOptions;

import decode.DecoderListener;

import drawable.AnimatedResource;

import registry.DecoderEntry;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code kind} selects which role an instance plays.
 */
public final class MultiHandler implements DataFetcher.DataCallback, Provider, EventInterceptor, SwipeRefreshLayout.OnRefreshListener, ResultCallback, Callback {
    /**
     * Role selector read by Responce and onRefresh. Some constructors fix it, for example at 6,
     * 13, 15 or 11, and others take it from the caller.
     */
    public int kind;
    /**
     * First collaborator of the current role, such as the TextView, BetItem, Resources, Intent,
     * SwipeRefreshLayout or ordered key list. It is stored untyped and cast at each use.
     */
    public Object target;
    /**
     * Second collaborator, such as the bet listener or jackpot screen, SourceGenerator, entry map,
     * Handler or LockPool. It is also cast at each use.
     */
    public Object payload;

    /**
     * Takes payload first, then target, then kind, which is a different argument order from the
     * next constructor.
     */
    public MultiHandler(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Sets the same three fields, taken in the order kind, target, payload.
     */
    public MultiHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Wraps the holder in an OptionsRef and delegates, so the result is a role 6 instance.
     */
    public MultiHandler(OptionsHolder optionsHolder) {
        this(new OptionsRef(optionsHolder));
    }

    /**
     * Role 6 keeps the fragment in target and a fresh Counter(5) in payload.
     */
    public MultiHandler(OptionsRef fragment) {
        kind = 6;
        payload = new Counter(5);
        target = fragment;
    }

    /**
     * Builds a role that needs only fresh state. Kind 8 gets an ordered key list plus a
     * key-to-list map, kind 11 gets target FALSE, kind 9 leaves both fields null, and any other
     * kind gets a key-to-lock map plus a LockPool for releaseLock.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        if (kind != 8) {
            if (kind != 9) {
                if (kind != 11) {
                    this.target = new HashMap();
                    this.payload = new LockPool(0);
                    return;
                } else {
                    this.target = Boolean.FALSE;
                    return;
                }
            }
            return;
        }
        // The list keeps the order in which keys were first registered, and collectMatchingTypes
        // walks keys in that order; the map holds each key's entries.
        this.target = new ArrayList();
        this.payload = new HashMap();
    }

    public MultiHandler(TaskEntry taskEntry) {
        this.kind = 15;
        this.payload = taskEntry;
    }

    /**
     * Kind 3 pairs the database with an identity-based set. Any other kind pairs it with a
     * WorkTableInsertionAdapter built over this instance.
     */
    public MultiHandler(RoomDatabase database, int kind) {
        this.kind = kind;
        if (kind != 3) {
            this.target = database;
            this.payload = new WorkTableInsertionAdapter(this, database, 3);
            return;
        }
        Intrinsics.checkNotNullParameter(database, "database");
        this.target = database;
        // IdentityHashMap compares keys with ==, so the set counts two distinct objects separately
        // even when they are equal by equals.
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        Intrinsics.checkNotNullExpressionValue(newSetFromMap, "newSetFromMap(IdentityHashMap())");
        this.payload = newSetFromMap;
    }

    /**
     * Role 13 captures the context's Resources and the package name that owns a fixed resource id.
     * Both are used by getStringResourceByName.
     */
    public MultiHandler(Context context) {
        this.kind = 13;
        com.bumptech.glide.util.Preconditions.checkNotNull(context);
        Resources resources = context.getResources();
        this.target = resources;
        this.payload = resources.getResourcePackageName(2131820644);
    }

    /**
     * Role 11 built from a pair: first goes to target and second goes to payload, replacing the
     * FALSE written just before.
     */
    public MultiHandler(ValuePair pair) {
        this.kind = 11;
        this.target = Boolean.FALSE;
        ValuePair defaultPair = ValuePair.DEFAULT;
        this.target = pair.first;
        this.payload = pair.second;
    }

    /**
     * Handles the server reply for a bet on 10, 11 or 12. On code "200" it dismisses the progress
     * dialog, copies my_bet_10 to my_bet_12 into the socket, and writes the amount for the
     * socket's selected number into the target TextView. Any other code dismisses the dialog and
     * toasts the message. A JSON error also dismisses the dialog, and a null reply is ignored.
     */
    private void handleColorBetResponse(String str) {
        if (str != null) {
            try {
                AppUtils.log("andar_bahar", str);
                JSONObject json = new JSONObject(str);
                // getString throws JSONException when a key is missing. A reply lacking code or
                // message, even a successful one, therefore lands in the catch below.
                String code = json.getString("code");
                String message = json.getString("message");
                if (code.equalsIgnoreCase("200")) {
                    ((BetTagClickListener) this.payload).socket.progressDialog.dismiss();
                    String myBet10 = json.getString("my_bet_10");
                    ((BetTagClickListener) this.payload).socket.myBet10 = myBet10;
                    String myBet11 = json.getString("my_bet_11");
                    ((BetTagClickListener) this.payload).socket.myBet11 = myBet11;
                    String myBet12 = json.getString("my_bet_12");
                    ((BetTagClickListener) this.payload).socket.myBet12 = myBet12;
                    Log.d("RES_str_10", myBet10 + "");
                    Log.d("RES_str_11", myBet11 + "");
                    Log.d("RES_str_12", myBet12 + "");
                    // For 10, both the container and the text change only when the bet is not "0".
                    // For 11 and 12 the text is always set and only the container's visibility
                    // depends on "0". For example, selected "11" with my_bet_11 "0" sets the text
                    // to "0" and leaves the container as it was.
                    if (((BetTagClickListener) this.payload).socket.selectedNumber.equalsIgnoreCase("10")
                            && !((BetTagClickListener) this.payload).socket.myBet10.equals("0")) {
                        ((BetTagClickListener) this.payload).container.setVisibility(View.VISIBLE);
                        ((TextView) this.target).setText(((BetTagClickListener) this.payload).socket.myBet10);
                    }
                    if (((BetTagClickListener) this.payload).socket.selectedNumber.equalsIgnoreCase("11")) {
                        if (!((BetTagClickListener) this.payload).socket.myBet11.equals("0")) {
                            ((BetTagClickListener) this.payload).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.payload).socket.myBet11);
                    }
                    if (((BetTagClickListener) this.payload).socket.selectedNumber.equalsIgnoreCase("12")) {
                        if (!((BetTagClickListener) this.payload).socket.myBet12.equals("0")) {
                            ((BetTagClickListener) this.payload).container.setVisibility(View.VISIBLE);
                        }
                        ((TextView) this.target).setText(((BetTagClickListener) this.payload).socket.myBet12);
                        return;
                    }
                    return;
                }
                ((BetTagClickListener) this.payload).socket.progressDialog.dismiss();
                if (json.has("message")) {
                    AppUtils.showToast(((BetTagClickListener) this.payload).socket.context, message);
                }
            } catch (JSONException e) {
                ((BetTagClickListener) this.payload).socket.progressDialog.dismiss();
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatches a server reply by kind. Kind 21 goes to the 10 to 12 bet listener and kind 22 to
     * the 0 to 9 listener. Every other kind treats payload as the jackpot screen and target as the
     * BetItem being staked. str2 and bundle are never read.
     */
    @Override
    public final void Responce(String str, String str2, Bundle bundle) {
        switch (this.kind) {
            case 21:
                handleColorBetResponse(str);
                return;
            case 22:
                if (str != null) {
                    try {
                        AppUtils.log("andar_bahar", str);
                        Log.d("getStatus_type_", str);
                        JSONObject json = new JSONObject(str);
                        String code = json.getString("code");
                        String message = json.getString("message");
                        // Success dismisses the dialog first and then copies my_bet_0 to my_bet_9.
                        // A missing key throws before the TextView is touched, and the catch
                        // dismisses the dialog again.
                        if (code.equalsIgnoreCase("200")) {
                            ((BetTagClickListener2) this.payload).socket.progressDialog.dismiss();
                            ((BetTagClickListener2) this.payload).socket.myBet0 = json.getString("my_bet_0");
                            ((BetTagClickListener2) this.payload).socket.myBet1 = json.getString("my_bet_1");
                            ((BetTagClickListener2) this.payload).socket.myBet2 = json.getString("my_bet_2");
                            ((BetTagClickListener2) this.payload).socket.myBet3 = json.getString("my_bet_3");
                            ((BetTagClickListener2) this.payload).socket.myBet4 = json.getString("my_bet_4");
                            ((BetTagClickListener2) this.payload).socket.myBet5 = json.getString("my_bet_5");
                            ((BetTagClickListener2) this.payload).socket.myBet6 = json.getString("my_bet_6");
                            ((BetTagClickListener2) this.payload).socket.myBet7 = json.getString("my_bet_7");
                            ((BetTagClickListener2) this.payload).socket.myBet8 = json.getString("my_bet_8");
                            ((BetTagClickListener2) this.payload).socket.myBet9 = json.getString("my_bet_9");
                            Log.d("str_0_", ((BetTagClickListener2) this.payload).socket.myBet0 + "");
                            Log.d("str_1_", ((BetTagClickListener2) this.payload).socket.myBet1 + "");
                            // Each digit check shows the container only for an amount other than
                            // "0" but always writes the amount into the TextView. For example,
                            // selected "3" with my_bet_3 "0" sets the text to "0" and leaves
                            // visibility unchanged.
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("0")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet0.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet0);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("1")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet1.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet1);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("2")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet2.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet2);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("3")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet3.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet3);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("4")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet4.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet4);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("5")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet5.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet5);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("6")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet6.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet6);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("7")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet7.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet7);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("8")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet8.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet8);
                            }
                            if (((BetTagClickListener2) this.payload).socket.selectedNumber.equalsIgnoreCase("9")) {
                                if (!((BetTagClickListener2) this.payload).socket.myBet9.equals("0")) {
                                    ((BetTagClickListener2) this.payload).container.setVisibility(View.VISIBLE);
                                }
                                ((TextView) this.target).setText(((BetTagClickListener2) this.payload).socket.myBet9);
                                return;
                            }
                            return;
                        }
                        ((BetTagClickListener2) this.payload).socket.progressDialog.dismiss();
                        if (json.has("message")) {
                            AppUtils.showToast(((BetTagClickListener2) this.payload).socket.context, message);
                        }
                    } catch (JSONException e) {
                        ((BetTagClickListener2) this.payload).socket.progressDialog.dismiss();
                        e.printStackTrace();
                    }
                }
                return;
            default:
                // On success the screen is refreshed unless skipUpdate is set. Then bet_id and
                // wallet are stored, the wallet is shown, the selected bet is recorded, and the
                // stake is added to the target item.
                if (str != null) {
                    try {
                        JSONObject json = new JSONObject(str);
                        String code = json.getString("code");
                        String message = json.getString("message");
                        if (code.equalsIgnoreCase("200")) {
                            // skipUpdate suppresses only updateView(2); the wallet, the bet list
                            // and the item total are updated either way.
                            if (!((LuckJackPot_A_Socket) this.payload).skipUpdate) {
                                ((LuckJackPot_A_Socket) this.payload).updateView(2);
                            }
                            ((LuckJackPot_A_Socket) this.payload).betId = json.getString("bet_id");
                            ((LuckJackPot_A_Socket) this.payload).wallet = json.getString("wallet");
                            Log.v("RES_CHECK_PUTBET", "wallet : " + ((LuckJackPot_A_Socket) this.payload).wallet);
                            ((LuckJackPot_A_Socket) this.payload).walletView.setText(((LuckJackPot_A_Socket) this.payload).wallet);
                            ((LuckJackPot_A_Socket) this.payload).placedBets.add(((LuckJackPot_A_Socket) this.payload).selectedBet);
                            BetItem betItem = (BetItem) this.target;
                            // Adds the stake to the item's running total. For example, a total of
                            // 50 and a betAmount of 20 give 70 before the adapter is notified.
                            betItem.totalAmount += ((LuckJackPot_A_Socket) this.payload).betAmount;
                            ((LuckJackPot_A_Socket) this.payload).betAdapter.notifyDataSetChanged();
                            return;
                        }
                        ((LuckJackPot_A_Socket) this.payload).onBetFailed();
                        if (json.has("message")) {
                            AppUtils.showToast(((LuckJackPot_A_Socket) this.payload).activityContext, message);
                            return;
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LuckJackPot_A_Socket) this.payload).onBetFailed();
                        return;
                    }
                }
                return;
        }
    }


    /**
     * Replays the stored string as a reply to the target Callback, with an empty second argument
     * and no bundle. finish runs only if Responce returns without throwing.
     */
    @Override
    public final void onDone(DoneCallback doneCallback) {
        ((Callback) this.target).Responce((String) this.payload, "", null);
        doneCallback.finish();
    }

    /**
     * Forwards a fetch failure, keyed by originalKey and carrying the fetcher's data source, to
     * the generator's callback. It does so only while this handler's LoadData is still the
     * generator's current load.
     */
    @Override
    public final void onLoadFailed(Exception exc) {
        SourceGenerator homepageWrapper = (SourceGenerator) this.payload;
        ModelLoader.LoadData loadData = (ModelLoader.LoadData) target;
        ModelLoader.LoadData currentLoad = homepageWrapper.currentLoad;
        // This is a reference comparison, so a result from a load that has since been replaced or
        // cleared is dropped silently.
        if (currentLoad == null || currentLoad != loadData) {
            return;
        }
        FetcherCallback fetcherCallback = homepageWrapper.callback;
        Key originalKey = homepageWrapper.originalKey;
        DataFetcher fetcher = loadData.fetcher;
        fetcherCallback.onFetchFailed(originalKey, exc, fetcher, fetcher.getDataSource());
    }

    @Override
    public final void onDataReady(Object obj) {
        SourceGenerator homepageWrapper = (SourceGenerator) this.payload;
        ModelLoader.LoadData loadData = (ModelLoader.LoadData) target;
        ModelLoader.LoadData currentLoad = homepageWrapper.currentLoad;
        // Same staleness check as onLoadFailed; data from a load that is no longer current is
        // discarded.
        if (currentLoad == null || currentLoad != loadData) {
            return;
        }
        // Non-null data whose data source the strategy accepts is parked in dataToCache and the
        // work is rescheduled. Null data or an uncacheable source goes straight to onFetchReady.
        DiskCacheStrategy cacheStrategy = homepageWrapper.helper.cacheStrategy;
        if (obj != null && cacheStrategy.isDataCacheable(loadData.fetcher.getDataSource())) {
            homepageWrapper.dataToCache = obj;
            homepageWrapper.callback.reschedule();
        } else {
            FetcherCallback fetcherCallback = homepageWrapper.callback;
            // Success reports loadData.sourceKey as the key and passes originalKey as the last
            // argument, whereas onLoadFailed reports only originalKey.
            Key sourceKey = loadData.sourceKey;
            DataFetcher fetcher = loadData.fetcher;
            fetcherCallback.onFetchReady(sourceKey, obj, fetcher, fetcher.getDataSource(), homepageWrapper.originalKey);
        }
    }

    /**
     * Returns the mutable entry list for a key, registering the key in the ordered list and
     * creating an empty list on first use. Repeated calls with one key return the same list and
     * never add the key twice. The method is synchronized on this instance, like
     * collectMatchingTypes, which reads the same list and map.
     */
    public final synchronized List getListForKey(String str) {
        if (!((List) this.target).contains(str)) {
            ((List) this.target).add(str);
        }
        List list = (List) ((Map) this.payload).get(str);
        if (list == null) {
            list = new ArrayList();
            ((Map) this.payload).put(str, list);
        }
        return list;
    }

    /**
     * Pull-to-refresh handler. Kind 17 reloads the withdrawal log, kind 18 reloads earnings for
     * the stored user id, and any other kind reloads the dialog's history. Each case then stops
     * the spinner on target.
     */
    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 17:
                ((DialogController) this.payload).loadWithdrawalLog();
                ((SwipeRefreshLayout) this.target).setRefreshing(false);
                return;
            case 18:
                {
                    // A missing user_id preference yields an empty string, which is still passed
                    // to loadEarnings.
                    String userId = ((ReferralDialog) this.payload).prefs.getString("user_id", "");
                    ((ReferralDialog) this.payload).loadEarnings(userId);
                    ((SwipeRefreshLayout) this.target).setRefreshing(false);
                    return;
                }
            default:
                ((DialogScreen) this.payload).loadHistory();
                ((SwipeRefreshLayout) this.target).setRefreshing(false);
                return;
        }
    }

    /**
     * Provider role that builds a new BackendRegistry on every call from whatever the two wrapped
     * providers return at that moment. Nothing is cached here.
     */
    @Override
    public final Object get() {
        return new BackendRegistry((Context) ((Provider) this.target).get(), (CreationContext) ((Provider) this.payload).get());
    }

    /**
     * Walks the keys in registration order and collects each entry's resourceClass when
     * entry.dataClass accepts dataClass and the entry's resourceClass is resourceClass or a
     * subtype of it, skipping duplicates. For example, a query for FileInputStream to Object
     * matches an entry for InputStream to Bitmap and yields Bitmap once, even when several keys
     * list it.
     */
    public final synchronized ArrayList collectMatchingTypes(Class dataClass, Class resourceClass) {
        ArrayList arrayList = new ArrayList();
        for (String key : (List<String>) this.target) {
            List entries = (List) ((Map) this.payload).get(key);
            if (entries == null) {
                continue;
            }
            for (DecoderEntry entry : (List<DecoderEntry>) entries) {
                // The contains check on the result list keeps each class once while preserving the
                // order of first match.
                if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass) && !arrayList.contains(entry.resourceClass)) {
                    arrayList.add(entry.resourceClass);
                }
            }
        }
        return arrayList;
    }

    /**
     * Looks up a string resource by name in the captured package. getIdentifier returns 0 when no
     * such resource exists, and that case returns null instead of calling getString.
     */
    public final String getStringResourceByName(String str) {
        int identifier = ((Resources) this.target).getIdentifier(str, "string", (String) this.payload);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.target).getString(identifier);
    }

    /**
     * Forwards an event to the target interceptor. A RemoteException from it is logged as an error
     * through the service's task runtime when that runtime exists, and is swallowed either way, so
     * callers never see it.
     */
    public final void logEvent(String str, String str2, Bundle bundle, long timestamp) {
        try {
            ((zzdj) this.target).zza(str, str2, bundle, timestamp);
        } catch (RemoteException e) {
            TaskRuntime taskRuntime = ((AppMeasurementDynamiteService) this.payload).a;
            if (taskRuntime != null) {
                TaskLogger taskLogger = taskRuntime.logger;
                TaskRuntime.checkInitialized(taskLogger);
                taskLogger.error.log("Event interceptor threw exception", e);
            }
        }
    }

    /**
     * Reuses the stored Intent, overwriting its data with uri on each call, and starts it with the
     * stored options Bundle. Because the Intent is shared, the last uri stays set on it after the
     * call.
     */
    public final void launchIntentWithUri(Context context, Uri uri) {
        ((Intent) this.target).setData(uri);
        ContextCompat.startActivity(context, (Intent) this.target, (Bundle) this.payload);
    }

    /**
     * Posts the outcome to the Handler in payload instead of running it inline. Status 0 posts a
     * DeferredTask carrying the value to the TipCallback, and any other status posts a
     * DelayedRunnable carrying that status code.
     */
    public final void postOnHandler(DispatchResult dispatchResult) {
        int status = dispatchResult.status;
        if (status == 0) {
            ((Handler) this.payload).post(new DeferredTask(this, 0, (TipCallback) this.target, dispatchResult.value));
        } else {
            ((Handler) this.payload).post(new DelayedRunnable(this, (TipCallback) this.target, status, 5));
        }
    }

    /**
     * Drops one interested thread from the key's HeldLock and then unlocks it. For example, a
     * count of 2 becomes 1 and the entry stays, while a count of 1 becomes 0 and the entry is
     * removed and offered to the pool. A key with no entry, or with a count below 1, throws before
     * anything changes.
     */
    public final void releaseLock(String str) {
        HeldLock heldLock;
        synchronized (this) {
            Object obj = ((Map) this.target).get(str);
            com.bumptech.glide.util.Preconditions.checkNotNull(obj, "Argument must not be null");
            heldLock = (HeldLock) obj;
            int count = heldLock.interestedThreads;
            if (count < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + str + ", interestedThreads: " + heldLock.interestedThreads);
            }
            int remaining = count - 1;
            heldLock.interestedThreads = remaining;
            if (remaining == 0) {
                HeldLock removedLock = (HeldLock) ((Map) this.target).remove(str);
                // Keeps the invariant that the entry removed from the map is the same lock that
                // was just decremented.
                if (!removedLock.equals(heldLock)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + heldLock + ", but actually removed: " + removedLock + ", safeKey: " + str);
                }
                LockPool lockPool = (LockPool) this.payload;
                // Pool access synchronizes on the pool itself. When the pool already holds 10
                // locks, the removed lock is dropped instead of being kept for reuse.
                synchronized (lockPool.pool) {
                    if (lockPool.pool.size() < 10) {
                        lockPool.pool.offer(removedLock);
                    }
                }
            }
        }
        // Runs on every release, including when other threads still hold interest, and only after
        // this object's monitor has been left.
        heldLock.lock.unlock();
    }

    /**
     * Decodes the source through ImageDecoder, with a listener given the requested size and
     * options, and accepts only an AnimatedImageDrawable. Any other drawable, such as a
     * BitmapDrawable from a still image, becomes an IOException.
     */
    public static AnimatedResource decodeAnimatedDrawable(ImageDecoder.Source source, int width, int height, DecodeOptions decodeOptions) throws IOException {
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new DecoderListener(width, height, decodeOptions));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedResource((AnimatedImageDrawable) decodeDrawable, 2);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }

}
