/*
 * Bundles several unrelated callbacks in one object: a LiveData observer, a window-insets
 * listener, an API response callback, a Play services task listener and child-bound lookups for a
 * layout. owner holds the object each callback acts on and kind picks the branch, but a kind value
 * means something different in each callback: kind 0 is a CountDownLatch for onComplete, yet an
 * InsetsCalculator for insets. Each branch casts owner, so a handler must be built for one
 * callback with a matching owner. The token branches of onComplete read the stored login, attach
 * the new token and the app version code, and post the profile request.
 */
package com.calvirix.app.Activity;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Observer;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.account.ProfileSheet;
import app.account.ChangePasswordFragment;
import app.account.BankDetailsSheet;
import app.account.KycSheet;
import app.account.ProfileResponseCallback;
import app.game.timer.AppUtils;
import recycler.ItemLayoutParams;
import recycler.OnLayoutListener;
import sheet.SheetDialog;
import sheet.WindowInsetsHelper;
import app.tip.InsetsCalculator;

public final class MultiCallbackHandler implements Observer, OnApplyWindowInsetsListener, Callback, OnCompleteListener, OnLayoutListener {
    /**
     * Branch selector; each method reads its own set of values, and unmatched values fall to that
     * method's default branch.
     */
    public final int kind;
    /**
     * Cast to a type chosen by kind inside each callback; a mismatch fails with ClassCastException
     * when the callback runs, not at construction.
     */
    public final Object owner;

