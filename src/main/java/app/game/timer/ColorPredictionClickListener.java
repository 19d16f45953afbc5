/*
 * Handles two unrelated button clicks, chosen by which constructor built the listener. Type 0
 * opens a change-dealer dialog with a three-column dealer grid and 13 option icons laid out by
 * hand in rows. Type 1 checks the bet amount and the agree checkbox. If both are valid, it
 * enqueues a place-bet request, asks the server for the active game, and cancels the bet dialog.
 * The generic fields hold different objects for each type, and onClick casts them back according
 * to type.
 */
package app.game.timer;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvirix.app.Activity.DialogConfirmListener;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app._ColorPrediction.BetResponseCallback;
import com.calvirix.app._ColorPrediction.ColorPrediction_Vertical_Socket;
import com.calvirix.app._ColorPrediction.VerticalPlaceBetErrorListener;
import com.calvirix.app._ColorPrediction.VerticalPlaceBetRequest;
import com.calvirix.app._ColorPrediction.VerticalPlaceBetListener;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import app.adapter.MultiTypeAdapter;
import app.dialogs.OptionsHolder;
import app.ui.DialogActionListener;
import app.options.SelectionState;
import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;

public final class ColorPredictionClickListener implements View.OnClickListener {
    public final int type;
    public final KeyEvent.Callback owner;
    public final Object source;
    public final Object data;
    public final View anchorView;
    public final TextView label;
    public final KeyEvent.Callback extra;

    /**
     * Type 0 setup: the selection state goes into source and the socket into data. onClick later
     * casts that socket to a Context, so it must be an activity.
     */
    public ColorPredictionClickListener(SelectionState selectionState, TeenPattiSocket teenPattiSocket, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        this.type = 0;
        this.source = selectionState;
        this.data = teenPattiSocket;
        this.anchorView = imageView;
        this.extra = imageView2;
        this.label = textView;
        this.owner = textView2;
    }

    /**
     * Type 1 setup: the socket goes into owner, the agree checkbox into source, the bet value into
     * data and the bet dialog into extra.
     */
    public ColorPredictionClickListener(ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket, CheckBox checkBox, String str, RelativeLayout relativeLayout, TextView textView, AlertDialog alertDialog) {
        this.type = 1;
        this.owner = colorPrediction_Vertical_Socket;
        this.source = checkBox;
        this.data = str;
        this.anchorView = relativeLayout;
        this.label = textView;
        this.extra = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SelectionState state = (SelectionState) this.source;
                Context activity = (Context) this.data;
                // A single handler is shared by the dealer grid's holder and every option listener
                // below, so all their choices are reported through one object.
                ResponseHandler handler = new ResponseHandler(this, 16);
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.change_dealer_white_dialog);
                Window window = dialog.getWindow();
                // Fully transparent, so only the layout's own background shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
                AppUtils.adjustDialog(dialog);
                ((TextView) dialog.findViewById(R.id.title)).setText("CHANGE DEALER");
                RecyclerView dealerList = (RecyclerView) dialog.findViewById(R.id.dealerList);
                // Three columns, the same width as the hand-built option rows.
                dealerList.setLayoutManager(new GridLayoutManager(activity, 3));
                MultiTypeAdapter adapter = new MultiTypeAdapter(state, 2, activity, new OptionsHolder(state, dialog, handler));
                dealerList.setAdapter(adapter);

                ((ImageView) dialog.findViewById(R.id.close)).setOnClickListener(new DialogActionListener(8, state, dialog));

                // The container that receives the option rows built by the loop.
                LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.choicesView);

                // Lay out the 13 options in rows of three.
                LinearLayout targetView = null;
                for (int optionIndex = 0; optionIndex < 13; optionIndex++) {
                    // A new row starts at indexes 0, 3, 6, 9 and 12. That gives rows 0-2, 3-5,
                    // 6-8, 9-11 and a last row holding only 12.
                    if (optionIndex == 0 || (optionIndex % 3) == 0) {
                        // A row is added to the layout only when the next row starts, so the last
                        // row is still pending when the loop ends.
                        if (targetView != null) {
                            layout.addView(targetView);
                        }

                        targetView = new LinearLayout(activity);
                        targetView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                        targetView.setOrientation(LinearLayout.HORIZONTAL);
                    }

                    View item = LayoutInflater.from(activity).inflate(R.layout.single_option_dailog_dialog, null);
                    // Every item gets a listener built with the same arguments, so this tag is the
                    // only thing that tells one option from another.
                    item.setTag(Integer.valueOf(optionIndex));

                    ImageView choice = (ImageView) item.findViewById(R.id.choice);
                    // optionIconIds needs at least 13 entries, or this throws
                    // ArrayIndexOutOfBoundsException.
                    choice.setImageDrawable(activity.getDrawable(SelectionState.optionIconIds[optionIndex]));
                    item.setOnClickListener(new DialogConfirmListener(state, 1, dialog, handler));
                    targetView.addView(item);
                }

                // Adds the pending last row, which for 13 options holds just index 12.
                if (targetView != null) {
                    layout.addView(targetView);
                }
                return;
            default:
                // Every type other than 0 takes this branch.
                ColorPrediction_Vertical_Socket colorPrediction_Vertical_Socket = (ColorPrediction_Vertical_Socket) this.owner;
                // pendingBetAmount is the contract amount chosen in the dialog. An empty value and
                // "0" are rejected
                // before the checkbox is looked at.
                if (colorPrediction_Vertical_Socket.pendingBetAmount.equals("")) {
                    Toast.makeText(colorPrediction_Vertical_Socket.context, "Please Select Amount!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (colorPrediction_Vertical_Socket.pendingBetAmount.equals("0")) {
                    Toast.makeText(colorPrediction_Vertical_Socket.context, "Please Select a Valid Amount!", Toast.LENGTH_SHORT).show();
                    return;
                } else if (!((CheckBox) this.source).isChecked()) {
                    Toast.makeText(colorPrediction_Vertical_Socket.context, "Please Select Agree checkbox!", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // The bet value kept in data at construction is sent along with the request;
                    // success and failure go to the two socket listeners.
                    VerticalPlaceBetRequest placeBetRequest = new VerticalPlaceBetRequest(colorPrediction_Vertical_Socket, new VerticalPlaceBetListener(colorPrediction_Vertical_Socket), new VerticalPlaceBetErrorListener(colorPrediction_Vertical_Socket), (String) this.data);
                    // Volley sends the bet asynchronously, so everything below runs without
                    // waiting for its result.
                    ApiRequest.queue(colorPrediction_Vertical_Socket).add(placeBetRequest);
                    HashMap hashMap = new HashMap();
                    // Mode 0 is MODE_PRIVATE. A missing user_id or token is sent as an empty
                    // string rather than stopping the call.
                    SharedPreferences loginPreferences = colorPrediction_Vertical_Socket.getSharedPreferences("Login_data", 0);
                    hashMap.put("user_id", loginPreferences.getString("user_id", ""));
                    hashMap.put("token", loginPreferences.getString("token", ""));
                    // The room id is always sent as "1".
                    hashMap.put("room_id", "1");
                    // The place-bet and active-game requests both run asynchronously, so their
                    // responses can arrive in either order. The dialog is cancelled right after
                    // both are sent, before either reply arrives.
                    ApiRequest.Call_Api(colorPrediction_Vertical_Socket.context, colorPrediction_Vertical_Socket.getString(R.string.server_url) + "api/ColorPrediction3Min/get_active_game", hashMap, new BetResponseCallback(this, 2));
                    ((AlertDialog) this.extra).cancel();
                    return;
                }
        }
    }
}
