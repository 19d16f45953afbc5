/*
 * One click listener type whose behaviour is set by mode; source and extra hold the objects that
 * each mode casts back to. The modes end an action mode, dispatch a toolbar's navigation menu
 * item, show a full-size image dialog, submit a support ticket, pass list clicks to item
 * callbacks, open a game table after a wallet check, handle a colour-bet tap, and dismiss or
 * cancel dialogs. A mode with no matching case (15 or more) dismisses a dialog held in extra.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.account.TableActivity;
import app.adapter.CardHolder;
import app.adapter.HomescreenHolder;
import app.adapter.MultiTypeAdapter;
import app.game.timer.AppUtils;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.ActionMenuItem;
import androidx.appcompat.app.AlertDialog;

import com.calvirix.app.Interface.ApiRequest;
import com.bumptech.glide.Glide;
import com.calvirix.app.Activity.CreateTicketRequest;
import com.calvirix.app.Activity.SupportActivity;
import com.calvirix.app.Activity.SupportErrorListener;
import com.calvirix.app.Activity.SupportTicketResponseListener;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.itemClick;
import com.calvirix.app.R;
import com.calvirix.app._AnimalRoulate.AnimalRouletteAdapter;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app._TeenPatti.TeenPattiSocket;
import com.calvirix.app.account.Register_Activity;
import com.calvirix.app.model.GiftModel;
import com.calvirix.app.model.HomescreenModel;
import com.calvirix.app.model.TableModel;

import ui.GameListPopup;

public final class DialogActionListener implements View.OnClickListener {

    /**
     * Chosen by the caller. The ToolbarMenuHost constructor always uses 1.
     */
    public final int mode;
    public final Object source;
    public final Object extra;

    public DialogActionListener(int mode, Object source, Object extra) {
        this.mode = mode;
        this.source = source;
        this.extra = extra;
    }

    /**
     * Builds the home menu item once from the host's context and title, so every click dispatches
     * the same item object.
     */
    public DialogActionListener(ToolbarMenuHost host) {
        this.mode = 1;
        this.source = host;
        this.extra = new ActionMenuItem(host.view.getContext(), 0, android.R.id.home, 0, 0, host.title);
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;

        switch (mode) {
            case 0:
                ((ActionMode) this.extra).finish();
                return;
            case 1:
                ToolbarMenuHost host = (ToolbarMenuHost) this.source;
                Window.Callback callback = host.windowCallback;
                // Clicks are ignored when there is no window callback or when the host's menu is
                // disabled.
                if (callback != null && host.menuEnabled) {
                    // Feature id 0 is Window.FEATURE_OPTIONS_PANEL.
                    callback.onMenuItemSelected(0, (ActionMenuItem) this.extra);
                }
                return;
            case 2:
                SupportActivity supportActivity = (SupportActivity) this.source;
                String path = (String) this.extra;
                supportActivity.getClass();
                Log.v("RES_CHECK", "IMAGESUPLODE" + path);
                // Inflated with no parent; the dialog builder hosts the view.
                View inflate = LayoutInflater.from(supportActivity).inflate(R.layout.fullimage, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(supportActivity);
                builder.setView(inflate);
                AlertDialog imageDialog = builder.create();
                ImageView imageView = (ImageView) inflate.findViewById(R.id.imagePath);
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.closeBtn);
                Log.v("RES_CHECK_IMG", supportActivity.getString(R.string.server_url) + "data/post/" + path);
                // The close button gets a mode 3 listener, which dismisses this same dialog.
                imageView2.setOnClickListener(new DialogActionListener(3, supportActivity, imageDialog));
                // With an empty path no image is requested, but the dialog still opens, showing an
                // empty image view.
                if (!path.equals("")) {
                    // Glide loads the remote image for path asynchronously into imageView.
                    Glide.with(supportActivity).load(supportActivity.getString(R.string.server_url) + "data/post/" + path).into(imageView);
                }
                imageDialog.show();
                return;
            case 3:
                ((AlertDialog) this.extra).dismiss();
                return;
            case 4:
                SupportActivity ticketActivity = (SupportActivity) this.source;
                // The ticket text is read at click time; empty text is sent as it is.
                String ticketText = ((EditText) this.extra).getText().toString();
                ticketActivity.getClass();
                // The progress dialog opens before the request is queued.
                ticketActivity.progressDialog.show();
                CreateTicketRequest createTicketRequest = new CreateTicketRequest(ticketActivity, new SupportTicketResponseListener(ticketActivity), new SupportErrorListener(ticketActivity), ticketText);
                ApiRequest.queue(ticketActivity).add(createTicketRequest);
                return;
            case 5:
                GiftModel giftModel = (GiftModel) this.extra;
                ((itemClick) ((MultiTypeAdapter) this.source).payload).OnDailyClick("" + giftModel.getId(), "" + giftModel.getCoin(), giftModel.getImage());
                return;
            case 6:
                HomescreenHolder fragment = (HomescreenHolder) this.source;
                // getPosition is read at click time, so the callback gets the holder's current
                // position.
                fragment.adapter.itemClickListener.Response(view, fragment.getPosition(), ((HomescreenModel) this.extra).getItemTag());
                return;
            case 7:
                ((CardHolder) this.extra).image.startAnimation(AnimationUtils.loadAnimation(((AnimalRouletteAdapter) this.source).context, R.anim.card_pressed_anim));
                return;
            case 8:
                // Modes 8, 9 and 10 behave the same way: each closes the dialog held in extra.
                Dialog dialog = (Dialog) this.extra;
                dialog.dismiss();
                return;
            case 9:
                Dialog dialog2 = (Dialog) this.extra;
                dialog2.dismiss();
                return;
            case 10:
                Dialog dialog3 = (Dialog) this.extra;
                dialog3.dismiss();
                return;
            case 11:
                ((GameListPopup) this.source).loadWinningHistory((String) this.extra);
                return;
            case 12:
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.source;
                TableActivity tableActivity = (TableActivity) adapter.payload;
                String str = tableActivity.gameType;
                int count = TableActivity.tableCount;
                Intent intent = null;
                boolean equals = str.equals("rummy5");
                float f = 0.0f;
                // Only rummy2 and rummy5 check the wallet. The chaal limit is compared with the
                // stored wallet, which defaults to "0". Example: limit "50" against wallet "40"
                // shows the message and returns before prepareTable. A value that is not a number
                // makes parseFloat throw.
                if (equals || tableActivity.gameType.equals("rummy2")) {
                    f = Float.parseFloat(((TableModel) this.extra).getChaalLimit());
                    if (f > Float.parseFloat(tableActivity.walletPrefs.getString("wallet", "0"))) {
                        AppUtils.showMessage(tableActivity.context, new ResponseHandler(this, 3), "Sorry you don't have enough wallet amount.", "Ok");
                        return;
                    }
                }
                // Runs for every game type that passes the check, even when no intent is built
                // below.
                tableActivity.prepareTable();
                if (tableActivity.gameType.equals("teenpatti")) {
                    tableActivity.getClass();
                    intent = new Intent(tableActivity.context, TeenPattiSocket.class);
                } else if (!tableActivity.gameType.equals("rummy2") && !tableActivity.gameType.equals("rummy5")) {
                    // The private table is opened with action create and private_table "1". At
                    // this point f is still 0.0, because f is only parsed for rummy2 and rummy5.
                    if (tableActivity.gameType.equals("rummy_private_table")) {
                        tableActivity.getClass();
                        intent = new Intent(tableActivity.context, RummyPointSocket.class);
                        if (tableActivity.gameType.equals("rummy2")) {
                            intent.putExtra("player2", "player2");
                        }
                        intent.putExtra("private_table", "1");
                        intent.putExtra("actiontype", "create");
                        intent.putExtra("min_entry", f);
                    }
                } else {
                    // Public rummy: player2 is added for rummy2, player6 for rummy5, and both get
                    // table_type "0" and private_table "0".
                    tableActivity.getClass();
                    intent = new Intent(tableActivity.context, RummyPointSocket.class);
                    if (tableActivity.gameType.equals("rummy2")) {
                        intent.putExtra("player2", "player2");
                    } else {
                        intent.putExtra("player6", "player6");
                    }
                    intent.putExtra("min_entry", f);
                    intent.putExtra("table_type", "0");
                    intent.putExtra("private_table", "0");
                }
                // Game types other than those handled above leave intent null, so nothing is
                // started.
                if (intent != null) {
                    // Private tables send the boot value as both boot_value and sel_table; other
                    // tables send it only as sel_table.
                    if (tableActivity.gameType.equals("rummy_private_table")) {
                        intent.putExtra("gametype", "rummy_private_table");
                        intent.putExtra("boot_value", ((TableModel) this.extra).getBootValue());
                        intent.putExtra("sel_table", ((TableModel) this.extra).getBootValue());
                    } else {
                        intent.putExtra("sel_table", ((TableModel) this.extra).getBootValue());
                    }
                    tableActivity.startTable(intent);
                }
                return;
            case 13:
                ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket = (ColorPrediction_Vertical_Socket) this.source;
                // Taps are ignored while checkBettingOpen returns false.
                if (ColorPrediction_Vertical_Socket.checkBettingOpen(colorPrediction_Vertical_Socket)) {
                    // Stored before the amount check, so lastTagValue changes even when the bet is
                    // refused.
                    colorPrediction_Vertical_Socket.lastTagValue = (String) view.getTag();
                    TextView textView = (TextView) view.findViewById(R.id.amountTxt);
                    TextView textView2 = (TextView) view.findViewById(R.id.amount_pred);
                    // An empty selectedTag means no amount has been chosen: a short toast is shown
                    // and the dialog does not open.
                    if (colorPrediction_Vertical_Socket.selectedTag.equals("")) {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(50L);
                        alphaAnimation.setStartOffset(20L);
                        alphaAnimation.setRepeatMode(2);
                        alphaAnimation.setRepeatCount(-1);
                        Toast.makeText(colorPrediction_Vertical_Socket.context, "Please select a valid amount to Bet", 0).show();
                        return;
                    }
                    Log.d("tagamountselected_val", colorPrediction_Vertical_Socket.selectedTag);
                    // Opens the join dialog with the tapped tag, the layout held in extra and the
                    // amount_pred text view.
                    colorPrediction_Vertical_Socket.showJoinDialog(colorPrediction_Vertical_Socket.lastTagValue, (RelativeLayout) this.extra, textView2);
                    return;
                }
                return;
            case 14:
                ((AlertDialog) this.extra).cancel();
                return;
            default:
                ((Register_Activity) this.source).getClass();
                ((Dialog) this.extra).dismiss();
                return;
        }
    }
}