    public MultiCallbackHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onChanged(Object res) {
        String response = (String) res;
        BuyChipsDetails details = (BuyChipsDetails) owner;
        details.progressDialog.dismiss();

        if (response.equalsIgnoreCase("success")) {
            BuyChipsDetails.onSuccess(details);
        } else {
            AppUtils.showMessage(details.activity, response);
        }
    }


    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        // Only kind 1 acts: it logs the raw response and asks the homepage to reload the profile.
        // error and bundle are not read, and other kinds ignore the response.
        switch (kind) {
            case 1:
                Log.d("UpdateProfileResp", resp);
                SettingsNavigator navigator = (SettingsNavigator) owner;
                navigator.homepage.refreshProfile();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onComplete(Task response) {
        switch (kind) {
            case 0:
                ((CountDownLatch) owner).countDown();
                return;
            case 1:
                // A failed token fetch is only logged, so no profile request is sent.
                if (!response.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", response.getException());
                } else {
                    String token = (String) response.getResult();
                    ProfileSheet sheet = (ProfileSheet) owner;
                    HashMap<String, String> params = new HashMap<>();

                    // Mode 0 of getSharedPreferences is private access; a missing user_id or token
                    // is sent as an empty string.
                    SharedPreferences shP = sheet.fragmentActivity.getSharedPreferences("Login_data", 0);
                    params.put("id", shP.getString("user_id", ""));
                    params.put("fcm", token);
                    try {
                        // The version code is stored on the sheet before it is sent; if the
                        // package lookup fails, the field keeps its earlier value, and that value
                        // is what app_version carries.
                        sheet.retryCount =
                                sheet.fragmentActivity.getPackageManager().getPackageInfo(sheet.fragmentActivity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    params.put("app_version", "" + sheet.retryCount);
                    params.put("token", shP.getString("token", ""));
                    // The URL is the server_url resource with the endpoint appended directly, so
                    // the resource needs its own trailing slash.
                    ApiRequest.Call_Api(sheet.fragmentActivity, sheet.fragmentActivity.getString(R.string.server_url) + "api/User/profile", params, new ProfileResponseCallback(sheet, 1));
                }
                return;
            // Kinds 2, 3 and the default repeat the kind 1 request for other sheets. They differ
            // in the host field names, in the owner field that receives the version code, and in
            // the ResponseHandler code, 8, 9 or 10, that routes the reply.
            case 2:
                if (!response.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", response.getException());
                } else {
                    String token = (String) response.getResult();
                    BankDetailsSheet sheet = (BankDetailsSheet) owner;
                    HashMap<String, String> params = new HashMap<>();

                    SharedPreferences shP = sheet.hostActivity.getSharedPreferences("Login_data", 0);
                    params.put("id", shP.getString("user_id", ""));
                    params.put("fcm", token);
                    try {
                        sheet.retryCount =
                                sheet.hostActivity.getPackageManager().getPackageInfo(sheet.hostActivity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    params.put("app_version", "" + sheet.retryCount);
                    params.put("token", shP.getString("token", ""));
                    Log.d("user_params_", String.valueOf(params.keySet()));
                    ApiRequest.Call_Api(sheet.hostActivity, sheet.hostActivity.getString(R.string.server_url) + "api/User/profile", params, new ResponseHandler(sheet, 8));
                }
                return;
            case 3:
                if (!response.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", response.getException());
                } else {
                    String token = (String) response.getResult();
                    KycSheet sheet = (KycSheet) owner;
                    HashMap<String, String> params = new HashMap<>();

                    SharedPreferences shP = sheet.activity.getSharedPreferences("Login_data", 0);
                    params.put("id", shP.getString("user_id", ""));
                    params.put("fcm", token);
                    try {
                        sheet.pickerType =
                                sheet.activity.getPackageManager().getPackageInfo(sheet.activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    params.put("app_version", "" + sheet.pickerType);
                    params.put("token", shP.getString("token", ""));
                    Log.d("user_params_", String.valueOf(params.keySet()));
                    ApiRequest.Call_Api(sheet.activity, sheet.activity.getString(R.string.server_url) + "api/User/profile", params, new ResponseHandler(sheet, 9));
                }
                return;
            default:
                if (!response.isSuccessful()) {
                    Log.w("TAG", "Fetching FCM registration token failed", response.getException());
                } else {
                    String token = (String) response.getResult();
                    ChangePasswordFragment sheet = (ChangePasswordFragment) owner;
                    HashMap<String, String> params = new HashMap<>();

                    SharedPreferences shP = sheet.activity.getSharedPreferences("Login_data", 0);
                    params.put("id", shP.getString("user_id", ""));
                    params.put("fcm", token);
                    try {
                        sheet.attempts =
                                sheet.activity.getPackageManager().getPackageInfo(sheet.activity.getPackageName(), 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    params.put("app_version", "" + sheet.attempts);
                    params.put("token", shP.getString("token", ""));
                    Log.d("user_params_", String.valueOf(params.keySet()));
                    ApiRequest.Call_Api(sheet.activity, sheet.activity.getString(R.string.server_url) + "api/User/profile", params, new ResponseHandler(sheet, 10));
                }
                return;
        }
    }


    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        int updatedPadding;
        WindowInsetsCompat windowInsetCompat;
        switch (kind) {
            case 0:
                // Kind 0 lets InsetsCalculator decide the top inset. When its value differs from
                // the system one, a copy with only the top replaced is dispatched. Example: a
                // system top of 24 with a computed 0 gives insets of top 0, while left, right and
                // bottom stay unchanged.
                int insetTop = windowInsets.getSystemWindowInsetTop();
                InsetsCalculator insets = (InsetsCalculator) owner;
                updatedPadding = insets.calculateInsets(windowInsets, null);
                if (insetTop != updatedPadding) {
                    windowInsetCompat = windowInsets.replaceSystemWindowInsets(windowInsets.getSystemWindowInsetLeft(), updatedPadding, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
                } else {
                    windowInsetCompat = windowInsets;
                }
                // ViewCompat.onApplyWindowInsets runs the view's own default handling on the
                // adjusted insets.
                return ViewCompat.onApplyWindowInsets(view, windowInsetCompat);


            case 1:
                CoordinatorLayout layout = (CoordinatorLayout) owner;
                // All work is skipped when the insets equal the layout's last recorded ones.
                if (!Objects.equals(layout.getLastWindowInsets(), windowInsets)) {
                    boolean willNotDraw = true;
                    boolean hasInsets = windowInsets.getSystemWindowInsetTop() > 0;
                    // Drawing stays enabled while there is something to draw: a positive top inset or a
                    // background.
                    if (hasInsets || layout.getBackground() != null) {
                        willNotDraw = false;
                    }
                    layout.setWillNotDraw(willNotDraw);
                    WindowInsetsCompat insetsCompat = windowInsets;
                    // Consumed insets reach no child. Otherwise, in child order, each child that
                    // fits system windows and has a behavior gets the insets returned by the
                    // previous one, and the loop stops at the first behavior that consumes them.
                    if (!insetsCompat.isConsumed()) {
                        int count = layout.getChildCount();
                        for (int i = 0; i < count; ++i) {
                            View child = layout.getChildAt(i);
                            boolean fitsSystemWindow = child.getFitsSystemWindows();
                            if (!fitsSystemWindow) {
                                continue;
                            }
                            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
                            if (lp.getBehavior() == null) {
                                continue;
                            }
                            insetsCompat = lp.getBehavior().onApplyWindowInsets(layout, child, insetsCompat);
                            boolean consumed = insetsCompat.isConsumed();
                            if (consumed) {
                                break;
                            }
                        }
                    }
                    // A relayout is requested after any change, even when no behavior ran.
                    layout.requestLayout();
                }
                // The incoming insets are returned unchanged, not the ones the behaviors produced.
                return windowInsets;

            default:
                SheetDialog dialog = (SheetDialog) owner;
                WindowInsetsHelper previousHelper = dialog.insetsHelper;
                // The previous helper is removed from the behavior's callbacks before it is replaced,
                // and addBottomSheetCallback adds a helper only once. This keeps exactly
                // one helper registered, even though every inset dispatch builds and applies a new
                // one to the dialog window.
                if (previousHelper != null) {
                    dialog.behavior.removeBottomSheetCallback(previousHelper);
                }
                WindowInsetsHelper helper = new WindowInsetsHelper(dialog.context, windowInsets);
                dialog.insetsHelper = helper;
                helper.apply(dialog.getWindow());
                dialog.behavior.addBottomSheetCallback(helper);
                return windowInsets;
        }


    }

    /**
     * Kind 0 measures horizontally and any other kind vertically. The start bound is the child's
     * edge moved outward by its layout params' insets and its margin. Example: left 100,
     * insets.left 8 and leftMargin 4 give 88.
     */
    public int getStartBound(View child) {
        switch (kind) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                    return child.getLeft() - ((ItemLayoutParams) child.getLayoutParams()).insets.left - params.leftMargin;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                    return child.getTop() - ((ItemLayoutParams) child.getLayoutParams()).insets.top - params.topMargin;
                }
        }

    }

    /**
     * Mirrors getStartBound on the far edge, adding instead of subtracting. Example: right 300,
     * insets.right 8 and rightMargin 4 give 312; the vertical form adds the bottom inset and
     * bottom margin to getBottom.
     */
    public int getEndBound(View child) {
        switch (kind) {
            case 0:
                {
                    ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                    return child.getRight() + ((ItemLayoutParams) child.getLayoutParams()).insets.right + params.rightMargin;
                }
            default:
                {
                    ViewGroup.MarginLayoutParams params = (ItemLayoutParams) child.getLayoutParams();
                    return child.getBottom() + ((ItemLayoutParams) child.getLayoutParams()).insets.bottom + params.bottomMargin;
                }
        }
    }


}
