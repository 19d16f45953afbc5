/*
 * Handles clicks from the rummy table's buttons, choosing the behaviour by the action code passed
 * in at construction, and each case reads or changes state on the shared RummyPointSocket.
 * Turn-bound moves (pick from stock 4, pick from discard 5, drop 12, confirmed drop 13) first
 * check isMyChaal, and most also need isHandGrouped, showing a toast when a check fails. Work on
 * the server goes out as socket emits (get-card, get-drop-card), as HTTP calls through
 * ApiRequest.Call_Api whose replies go to GameResponseHandler codes 7 and 10, or through static
 * helpers on RummyPointSocket. Confirmation dialogs get a ResponseHandler with code 20 or 21 that
 * holds this listener, so the user's choice comes back through it.
 */
package app.rummy.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import app.game.timer.AppUtils;

import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app.Interface.ApiRequest;
import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class TableActionListener implements View.OnClickListener {

    // Selects which table button this listener handles.
    public final int action;
    public final RummyPointSocket socket;

    public TableActionListener(RummyPointSocket socket, int action) {
        this.action = action;
        this.socket = socket;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RummyPointSocket roomOne3PlayerTarget = this.socket;
        switch (action) {
            case 0:
                roomOne3PlayerTarget.openUserCardList(view);
                return;
            case 1:
                roomOne3PlayerTarget.openGadhiCardList(view);
                return;
            case 2:
                // Slides discardLayout into view, then posts game_id, table_id, user_id and token
                // to api/Rummy/status; missing preferences are sent as empty strings.
                Animation loadAnimation = AnimationUtils.loadAnimation(roomOne3PlayerTarget, R.anim.move_up);
                roomOne3PlayerTarget.discardLayout.startAnimation(loadAnimation);
                roomOne3PlayerTarget.discardLayout.setVisibility(View.VISIBLE);
                HashMap statusParams = new HashMap();
                statusParams.put("game_id", "" + roomOne3PlayerTarget.gameId);
                statusParams.put("table_id", "" + roomOne3PlayerTarget.tableId);
                statusParams.put("user_id", "" + roomOne3PlayerTarget.loginPrefs.getString("user_id", ""));
                statusParams.put("token", "" + roomOne3PlayerTarget.loginPrefs.getString("token", ""));
                // The logged copy drops the token so it is not written to the log; the request map
                // still carries it.
                HashMap logParams = new HashMap(statusParams);
                logParams.remove("token");
                Log.e("RES_Status_Req", logParams.toString());
                ApiRequest.Call_Api(roomOne3PlayerTarget, roomOne3PlayerTarget.getString(R.string.server_url) + "api/Rummy/status", statusParams, new GameResponseHandler(roomOne3PlayerTarget, 7));
                return;
            case 3:
                roomOne3PlayerTarget.onBackPressed();
                return;
            case 4:
                // Checks run in order: not the player's turn gives a toast, a declare by someone
                // else is silently ignored, and an ungrouped hand gives the group-all-cards toast.
                if (!roomOne3PlayerTarget.isMyChaal) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.you_cant_perform_this_action));
                } else if (!roomOne3PlayerTarget.isDeclaredByOther) {
                    if (roomOne3PlayerTarget.isHandGrouped) {
                        // The mode is set even when the emit is skipped because a pick is still
                        // pending.
                        roomOne3PlayerTarget.animationMode = "pick";
                        // While isPickPending stays true (the get-card reply clears it), further taps do nothing, so quick
                        // repeated taps emit get-card only once.
                        if (!roomOne3PlayerTarget.isPickPending) {
                            roomOne3PlayerTarget.isPickPending = true;
                            roomOne3PlayerTarget.gameSocket.emit("get-card", roomOne3PlayerTarget.loginJson);
                            Log.e("RES_CHECK", "EMIT-get-card");
                            return;
                        }
                        return;
                    }
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.group_all_cards));
                    return;
                } else {
                    return;
                }
            case 5:
                if (!roomOne3PlayerTarget.isMyChaal) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.you_cant_perform_this_action));
                } else if (!roomOne3PlayerTarget.isDeclaredByOther) {
                    if (roomOne3PlayerTarget.isHandGrouped) {
                        roomOne3PlayerTarget.animationMode = "drop_pick";
                        // A discard-pile card is refused when it is either joker image, equals the
                        // static jokerCard, or when jokerMatchFlag is "1"; all three show the same
                        // toast and emit nothing.
                        if (roomOne3PlayerTarget.middleCardImage.equalsIgnoreCase("JKR1") || roomOne3PlayerTarget.middleCardImage.equalsIgnoreCase("JKR2")) {
                            Toast.makeText(roomOne3PlayerTarget.activity, "Can't pick Joker card!", Toast.LENGTH_SHORT).show();
                        } else if (roomOne3PlayerTarget.middleCardImage.equalsIgnoreCase(RummyPointSocket.jokerCard)) {
                            Toast.makeText(roomOne3PlayerTarget.activity, "Can't pick Joker card!", Toast.LENGTH_SHORT).show();
                        } else if (roomOne3PlayerTarget.jokerMatchFlag.equalsIgnoreCase("1")) {
                            Toast.makeText(roomOne3PlayerTarget.activity, "Can't pick Joker card!", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject payload = new JSONObject();
                            try {
                                payload.put("user_id", "" + roomOne3PlayerTarget.loginPrefs.getString("user_id", ""));
                                payload.put("token", "" + roomOne3PlayerTarget.loginPrefs.getString("token", ""));
                                // The serialized hand is kept in cardsJson as well as sent. If a
                                // put throws, the emit still goes out with whatever the payload
                                // already holds.
                                roomOne3PlayerTarget.cardsJson = roomOne3PlayerTarget.serializeHand();
                                payload.put("json", "" + roomOne3PlayerTarget.cardsJson);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            roomOne3PlayerTarget.gameSocket.emit("get-drop-card", payload);
                            Log.e("RES_CHECK", "EMIT-get-drop-card");
                        }
                        // Both logs run whether or not the pick was refused.
                        Log.d("middle_card_log", roomOne3PlayerTarget.middleCardImage);
                        Log.d("joker_card_log", RummyPointSocket.jokerCard);
                        return;
                    }
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.group_all_cards));
                    return;
                } else {
                    return;
                }
            case 6:
                // The user's answer comes back through ResponseHandler code 20.
                AppUtils.alertDialogBuilder(roomOne3PlayerTarget.activity, new ResponseHandler(this, 20));
                return;
            case 7:
                if (roomOne3PlayerTarget.isHandGrouped) {
                    // Declaring needs a grouped hand but no turn check; once it is sent, the
                    // declare and pack buttons are hidden.
                    RummyPointSocket.emitDeclare(roomOne3PlayerTarget);
                    roomOne3PlayerTarget.hideDeclareButton();
                    roomOne3PlayerTarget.setPackButtonVisible(false);
                    return;
                }
                AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.group_all_cards));
                return;
            case 8:
                JSONObject statusPayload = new JSONObject();
                try {
                    statusPayload.put("game_id", "" + roomOne3PlayerTarget.gameId);
                    statusPayload.put("user_id", "" + roomOne3PlayerTarget.loginPrefs.getString("user_id", ""));
                    statusPayload.put("token", "" + roomOne3PlayerTarget.loginPrefs.getString("token", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The status request is sent by the static helper, which gets the screen itself.
                RummyPointSocket.requestTableStatus(roomOne3PlayerTarget);
                return;
            case 9:
                // Slides bottomLayout into view and fetches the user's game history with user_id
                // and token; the reply goes to GameResponseHandler code 10.
                Animation historyAnimation = AnimationUtils.loadAnimation(roomOne3PlayerTarget, R.anim.move_up_somewhat);
                roomOne3PlayerTarget.bottomLayout.startAnimation(historyAnimation);
                roomOne3PlayerTarget.bottomLayout.setVisibility(View.VISIBLE);
                HashMap historyParams = new HashMap();
                historyParams.put("user_id", "" + roomOne3PlayerTarget.loginPrefs.getString("user_id", ""));
                historyParams.put("token", "" + roomOne3PlayerTarget.loginPrefs.getString("token", ""));
                ApiRequest.Call_Api(roomOne3PlayerTarget, roomOne3PlayerTarget.getString(R.string.server_url) + "api/rummy/user_game_history", historyParams, new GameResponseHandler(roomOne3PlayerTarget, 10));
                return;
            case 10:
                roomOne3PlayerTarget.animationMode = "group";
                RummyPointSocket.groupSelectedCards(roomOne3PlayerTarget, false);
                // Grouping hides groupHint.
                roomOne3PlayerTarget.groupHint.setVisibility(View.GONE);
                return;
            case 11:
                roomOne3PlayerTarget.animationMode = "normal";
                // Resets animationMode to "normal" before regrouping every card.
                RummyPointSocket.regroupAllCards(roomOne3PlayerTarget);
                return;
            case 12:
                if (!roomOne3PlayerTarget.isMyChaal) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.you_cant_perform_this_action));
                    return;
                }
                // Only an exact single selection updates selectedCardImage and selectedCardId;
                // with zero or several cards selected the earlier values stay, so an older choice
                // can still pass the empty check.
                if (roomOne3PlayerTarget.selectedCards.size() == 1) {
                    roomOne3PlayerTarget.selectedCardImage = ((CardModel) roomOne3PlayerTarget.selectedCards.get(0)).Image;
                    roomOne3PlayerTarget.selectedCardId = ((CardModel) roomOne3PlayerTarget.selectedCards.get(0)).card_id;
                }
                if (roomOne3PlayerTarget.selectedCardImage.length() <= 0) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.please_select_card));
                    return;
                } else if (roomOne3PlayerTarget.isHandGrouped) {
                    roomOne3PlayerTarget.animationMode = "drop";
                    // Dropping happens at once here, while action 13 asks for confirmation first.
                    RummyPointSocket.dropSelectedCard(roomOne3PlayerTarget, null, 0);
                    return;
                } else {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.group_all_cards));
                    return;
                }
            case 13:
                if (!roomOne3PlayerTarget.isMyChaal) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.you_cant_perform_this_action));
                    return;
                }
                // Same selection rules as action 12.
                if (roomOne3PlayerTarget.selectedCards.size() == 1) {
                    roomOne3PlayerTarget.selectedCardImage = ((CardModel) roomOne3PlayerTarget.selectedCards.get(0)).Image;
                    roomOne3PlayerTarget.selectedCardId = ((CardModel) roomOne3PlayerTarget.selectedCards.get(0)).card_id;
                }
                if (roomOne3PlayerTarget.selectedCardImage.length() <= 0) {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.please_select_card));
                    return;
                } else if (roomOne3PlayerTarget.isHandGrouped) {
                    // The drop is confirmed through ResponseHandler code 21.
                    AppUtils.alertDialogBuilder(roomOne3PlayerTarget.activity, new ResponseHandler(this, 21));
                    return;
                } else {
                    AppUtils.showToast(roomOne3PlayerTarget.activity, "" + roomOne3PlayerTarget.getString(R.string.group_all_cards));
                    return;
                }
            default:
                // The tag is cast to String, so a tag of any other type throws ClassCastException.
                String tag = (String) view.getTag();
                return;
        }
    }
}
