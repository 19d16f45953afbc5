/*
 * Serves several unrelated roles, chosen by the constructor and the mode field. With an activity,
 * modes 4 and 5 build a dialog with an empty-state label, a progress bar and a refreshable list,
 * then start a server request. The six-argument constructor wires a gift list that Responce fills,
 * and the int constructor stores drawable id arrays that getTintList searches. The same fields
 * also serve as builder slots for a transport event through setEncodedPayload, addMetadata and
 * build. Every field is an untyped Object, so each method works only when the fields hold the
 * types its own role puts there.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.Activity.SettingsNavigator;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.Interface.itemClick;
import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;
import com.calvirix.app.model.GiftModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.adapter.MultiTypeAdapter;
import app.statement.BaseActivity;
import app.callback.CallbackHandler;
import app.callback.MultiHandler;
import app.game.timer.DismissClickListener;
import app.ui.WindowHelper;
import app.game.timer.AppUtils;
import app.game.timer.SessionManager;
import game.GiftClickHandler;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ThemeUtils;
import androidx.core.graphics.ColorUtils;

import com.google.android.datatransport.runtime.EncodedPayload;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared holder used by several screens; what each field holds depends on {@link #mode}.
 */
public final class DialogScreen implements Callback {
	public static DialogScreen instance;
	public final int mode;
	public Object owner;
	public Object extra;
	public Object payload;
	public Object label;
	public Object entries;
	public Object container;

	/**
	 * For any mode except 2, this fills six arrays of drawable ids; getTintList searches the ones
	 * in extra, entries and container with contains().
	 */
	public DialogScreen(int mode) {
		this.mode = mode;
		if (mode != 2) {
			owner = new int[]{2131165322, 2131165320, 2131165246};
			extra = new int[]{2131165270, 2131165305, 2131165277, 2131165272, 2131165273, 2131165276, 2131165275};
			payload = new int[]{2131165319, 2131165321, 2131165263, 2131165315, 2131165316, 2131165317, 2131165318};
			label = new int[]{2131165295, 2131165261, 2131165294};
			entries = new int[]{2131165313, 2131165323};
			container = new int[]{2131165249, 2131165255, 2131165250, 2131165256};
			return;
		}
	}

	public DialogScreen(BaseActivity activity, int mode) {
		this.mode = mode;
		// Mode 4 builds the referral purchase dialog, mode 5 the transactions history dialog, and
		// any other mode just keeps the activity with an empty list.
		if (mode != 4) {
			if (mode != 5) {
				entries = new ArrayList<>();
				owner = activity;
				return;
			}
			owner = activity;
			Dialog dialog = new Dialog(activity);
			container = dialog;
			dialog.setContentView(2131492987);
			WindowHelper.setSystemUiFlags(0, ((Dialog) container).getWindow());
			((TextView) ((Dialog) container).findViewById(R.id.title_tv)).setText("Transactions History");
			// label, extra and payload become the empty-state text, the progress bar and the list;
			// showEmpty and hideProgress cast label and extra back to these types.
			label = (TextView) ((Dialog) container).findViewById(2131298013);
			extra = (ProgressBar) ((Dialog) container).findViewById(2131297332);
			RecyclerView historyList = (RecyclerView) ((Dialog) container).findViewById(2131297361);
			payload = historyList;
			historyList.setLayoutManager(new LinearLayoutManager((Context) owner));
			((Dialog) container).findViewById(R.id.back_iv).setOnClickListener(new DismissClickListener((Dialog) container, 7));
			SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ((Dialog) container).findViewById(2131297623);
			refreshLayout.setOnRefreshListener(new MultiHandler(this, refreshLayout, 19));
			// This runs from the constructor, so the request starts before show(). Mode 5 takes
			// loadHistory's default branch, which calls api/User/winning_history.
			loadHistory();
			return;
		}
		owner = activity;
		Dialog dialog = new Dialog(activity);
		container = dialog;
		dialog.setContentView(2131492996);
		WindowHelper.setSystemUiFlags(0, ((Dialog) container).getWindow());
		((TextView) ((Dialog) container).findViewById(R.id.title_tv)).setText("Referral Purchase");
		label = (TextView) ((Dialog) container).findViewById(2131298013);
		extra = (ProgressBar) ((Dialog) container).findViewById(2131297332);
		RecyclerView purchaseList = (RecyclerView) ((Dialog) container).findViewById(2131297361);
		payload = purchaseList;
		purchaseList.setLayoutManager(new LinearLayoutManager((Context) owner));
		((Dialog) container).findViewById(R.id.back_iv).setOnClickListener(new DismissClickListener((Dialog) container, 6));
		SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ((Dialog) container).findViewById(2131297623);
		refreshLayout.setOnRefreshListener(new CallbackHandler(this, refreshLayout, 21));
		loadHistory();
	}

