/*
 * Handles taps on homepage menu and header buttons, with the action number fixed at construction
 * choosing the result. Some actions call Homepage directly, start an activity, or show the shared
 * options screen. Others build dialogs in place: a private-table join prompt whose button is
 * handled by DialogConfirmListener, a settings panel driven by DialogScreen-based listeners and
 * saved sound and vibrate preferences, and a contact dialog built from session values.
 */
package com.calvirix.app.Activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.calvirix.app.R;

import app.account.ProfileSheet;
import app.dialogs.DialogScreen;
import app.dialogs.OptionsHolder;
import app.game.timer.AppUtils;
import app.game.timer.DismissClickListener;
import app.game.timer.ResponseChoiceListener;
import app.game.timer.SessionManager;
import images.ImageUrlHelper;
import app.payment.LegalLinkClickListener;
import app.payment.ProfileMenuClickListener;
import app.payment.SettingToggleListener;
import androidx.appcompat.app.AlertDialog;
import app.ui.WindowHelper;

public final class SettingsNavigator implements View.OnClickListener {
    /**
     * Selects the onClick branch. Values 0 to 10 are handled, and any other value does nothing.
     */
    public final int actionId;
    public final Homepage homepage;

    public SettingsNavigator(Homepage homepage, int actionId) {
        this.actionId = actionId;
        this.homepage = homepage;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.homepage.openProfile();
                break;
            case 1:
                AlertDialog.Builder builder = new AlertDialog.Builder(this.homepage);
                // Inflated with a null parent because the AlertDialog builder supplies the
                // container.
                View inflate = this.homepage.getLayoutInflater().inflate(R.layout.private_table_layout, (ViewGroup) null);
                final EditText editText = (EditText) inflate.findViewById(R.id.entry_pin);
                final Button button = (Button) inflate.findViewById(R.id.join_btn);
                builder.setView(inflate);
                Dialog joinDialog = builder.create();
                joinDialog.show();
                // Action 0 selects the join-code branch of DialogConfirmListener, which casts this
                // object back to SettingsNavigator and the dialog to AlertDialog.
                button.setOnClickListener(new DialogConfirmListener(this, 0, editText, joinDialog));
                break;
            case 2:
                // Actions 2 and 3 both open tables, passing 2 and 5 respectively.
                this.homepage.openTables(2);
                break;
            case 3:
                this.homepage.openTables(5);
                break;
            case 4:
                // The sheet reports back through MultiCallbackHandler action 1. Its dialog is made
                // non-cancelable only if it already exists, because a DialogFragment has no dialog
                // until it is shown.
                ProfileSheet profileSheet = new ProfileSheet(new MultiCallbackHandler(this, 1));
                profileSheet.setCancelable(false);
                Dialog dialog = profileSheet.getDialog();
                if (dialog != null) {
                    dialog.setCancelable(false);
                }
                profileSheet.show(this.homepage.getSupportFragmentManager(), profileSheet.getTag());
                break;
            case 5:
                // DialogScreen holds the views the settings listeners act on. extra, label,
                // payload and entries are filled below before any listener can fire.
                DialogScreen dialogScreen = new DialogScreen(this, this.homepage.activity);
                final Dialog dialog2 = new Dialog((Context) dialogScreen.owner);
                dialog2.setContentView(R.layout.leftmenu_bar);
                dialog2.getWindow().getAttributes().windowAnimations = R.style.Pop_dialog_animation_popup;
                dialog2.setTitle("Title...");
                // ColorDrawable(0) is fully transparent, so only the layout's own background
                // shows.
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                View backView = dialog2.findViewById(R.id.btn_go_back);
                dialogScreen.extra = (ImageView) dialog2.findViewById(2131296701);
                dialogScreen.label = (TextView) dialog2.findViewById(R.id.title_txt);
                dialogScreen.payload = (TextView) dialog2.findViewById(R.id.left_txt);
                dialogScreen.entries = (TextView) dialog2.findViewById(R.id.right_txt);
                ((TextView) dialogScreen.label).setText("Settings");
                // ProfileMenuClickListener actions 0 to 3 serve back, account, about us and
                // logout, and each gets the dialog. LegalLinkClickListener actions 0 and 1 serve
                // the about and manual links.
                backView.setOnClickListener(new ProfileMenuClickListener(dialogScreen, dialog2, 0));
                ((TextView) dialog2.findViewById(R.id.tv_id)).setText("#" + SessionManager.getUserId());
                ((TextView) dialog2.findViewById(R.id.tv_uname)).setText(SessionManager.getInstance().getString("name"));
                Picasso.get().load(ImageUrlHelper.getFullUrl(Homepage.profilePicUrl)).into((ImageView) dialogScreen.extra);
                dialog2.findViewById(R.id.about_txt).setOnClickListener(new LegalLinkClickListener(dialogScreen, 0));
                dialog2.findViewById(R.id.acount_txt).setOnClickListener(new ProfileMenuClickListener(dialogScreen, dialog2, 1));
                dialog2.findViewById(R.id.manual_txt).setOnClickListener(new LegalLinkClickListener(dialogScreen, 1));
                dialog2.findViewById(R.id.abtus_txt).setOnClickListener(new ProfileMenuClickListener(dialogScreen, dialog2, 2));
                dialog2.findViewById(R.id.logout_layout).setOnClickListener(new ProfileMenuClickListener(dialogScreen, dialog2, 3));
                dialog2.show();
                AppUtils.styleDialog(dialog2);
                // The switches reflect the stored strings issoundon and isvibrateon. A missing
                // value defaults to "1", so both start ON, and only the exact string "0" shows
                // OFF.
                Switch switchR = (Switch) dialog2.findViewById(R.id.sound_option);
                Switch switchR2 = (Switch) dialog2.findViewById(R.id.vibrate_option);
                SharedPreferences sharedPreferences = ((Context) dialogScreen.owner).getSharedPreferences("Login_data", 0);
                String string = sharedPreferences.getString("issoundon", "1");
                String string2 = sharedPreferences.getString("isvibrateon", "1");
                if (string.equals("0")) {
                    switchR.setChecked(false);
                    ((TextView) dialogScreen.payload).setText("Sound OFF");
                } else {
                    switchR.setChecked(true);
                    ((TextView) dialogScreen.payload).setText("Sound ON");
                }
                if (string2.equals("0")) {
                    switchR2.setChecked(false);
                    ((TextView) dialogScreen.entries).setText("Vibrate OFF");
                } else {
                    switchR2.setChecked(true);
                    ((TextView) dialogScreen.entries).setText("Vibrate ON");
                }
                // Listeners are attached after setChecked, so setting the initial state does not
                // fire them.
                switchR.setOnCheckedChangeListener(new SettingToggleListener(dialogScreen, 0));
                switchR2.setOnCheckedChangeListener(new SettingToggleListener(dialogScreen, 1));
                // The language list is cleared and given a single English entry, tagged with the
                // same text.
                LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.customLanguageList);
                linearLayout.removeAllViews();
                View inflate2 = LayoutInflater.from((Context) dialogScreen.owner).inflate(R.layout.spinner_item, (ViewGroup) null);
                linearLayout.addView(inflate2);
                TextView textView = (TextView) inflate2.findViewById(R.id.spinnerTextItem);
                textView.setText("English");
                textView.setTag("English");
                break;
            case 6:
                // Contact text is HTML built from the admin email and contact in the session, with
                // fallbacks when a value is absent.
                final String str3 = "<br><br><b>Email:</b> " + SessionManager.getInstance().getString("admin_email", "support@service.example") + "<br><b>Phone:</b> " + SessionManager.getInstance().getString("admin_contact", "+00-0000000000") + "<br><br><i>We are here to help you 24x7! Feel free to reach out to us.</i>";
                MultiCallbackHandler detailsCallback = new MultiCallbackHandler(this, 2);
                Dialog dialog3 = new Dialog(this.homepage.activity);
                // Feature 1 removes the title bar.
                dialog3.requestWindowFeature(1);
                dialog3.setTitle("");
                dialog3.setContentView(R.layout.rate_layout);
                TextView textView2 = (TextView) dialog3.findViewById(R.id.rate_msg);
                TextView textView3 = (TextView) dialog3.findViewById(R.id.coupon_msg);
                textView2.setText(Html.fromHtml("Contact Us"));
                textView3.setText(Html.fromHtml("" + str3));
                // Visibility 8 is GONE, which hides the cancel and remind buttons, so the close
                // button is the one usable control.
                dialog3.findViewById(R.id.btn_cancel).setVisibility(8);
                dialog3.findViewById(R.id.btn_cancel).setOnClickListener(new ResponseChoiceListener(detailsCallback, dialog3, 2));
                dialog3.findViewById(R.id.btn_remind).setVisibility(8);
                dialog3.findViewById(R.id.btn_remind).setOnClickListener(new ResponseChoiceListener(detailsCallback, dialog3, 3));
                dialog3.findViewById(R.id.btn_close_dialog).setOnClickListener(new DismissClickListener(dialog3, 3));
                dialog3.setCancelable(true);
                dialog3.show();
                AppUtils.styleDialog(dialog3);
                Window window = dialog3.getWindow();
                window.setWindowAnimations(R.style._Dialog_Animation_Fade2);
                // -1 and -2 make the window match the screen width and wrap its content height.
                window.setLayout(-1, -2);
                WindowHelper.setSystemUiFlags(0, dialog3.getWindow());
                break;
            case 7:
                // Actions 7 and 8 both show the shared OptionsHolder for the activity.
                OptionsHolder.getInstance(this.homepage.activity).show();
                return;
            case 8:
                OptionsHolder.getInstance(this.homepage.activity).show();
                return;
            case 9:
                // Opens the server URL through ACTION_VIEW, which Android sends to a browser or
                // other handler.
                this.homepage.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.homepage.getString(R.string.server_url))));
                return;
            case 10:
                this.homepage.startActivity(new Intent(this.homepage.activity, NotificationActivity.class));
                return;
            default:
                return;
        }
    }
}
