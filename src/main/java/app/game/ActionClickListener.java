/*
 * Turns one click into one table action, chosen by an integer code fixed when the listener is
 * built. Depending on the code it sends a choice reply, opens the dealer tip, settings or rules
 * dialog, shows a seated player's info, emits a socket event, shares a table invite, sets or
 * places the chaal bet, packs, leaves the table, or opens the chip shop. Every branch reads and
 * writes the TeenPattiSocket it was given; the listener keeps no state besides the code. When
 * there are two players or fewer, the side show code hands off to ShowGameRunnable, which emits on
 * a worker thread and then updates the layout on the main thread.
 */
package app.game;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import app.options.SelectionState;
import app.payment.SettingToggleListener;
import app.tip.TipClickListener;

import com.calvirix.app.Activity.BuyChipsList;
import com.calvirix.app.Activity.HomepageTabOrSoundClickListener;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The action code picks the branch of onClick; any code without its own case, including negative
 * ones and codes above 22, falls to the default branch and opens the rules dialog.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * The game screen whose views, fields and helpers every branch uses.
     */
    public final TeenPattiSocket socket;
    public ActionClickListener(TeenPattiSocket socket, int action) {
        this.action = action;
        this.socket = socket;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        TeenPattiSocket socket = this.socket;
        switch (action) {
            case 0:
                // Code 0 replies "2" and leaves choiceMade as it is, while code 1 sets choiceMade
                // to true before replying "1". PlayerTimer's timeout path also replies "2", and it
                // sets choiceMade back to false.
                TeenPattiSocket.sendChoice(socket, socket.choiceData, "2");
                return;
            case 1:
                socket.choiceMade = true;
                TeenPattiSocket.sendChoice(socket, socket.choiceData, "1");
                return;
            case 2:
                TeenPattiSocket context = socket.activity;
                ImageView chipIcon = socket.dealerImage;
                // The amount is a one-element array so the plus, minus and give-tip listeners all
                // read and change the same value. It starts at 100.
                final int amount[] = {100};

                Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dealer_set);
                dialog.setTitle("Title...");
                // A transparent window background lets only the shape drawn by the layout show.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                ImageView close = (ImageView) dialog.findViewById(R.id.closing);
                close.setOnClickListener(new app.game.timer.DismissClickListener(dialog, 0));

                TextView stakeTip = (TextView) dialog.findViewById(R.id.stake_tip);
                TextView dealerLabel = (TextView) dialog.findViewById(R.id.dealer);
                dealerLabel.setText("DEALER");

                stakeTip.setText("TIPS: " + currency.CurrencySymbol.symbol + socket.dealerState.pendingIndex + " CHIPS");

                TextView since = (TextView) dialog.findViewById(R.id.time);
                // Whole minutes since dealerState.selectedAt, rounded down; for example, a
                // difference of 150000 ms shows "2 min ago".
                since.setText("Dealer since " + TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - socket.dealerState.selectedAt) + " min ago");

                ImageView iconGo = (ImageView) dialog.findViewById(R.id.go_change_bet);
                // selectedIndex must be a valid index into optionIconIds, or an
                // ArrayIndexOutOfBoundsException is thrown.
                iconGo.setImageDrawable(context.getDrawable(SelectionState.optionIconIds[socket.dealerState.selectedIndex]));

                // The change listener gets the dialog's icon and labels plus the table's dealer
                // image, so it can refresh both after a new pick.
                dialog.findViewById(R.id.change_bet).setOnClickListener(new app.game.timer.ColorPredictionClickListener(socket.dealerState, context, iconGo, chipIcon, since, stakeTip));

                ImageView plus = (ImageView) dialog.findViewById(R.id.plus_bet);
                ImageView minus = (ImageView) dialog.findViewById(R.id.minus_bet);
                Button tipButton = (Button) dialog.findViewById(R.id.tip);

                tipButton.setText("" + amount[0]);

                // Both buttons share the amount array and the tip label, and differ only by the
                // last argument, 0 or 1.
                plus.setOnClickListener(new app.game.timer.AmountAdjustListener(amount, tipButton, 0));
                minus.setOnClickListener(new app.game.timer.AmountAdjustListener(amount, tipButton, 1));

                ResponseHandler jsonCallback = new ResponseHandler(this, 22);
                // The give-tip listener reads the shared amount at click time, so it sends
                // whatever plus and minus have set by then.
                dialog.findViewById(R.id.give_tip).setOnClickListener(new TipClickListener(amount, context, jsonCallback, dialog));

                dialog.show();
                app.game.timer.AppUtils.styleDialog(dialog);
                return;
            case 3:
                // Cases 3 to 6 store the player's id in the static AppUtils.selectedPlayerId
                // before calling showPlayerInfo, and map to seats "2" to "5".
                app.game.timer.AppUtils.selectedPlayerId = socket.player2Id;
                TeenPattiSocket.showPlayerInfo(socket, "2");
                return;
            case 4:
                app.game.timer.AppUtils.selectedPlayerId = socket.player3Id;
                TeenPattiSocket.showPlayerInfo(socket, "3");
                return;
            case 5:
                app.game.timer.AppUtils.selectedPlayerId = socket.player4Id;
                TeenPattiSocket.showPlayerInfo(socket, "4");
                return;
            case 6:
                app.game.timer.AppUtils.selectedPlayerId = socket.player5Id;
                TeenPattiSocket.showPlayerInfo(socket, "5");
                return;
            case 7:
                // Cases 7 and 8 do the same thing.
                socket.ioSocket.emit("see-card", socket.gameRequest);
                Log.e("RES_CHECK", "EMIT-see-card");
                return;
            case 8:
                socket.ioSocket.emit("see-card", socket.gameRequest);
                Log.e("RES_CHECK", "EMIT-see-card");
                return;
            case 9:
                socket.ioSocket.emit("start-game", socket.gameRequest);
                Log.e("RES_CHECK", "EMIT_start-game");
                return;
            case 10:
                // With more than two players, seats 5, 4 and 3 are checked in that order, and a
                // side show is asked of the first one whose status is "0". Seat 2 is not checked.
                // If none match, only a toast appears.
                if (socket.playerCount > 2) {
                    if (socket.player5Status.equals("0")) {
                        TeenPattiSocket.requestSideShow(socket, socket.player5Id);
                        return;
                    } else if (socket.player4Status.equals("0")) {
                        TeenPattiSocket.requestSideShow(socket, socket.player4Id);
                        return;
                    } else if (socket.player3Status.equals("0")) {
                        TeenPattiSocket.requestSideShow(socket, socket.player3Id);
                        return;
                    } else {
                        app.game.timer.AppUtils.showToast(socket.activity, "Side Show Coming Soon.");
                        return;
                    }
                }
                // With two players or fewer, show-game is sent instead. Each click creates a new
                // single-thread executor, shut down once its one task is done.
                ExecutorService showGameExecutor = Executors.newSingleThreadExecutor();
                // Step 0 emits show-game on the executor's thread, then posts step 1 back to the
                // main thread to update the views.
                showGameExecutor.execute(new ShowGameRunnable(this, 0x0));
                showGameExecutor.shutdown();
                return;
            case 11:
                // Cases 11 to 14 are the same. Each reads the referral code from "Login_data" (an
                // empty string if it is absent), sets it as the share subject with text built from
                // the table id, and opens a chooser titled "choose one".
                SharedPreferences sharedPreferences = socket.getSharedPreferences("Login_data", 0);
                String referralKey = "referal_code";
                String referralCode = sharedPreferences.getString(referralKey, "");
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String subjectKey = "android.intent.extra.SUBJECT";
                intent.putExtra(subjectKey, referralCode);
                String textKey = "android.intent.extra.TEXT";
                intent.putExtra(textKey, app.game.timer.AppUtils.buildShareText(socket.activity, socket.tableId));
                socket.startActivity(Intent.createChooser(intent, "choose one"));
                return;
            case 12:
                SharedPreferences sharedPreferences2 = socket.getSharedPreferences("Login_data", 0);
                String referralKey2 = "referal_code";
                String referralCode2 = sharedPreferences2.getString(referralKey2, "");
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                String subjectKey2 = "android.intent.extra.SUBJECT";
                intent2.putExtra(subjectKey2, referralCode2);
                String textKey2 = "android.intent.extra.TEXT";
                intent2.putExtra(textKey2, app.game.timer.AppUtils.buildShareText(socket.activity, socket.tableId));
                socket.startActivity(Intent.createChooser(intent2, "choose one"));
                return;
            case 13:
                SharedPreferences sharedPreferences3 = socket.getSharedPreferences("Login_data", 0);
                String referralKey3 = "referal_code";
                String referralCode3 = sharedPreferences3.getString(referralKey3, "");
                Intent intent3 = new Intent("android.intent.action.SEND");
                intent3.setType("text/plain");
                String subjectKey3 = "android.intent.extra.SUBJECT";
                intent3.putExtra(subjectKey3, referralCode3);
                String textKey3 = "android.intent.extra.TEXT";
                intent3.putExtra(textKey3, app.game.timer.AppUtils.buildShareText(socket.activity, socket.tableId));
                socket.startActivity(Intent.createChooser(intent3, "choose one"));
                return;
            case 14:
                SharedPreferences sharedPreferences4 = socket.getSharedPreferences("Login_data", 0);
                String referralKey4 = "referal_code";
                String referralCode4 = sharedPreferences4.getString(referralKey4, "");
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("text/plain");
                String subjectKey4 = "android.intent.extra.SUBJECT";
                intent4.putExtra(subjectKey4, referralCode4);
                String textKey4 = "android.intent.extra.TEXT";
                intent4.putExtra(textKey4, app.game.timer.AppUtils.buildShareText(socket.activity, socket.tableId));
                socket.startActivity(Intent.createChooser(intent4, "choose one"));
                return;
            case 15:
                // Sets a single stake. For example, currentStake "50" gives chaalAmount 50.0 and
                // the label "CHAAL" followed by 50.0. parseFloat throws NumberFormatException if
                // currentStake is not a number.
                socket.doubleBet = "0";
                socket.chaalAmount = Float.parseFloat(socket.currentStake);
                TextView textView = socket.chaalText;
                StringBuilder sb = new StringBuilder();
                sb.append("<font color='#FFFFFF'>CHAAL   </font>");
                sb.append("   ");
                sb.append(socket.chaalAmount);
                textView.setText(Html.fromHtml(sb.toString()));
                return;
            case 16:
                // Doubles the stake and enables the decrease button. For example, currentStake
                // "50" gives chaalAmount 100.0 and doubleBet "1".
                socket.decreaseButton.setEnabled(true);
                socket.doubleBet = "1";
                socket.chaalAmount = Float.parseFloat(socket.currentStake) * 2.0f;
                TextView textView2 = socket.chaalText;
                StringBuilder sb2 = new StringBuilder();
                sb2.append("<font color='#FFFFFF'>CHAAL   </font>");
                sb2.append("   ");
                sb2.append(socket.chaalAmount);
                textView2.setText(Html.fromHtml(sb2.toString()));
                return;
            case 17:
                // Cases 17 and 18 apply the same test, written inverted: the chaal is placed only
                // when the balance covers both the chaal amount and the stake. For example,
                // balance 80, stake 50 and chaal 100 shows the balance toast.
                float stake = Float.parseFloat(socket.currentStake);
                float balance = Float.parseFloat(socket.walletBalance);
                float chaal = socket.chaalAmount;
                if (balance < chaal || balance < stake) {
                    app.game.timer.AppUtils.showToast(socket.activity, "You Don't have sufficient Balance");
                    return;
                } else {
                    TeenPattiSocket.placeChaal(socket);
                    return;
                }
            case 18:
                float stake2 = Float.parseFloat(socket.currentStake);
                float balance2 = Float.parseFloat(socket.walletBalance);
                float chaal2 = socket.chaalAmount;
                if (balance2 >= chaal2 && balance2 >= stake2) {
                    TeenPattiSocket.placeChaal(socket);
                    return;
                } else {
                    app.game.timer.AppUtils.showToast(socket.activity, "You Don't have sufficient Balance");
                    return;
                }
            case 19:
                JSONObject packRequest = new JSONObject();
                SharedPreferences sharedPreferences5 = socket.getSharedPreferences("Login_data", 0);
                String userIdKey = "user_id";
                String tokenKey = "token";
                // If a put throws, the error is only printed and the partly filled request is
                // still emitted.
                try {
                    packRequest.put(userIdKey, socket.userId);
                    packRequest.put(tokenKey, sharedPreferences5.getString(tokenKey, ""));
                    packRequest.put("timeout", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                socket.ioSocket.emit("pack-game", packRequest);
                Log.e("RES_CHECK", "EMIT-pack-game");
                // After packing, all five turn timers are cancelled and marked done, but only bar
                // 1's progress is reset to 0.
                socket.turnTimer1.cancel();
                socket.turnTimer2.cancel();
                socket.turnTimer3.cancel();
                socket.turnTimer4.cancel();
                socket.turnTimer5.cancel();
                socket.timerBar1.setProgress(0);
                socket.timerDone1 = true;
                socket.timerDone2 = true;
                socket.timerDone3 = true;
                socket.timerDone4 = true;
                socket.timerDone5 = true;
                return;
            case 20:
                socket.exitTable();
                return;
            case 21:
                socket.startActivity(new Intent(socket.activity, BuyChipsList.class));
                return;
            case 22:
                TeenPattiSocket context2 = socket.activity;
                Dialog dialog2 = new Dialog(context2);
                dialog2.setContentView(R.layout.setting_dialog);
                dialog2.setTitle("Title...");
                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView closees = (ImageView) dialog2.findViewById(R.id.closing);
                closees.setOnClickListener(new app.game.timer.DismissClickListener(dialog2, 2));
                Switch simpleSwitch = (Switch) dialog2.findViewById(R.id.switch1);
                SharedPreferences sharedPreferences6 = context2.getSharedPreferences("Login_data", 0);
                // When "issoundon" is absent it is treated as "1", so sound counts as on. The
                // value "0" shows the switch checked with the volume-off icon.
                String soundStr = sharedPreferences6.getString("issoundon", "1");
                ImageView imageview1 = (ImageView) dialog2.findViewById(R.id.imageView711);
                TextView note = (TextView) dialog2.findViewById(R.id.sett_sp);
                if (soundStr.equals("0")) {
                    simpleSwitch.setChecked(true);
                    imageview1.setImageDrawable(context2.getResources().getDrawable(R.drawable.volume_off));
                    note.setText("Game Valume off");
                } else {
                    simpleSwitch.setChecked(false);
                    imageview1.setImageDrawable(context2.getResources().getDrawable(R.drawable.volume_on_img));
                    note.setText("Game Valume on");
                }
                imageview1.setOnClickListener(new HomepageTabOrSoundClickListener(sharedPreferences6, context2, simpleSwitch, imageview1, note));
                // The switch state is set before its listener is attached, so these setChecked
                // calls do not reach SettingToggleListener.
                if (soundStr.equals("0")) {
                    simpleSwitch.setChecked(true);
                } else {
                    simpleSwitch.setChecked(false);
                }
                simpleSwitch.setOnCheckedChangeListener(new SettingToggleListener(context2, 2));
                dialog2.show();
                app.game.timer.AppUtils.styleDialog(dialog2);
                return;
            default:
                // The rules dialog shows bold headings and the four rule texts held on the socket
                // in the regular typeface.
                TeenPattiSocket context3 = socket.activity;
                Dialog dialog3 = new Dialog(context3);
                dialog3.setContentView(R.layout.rules_dialog);
                dialog3.setTitle("Title...");
                dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                ImageView clos = (ImageView) dialog3.findViewById(R.id.closing);
                TextView one = (TextView) dialog3.findViewById(R.id.one);
                one.setTypeface(socket.boldTypeface);
                TextView onee = (TextView) dialog3.findViewById(R.id.onee);
                onee.setTypeface(socket.regularTypeface);
                onee.setText(socket.ruleText1);
                TextView two = (TextView) dialog3.findViewById(R.id.two);
                two.setTypeface(socket.boldTypeface);
                TextView twoo = (TextView) dialog3.findViewById(R.id.twoo);
                twoo.setTypeface(socket.regularTypeface);
                twoo.setText(socket.ruleText2);
                TextView four = (TextView) dialog3.findViewById(R.id.four);
                four.setTypeface(socket.boldTypeface);
                TextView fours = (TextView) dialog3.findViewById(R.id.fours);
                fours.setTypeface(socket.regularTypeface);
                fours.setText(socket.ruleText3);
                TextView five = (TextView) dialog3.findViewById(R.id.five);
                five.setTypeface(socket.boldTypeface);
                TextView fives = (TextView) dialog3.findViewById(R.id.fives);
                fives.setTypeface(socket.regularTypeface);
                fives.setText(socket.ruleText4);
                TextView three = (TextView) dialog3.findViewById(R.id.t2);
                three.setTypeface(socket.regularTypeface);
                // Unlike the other dialogs, this close button uses DialogCloseListener, with the
                // socket and kind 4.
                clos.setOnClickListener(new DialogCloseListener(socket, dialog3, 4));
                dialog3.show();
                app.game.timer.AppUtils.styleDialog(dialog3);
                return;
        }
    }
}