	/**
	 * Stores the pair only; mode is fixed at 3 and no dialog or request is made.
	 */
	public DialogScreen(SettingsNavigator navigator, Homepage homepage) {
		mode = 3;
		this.container = navigator;
		this.owner = homepage;
	}

	/**
	 * Wires the gift panel for Responce. label is the empty-state text, entries the list that
	 * gifts are appended to, and owner is passed as the adapter's Context. extra is the adapter's
	 * click handler, payload the list view, and container the loading layout that is hidden once a
	 * response is handled.
	 */
	public DialogScreen(TextView emptyView, ArrayList gifts, TeenPattiSocket socket, GiftClickHandler clickHandler,
			RecyclerView giftList, RelativeLayout loadingLayout) {
		mode = 6;
		this.label = emptyView;
		this.entries = gifts;
		this.owner = socket;
		this.extra = clickHandler;
		this.payload = giftList;
		this.container = loadingLayout;
	}

	/**
	 * A linear scan: an empty array gives false, and a null array throws NullPointerException as
	 * the loop starts.
	 */
	public static boolean contains(int value, int[] values) {
		for (int item : values) {
			if (item == value) {
				return true;
			}
		}
		return false;
	}

	/**
	 * ColorStateList uses the first state set that matches, so disabled beats pressed and focused,
	 * and the empty set at the end is the fallback. Pressed and focused draw the highlight
	 * composited over the base color; with a base of 0, which is fully transparent, the composite
	 * equals the highlight itself.
	 */
	public static ColorStateList createButtonColorStateList(Context context, int baseColor) {
		int[] colors = new int[4];
		int highlightColor = ThemeUtils.getThemeAttrColor(context, 2130903296);
		int disabledColor = ThemeUtils.getDisabledThemeAttrColor(context, 2130903293);
		// A negative attribute means the state must be absent, so this set matches views that are
		// not enabled.
		int[] disabledState = new int[]{-android.R.attr.state_enabled};
		colors[0] = disabledColor;
		int[] pressedState = new int[]{android.R.attr.state_pressed};
		colors[1] = ColorUtils.compositeColors(highlightColor, baseColor);
		int[] focusedState = new int[]{android.R.attr.state_focused};
		colors[2] = ColorUtils.compositeColors(highlightColor, baseColor);
		int[][] states = {disabledState, pressedState, focusedState, new int[0]};
		colors[3] = baseColor;
		return new ColorStateList(states, colors);
	}

	/**
	 * Builds a three-layer drawable, size by size pixels, from two drawables. A drawable that is
	 * already a BitmapDrawable of exactly that size is used as it is; otherwise it is drawn onto a
	 * new ARGB_8888 bitmap. The layers get the standard background, secondaryProgress and progress
	 * ids so a progress-style view can find them.
	 */
	public static LayerDrawable createLayerDrawable(AppCompatDrawableManager resourceManager, Context context, int dimenId) {
		int size = context.getResources().getDimensionPixelSize(dimenId);
		Drawable background = resourceManager.getDrawable(context, 2131165309);
		Drawable foreground = resourceManager.getDrawable(context, 2131165310);
		BitmapDrawable backgroundBitmap;
		BitmapDrawable progressBitmap;
		if (background instanceof BitmapDrawable && background.getIntrinsicWidth() == size
				&& background.getIntrinsicHeight() == size) {
			backgroundBitmap = (BitmapDrawable) background;
			// The progress layer wraps the same Bitmap as the background, so both layers show one
			// image.
			progressBitmap = new BitmapDrawable(backgroundBitmap.getBitmap());
		} else {
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			background.setBounds(0, 0, size, size);
			background.draw(canvas);
			backgroundBitmap = new BitmapDrawable(bitmap);
			progressBitmap = new BitmapDrawable(bitmap);
		}
		// Repeating along X makes a layer wider than one tile show several copies of the bitmap
		// side by side.
		progressBitmap.setTileModeX(Shader.TileMode.REPEAT);
		BitmapDrawable secondaryBitmap;
		if (foreground instanceof BitmapDrawable && foreground.getIntrinsicWidth() == size
				&& foreground.getIntrinsicHeight() == size) {
			secondaryBitmap = (BitmapDrawable) foreground;
		} else {
			Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			foreground.setBounds(0, 0, size, size);
			foreground.draw(canvas);
			secondaryBitmap = new BitmapDrawable(bitmap);
		}
		LayerDrawable layers = new LayerDrawable(new Drawable[]{backgroundBitmap, secondaryBitmap, progressBitmap});
		layers.setId(0, android.R.id.background);
		layers.setId(1, android.R.id.secondaryProgress);
		layers.setId(2, android.R.id.progress);
		return layers;
	}

	/**
	 * mutate() gives this drawable its own state, so the filter does not spread to other drawables
	 * that share its constant state. A null mode falls back to SRC_IN, and the filter is fetched
	 * while holding the AppCompatDrawableManager class lock.
	 */
	public static void setPorterDuffColorFilter(Drawable drawable, int color, PorterDuff.Mode mode) {
		int[] states = new int[]{android.R.attr.state_checked};
		Drawable mutated = drawable.mutate();
		if (mode == null) {
			mode = PorterDuff.Mode.SRC_IN;
		}
		PorterDuff.Mode defaultMode = PorterDuff.Mode.SRC_IN;
		PorterDuffColorFilter filter;
		synchronized (AppCompatDrawableManager.class) {
			filter = AppCompatDrawableManager.getPorterDuffColorFilter(color, mode);
		}
		mutated.setColorFilter(filter);
	}

	/**
	 * Handles the gift list response. With code "200", compared case-insensitively, each element
	 * of "Gift" becomes a GiftModel appended to entries, and the list gets a new MultiTypeAdapter.
	 * Any other code, or a JSONException, shows the empty-state text instead, and the loading
	 * layout is hidden in all these cases. entries is not cleared here, so a second response adds
	 * to the earlier gifts.
	 */
	@Override
	public final void Responce(String result, String error, Bundle response) {
		try {
			JSONObject apiResponse = new JSONObject(result);
			if (apiResponse.getString("code").equalsIgnoreCase("200")) {
				((TextView) label).setVisibility(8);
				JSONArray gifts = apiResponse.getJSONArray("Gift");
				for (int i = 0; i < gifts.length(); i++) {
					// If a gift lacks one of the four fields, getString throws: the gifts before
					// it stay in entries, no adapter is set and the empty-state text shows.
					JSONObject giftObject = gifts.getJSONObject(i);
					GiftModel data = new GiftModel();
					data.setId(giftObject.getString("id"));
					data.setName(giftObject.getString("name"));
					data.setImage(giftObject.getString("image"));
					data.setCoin(giftObject.getString("coin"));
					((ArrayList) entries).add(data);
				}
				MultiTypeAdapter adapter = new MultiTypeAdapter((Context) owner, (ArrayList) entries, (itemClick) extra);
				((RecyclerView) payload).setAdapter(adapter);
			} else {
				if (apiResponse.has("message")) {
					apiResponse.getString("message");
				}
				((TextView) label).setVisibility(0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			((TextView) label).setVisibility(0);
		}
		((RelativeLayout) container).setVisibility(8);
	}

	/**
	 * Both branches hide the empty-state text and post the user_id saved in the "Login_data"
	 * preferences, or an empty string if none is saved. Mode 4 calls api/User/purchase_reffer and
	 * every other mode calls api/User/winning_history, each with its own response handler and a
	 * fresh list.
	 */
	public final void loadHistory() {
		switch (mode) {
			case 4:
				{
					showEmpty(false);
					ArrayList list = new ArrayList<>();
					HashMap map = new HashMap<>();
					map.put("user_id", ((Context) owner).getSharedPreferences("Login_data", 0).getString("user_id", ""));
					ApiRequest.Call_Api((Context) owner, ((Context) owner).getString(R.string.server_url) + "api/User/purchase_reffer", map,
							new app.callback.ResponseHandler(this, list, 21));
					return;
				}
			default:
				{
					showEmpty(false);
					ArrayList list = new ArrayList<>();
					HashMap map = new HashMap<>();
					map.put("user_id", ((Context) owner).getSharedPreferences("Login_data", 0).getString("user_id", ""));
					ApiRequest.Call_Api((Context) owner, ((Context) owner).getString(R.string.server_url) + "api/User/winning_history", map,
							new CallbackHandler(this, list, 22));
					return;
				}
		}
	}

	/**
	 * The argument is ignored; every mode hides the progress bar held in extra.
	 */
	public final void hideProgress(boolean unused) {
		switch (mode) {
			case 4:
				((ProgressBar) extra).setVisibility(8);
				return;
			default:
				((ProgressBar) extra).setVisibility(8);
				return;
		}
	}

	/**
	 * 0 and 8 are View.VISIBLE and View.GONE, so hiding also removes the label from the layout.
	 */
	public final void showEmpty(boolean visible) {
		switch (mode) {
			case 4:
				((TextView) label).setVisibility(visible ? 0 : 8);
				return;
			default:
				((TextView) label).setVisibility(visible ? 0 : 8);
				return;
		}
	}

	/**
	 * The cast runs before the null check, so a container holding a non-Map throws
	 * ClassCastException rather than this message.
	 */
	public final void addMetadata(String key, String value) {
		Map metadata = (Map) container;
		if (metadata == null) {
			throw new IllegalStateException("Property \"autoMetadata\" has not been set");
		}
		metadata.put(key, value);
	}

	// Builds the event, listing every required property that is still missing.
	public final P1.TransportEvent build() {
		String missing;
		// Each absent property appends a space and its name. With owner and label both null, the
		// message reads "Missing required properties: transportName eventMillis". extra is not
		// checked, so a null Integer is passed on.
		if ((String) owner == null) {
			missing = " transportName";
		} else {
			missing = "";
		}
		if ((EncodedPayload) payload == null) {
			missing = missing.concat(" encodedPayload");
		}
		if ((Long) label == null) {
			missing = missing.concat(" eventMillis");
		}
		if ((Long) entries == null) {
			missing = missing.concat(" uptimeMillis");
		}
		if ((Map) container == null) {
			missing = missing.concat(" autoMetadata");
		}
		if (!missing.isEmpty()) {
			throw new IllegalStateException("Missing required properties:".concat(missing));
		}
		return new P1.TransportEvent((String) owner, (Integer) extra, (EncodedPayload) payload, (Long) label, (Long) entries, (Map) container);
	}

	/**
	 * Returns a tint for a drawable id. A few ids map to fixed or built color lists; after those,
	 * the arrays from the int constructor are searched, and an id matched nowhere gives null.
	 * extra, entries and container must hold those arrays, as they do after the int constructor
	 * with a mode other than 2.
	 */
	public final ColorStateList getTintList(Context context, int resId) {
		if (resId == 2131165266) {
			return AppCompatResources.getColorStateList(context, 2131034135);
		}
		if (resId == 2131165312) {
			return AppCompatResources.getColorStateList(context, 2131034138);
		}
		if (resId == 2131165311) {
			// There are three states in priority order: disabled, checked, then default. When the
			// theme's color list is stateful, its disabled and default colors are used; otherwise
			// both come from the single theme color, with ThemeUtils deriving the disabled one.
			int[][] states = new int[3][];
			int[] colors = new int[3];
			ColorStateList thumbColors = ThemeUtils.getThemeAttrColorStateList(context, 2130903347);
			if (thumbColors != null && thumbColors.isStateful()) {
				states[0] = new int[]{-android.R.attr.state_enabled};
				colors[0] = thumbColors.getColorForState(states[0], 0);
				states[1] = new int[]{android.R.attr.state_checked};
				colors[1] = ThemeUtils.getThemeAttrColor(context, 2130903295);
				states[2] = new int[0];
				colors[2] = thumbColors.getDefaultColor();
			} else {
				states[0] = new int[]{-android.R.attr.state_enabled};
				colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, 2130903347);
				states[1] = new int[]{android.R.attr.state_checked};
				colors[1] = ThemeUtils.getThemeAttrColor(context, 2130903295);
				states[2] = new int[0];
				colors[2] = ThemeUtils.getThemeAttrColor(context, 2130903347);
			}
			return new ColorStateList(states, colors);
		}
		if (resId == 2131165254) {
			return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903293));
		}
		if (resId == 2131165248) {
			return createButtonColorStateList(context, 0);
		}
		if (resId == 2131165253) {
			return createButtonColorStateList(context, ThemeUtils.getThemeAttrColor(context, 2130903291));
		}
		// The two ids excluded by this test share the last color list.
		if (resId != 2131165307 && resId != 2131165308) {
			if (contains(resId, (int[]) extra)) {
				return ThemeUtils.getThemeAttrColorStateList(context, 2130903297);
			}
			if (contains(resId, (int[]) entries)) {
				return AppCompatResources.getColorStateList(context, 2131034134);
			}
			if (contains(resId, (int[]) container)) {
				return AppCompatResources.getColorStateList(context, 2131034133);
			}
			if (resId == 2131165304) {
				return AppCompatResources.getColorStateList(context, 2131034136);
			}
			return null;
		}
		return AppCompatResources.getColorStateList(context, 2131034137);
	}

	/**
	 * Replaces container, label and payload with a new untitled dialog, its title view and its
	 * category list, then posts user_id and token to api/User/user_category. The dialog is not
	 * shown here; show() displays whatever Dialog container holds.
	 */
	public final void showRankingDialog() {
		Context context = (Context) owner;
		Dialog dialog = new Dialog(context);
		container = dialog;
		dialog.requestWindowFeature(1);
		((Dialog) container).setTitle("");
		((Dialog) container).setContentView(2131493020);
		TextView titleView = (TextView) ((Dialog) container).findViewById(R.id.title_tv);
		label = titleView;
		titleView.setText("User Ranking Category");
		RecyclerView categoryList = (RecyclerView) ((Dialog) container).findViewById(2131297350);
		payload = categoryList;
		categoryList.setLayoutManager(new LinearLayoutManager((Context) owner));
		HashMap map = new HashMap<>();
		map.put("user_id", ((Context) owner).getSharedPreferences("Login_data", 0).getString("user_id", ""));
		// Concatenation turns a null token into the text "null" instead of leaving it out.
		map.put("token", "" + SessionManager.getToken());
		ApiRequest.Call_Api((Context) owner, ((Context) owner).getString(R.string.server_url) + "api/User/user_category", map,
				new ResponseHandler(this, 13));
		((Dialog) container).findViewById(R.id.back_iv).setOnClickListener(new DismissClickListener((Dialog) container, 8));
	}

	/**
	 * Rejects null at once, so the error points at this caller rather than surfacing later.
	 */
	public final void setEncodedPayload(EncodedPayload encodedPayload) {
		if (encodedPayload == null) {
			throw new NullPointerException("Null encodedPayload");
		}
		this.payload = encodedPayload;
	}

	/**
	 * Both branches show the Dialog in container and then adjust it. container must hold a Dialog,
	 * as the mode 4 and 5 constructors and showRankingDialog leave it.
	 */
	public final void show() {
		switch (mode) {
			case 4:
				((Dialog) container).show();
				AppUtils.adjustDialog((Dialog) container);
				return;
			default:
				((Dialog) container).show();
				AppUtils.adjustDialog((Dialog) container);
				return;
		}
	}
}
