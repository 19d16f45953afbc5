/*
 * Handles callbacks for the game screen, choosing its behaviour by kind and keeping all its state
 * on the shared game object. Kinds 0 to 5 drive the turn timer for seats 2 to 7. An onTick event
 * advances a shared tick count and fills that seat's progress bar, green for the first half of the
 * turn timeout and red after it; any other event restarts the timer and hides the seat's chip.
 * Kind 6 emits a table leave on a "yes" answer, and kinds 7, 8 and 10 parse the event name as JSON
 * to render discarded cards, game status or the per-player score history. Kind 9 does nothing, and
 * any other kind ends the running animation and clears its layer.
 */
package app.rummy.ui;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CardListAdapter;
import com.calvirix.app.Interface.Callback;
import com.calvirix.app.R;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;
import evvitix.callbacks.SocketActionRunnable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameResponseHandler implements Callback {
    /**
     * This selects which branch of Responce runs; it is fixed at construction.
     */
    public final int kind;
    public final RummyPointSocket game;

    public GameResponseHandler(RummyPointSocket game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void Responce(String EventName, String Response, Bundle bundle) {
        int i;
        switch (kind) {
            case 0:
                RummyPointSocket ths = this.game;

                // onTick advances the timer. Any other event name is treated as a restart of this
                // seat's turn.
                if (EventName.equals("onTick")) {
                    ths.messageText.setVisibility(View.INVISIBLE);
                    ths.seat2Chip.setVisibility(View.VISIBLE);
                    ths.seat2TimerStarted = false;
                    // timerProgress counts ticks since the last restart. It is a single field on
                    // the game, and all six seat branches read and write it.
                    ths.timerProgress = ths.timerProgress + 1;
                    // The threshold is half the timeout in whole ticks. With turnTimeoutMs 30000
                    // it is 30000/2/1000 = 15, so ticks 1 to 14 are green and tick 15 onward is
                    // red. Integer division truncates, so 25000 gives 12.
                    if (ths.timerProgress >= (ths.turnTimeoutMs / 2 / 1000)) {
                        i = ths.turnTimeoutMs / 2 / 1000;
                        int i2 = ths.timerProgress;
                        // On the first red tick timerCount restarts from 0, so the red bar fills
                        // from near empty rather than from the green level. With threshold 15 the
                        // bar shows 28 after tick 14 and 2 at tick 15.
                        if (i == i2) {
                            ths.timerCount = 0;
                            ths.seat2Bar.setProgress(1);
                        }
                        ths.timerCount = ths.timerCount + 1;
                        ths.seat2Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        // Progress is timerCount times 2, so each tick adds 2 units to the bar.
                        ths.seat2Bar.setProgress(ths.timerCount * 2);
                        // This is called on every red tick, not only the first.
                        ths.playBackgroundMusic();
                    } else {
                        ths.timerCount = ths.timerCount + 1;
                        ths.seat2Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths.seat2Bar.setProgress(ths.timerCount * 2);
                    }
                } else {
                    // This is the restart path. It resets the shared timer, zeroes the tick count,
                    // marks this seat as started, empties the bar and hides the seat's chip.
                    ths.resetTurnTimer();
                    ths.seat2TimerStarted = true;
                    ths.timerProgress = 0;
                    ProgressBar progressBar = ths.seat2Bar;
                    // The bar is set to 100 and then to 0 in the same call; the value left showing
                    // is 0.
                    progressBar.setProgress(100);
                    ths.seat2Bar.setProgress(0);
                    ths.seat2Chip.setVisibility(View.GONE);
                }
                return;
            // Same tick and restart logic as kind 0, applied to seat 3's chip, bar and started
            // flag.
            case 1:
                RummyPointSocket ths2 = this.game;

                if (EventName.equals("onTick")) {
                    ths2.messageText.setVisibility(View.INVISIBLE);
                    ths2.seat3Chip.setVisibility(View.VISIBLE);
                    ths2.seat3TimerStarted = false;
                    ths2.timerProgress = ths2.timerProgress + 1;
                    if (ths2.timerProgress >= (ths2.turnTimeoutMs / 2 / 1000)) {
                        i = ths2.turnTimeoutMs / 2 / 1000;
                        int i3 = ths2.timerProgress;
                        if (i == i3) {
                            ths2.timerCount = 0;
                            ths2.seat3Bar.setProgress(1);
                        }
                        ths2.timerCount = ths2.timerCount + 1;
                        ths2.seat3Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        ths2.seat3Bar.setProgress(ths2.timerCount * 2);
                        ths2.playBackgroundMusic();
                    } else {
                        ths2.timerCount = ths2.timerCount + 1;
                        ths2.seat3Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths2.seat3Bar.setProgress(ths2.timerCount * 2);
                    }
                } else {
                    ths2.resetTurnTimer();
                    ths2.seat3TimerStarted = true;
                    ths2.timerProgress = 0;
                    ProgressBar progressBar2 = ths2.seat3Bar;
                    progressBar2.setProgress(100);
                    ths2.seat3Bar.setProgress(0);
                    ths2.seat3Chip.setVisibility(View.GONE);
                }
                return;
            // Same tick and restart logic as kind 0, applied to seat 4's chip, bar and started
            // flag.
            case 2:
                RummyPointSocket ths3 = this.game;

                if (EventName.equals("onTick")) {
                    ths3.messageText.setVisibility(View.INVISIBLE);
                    ths3.seat4Chip.setVisibility(View.VISIBLE);
                    ths3.seat4TimerStarted = false;
                    ths3.timerProgress = ths3.timerProgress + 1;
                    if (ths3.timerProgress >= (ths3.turnTimeoutMs / 2 / 1000)) {
                        i = ths3.turnTimeoutMs / 2 / 1000;
                        int i4 = ths3.timerProgress;
                        if (i == i4) {
                            ths3.timerCount = 0;
                            ths3.seat4Bar.setProgress(1);
                        }
                        ths3.timerCount = ths3.timerCount + 1;
                        ths3.seat4Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        ths3.seat4Bar.setProgress(ths3.timerCount * 2);
                        ths3.playBackgroundMusic();
                    } else {
                        ths3.timerCount = ths3.timerCount + 1;
                        ths3.seat4Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths3.seat4Bar.setProgress(ths3.timerCount * 2);
                    }
                } else {
                    ths3.resetTurnTimer();
                    ths3.seat4TimerStarted = true;
                    ths3.timerProgress = 0;
                    ProgressBar progressBar3 = ths3.seat4Bar;
                    progressBar3.setProgress(100);
                    ths3.seat4Bar.setProgress(0);
                    ths3.seat4Chip.setVisibility(View.GONE);
                }
                return;
            // Same tick and restart logic as kind 0, applied to seat 5's chip, bar and started
            // flag.
            case 3:
                RummyPointSocket ths4 = this.game;

                if (EventName.equals("onTick")) {
                    ths4.messageText.setVisibility(View.INVISIBLE);
                    ths4.seat5Chip.setVisibility(View.VISIBLE);
                    ths4.seat5TimerStarted = false;
                    ths4.timerProgress = ths4.timerProgress + 1;
                    if (ths4.timerProgress >= (ths4.turnTimeoutMs / 2 / 1000)) {
                        i = ths4.turnTimeoutMs / 2 / 1000;
                        int i5 = ths4.timerProgress;
                        if (i == i5) {
                            ths4.timerCount = 0;
                            ths4.seat5Bar.setProgress(1);
                        }
                        ths4.timerCount = ths4.timerCount + 1;
                        ths4.seat5Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        ths4.seat5Bar.setProgress(ths4.timerCount * 2);
                        ths4.playBackgroundMusic();
                    } else {
                        ths4.timerCount = ths4.timerCount + 1;
                        ths4.seat5Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths4.seat5Bar.setProgress(ths4.timerCount * 2);
                    }
                } else {
                    ths4.resetTurnTimer();
                    ths4.seat5TimerStarted = true;
                    ths4.timerProgress = 0;
                    ProgressBar progressBar4 = ths4.seat5Bar;
                    progressBar4.setProgress(100);
                    ths4.seat5Bar.setProgress(0);
                    ths4.seat5Chip.setVisibility(View.GONE);
                }
                return;
            // Same tick and restart logic as kind 0, applied to seat 6's chip, bar and started
            // flag.
            case 4:
                RummyPointSocket ths5 = this.game;

                if (EventName.equals("onTick")) {
                    ths5.messageText.setVisibility(View.INVISIBLE);
                    ths5.seat6Chip.setVisibility(View.VISIBLE);
                    ths5.seat6TimerStarted = false;
                    ths5.timerProgress = ths5.timerProgress + 1;
                    if (ths5.timerProgress >= (ths5.turnTimeoutMs / 2 / 1000)) {
                        i = ths5.turnTimeoutMs / 2 / 1000;
                        int i6 = ths5.timerProgress;
                        if (i == i6) {
                            ths5.timerCount = 0;
                            ths5.seat6Bar.setProgress(1);
                        }
                        ths5.timerCount = ths5.timerCount + 1;
                        ths5.seat6Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        ths5.seat6Bar.setProgress(ths5.timerCount * 2);
                        ths5.playBackgroundMusic();
                    } else {
                        ths5.timerCount = ths5.timerCount + 1;
                        ths5.seat6Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths5.seat6Bar.setProgress(ths5.timerCount * 2);
                    }
                } else {
                    ths5.resetTurnTimer();
                    ths5.seat6TimerStarted = true;
                    ths5.timerProgress = 0;
                    ProgressBar progressBar5 = ths5.seat6Bar;
                    progressBar5.setProgress(100);
                    ths5.seat6Bar.setProgress(0);
                    ths5.seat6Chip.setVisibility(View.GONE);
                }
                return;
            // Same tick and restart logic as kind 0, applied to seat 7's chip, bar and started
            // flag.
            case 5:
                RummyPointSocket ths6 = this.game;

                if (EventName.equals("onTick")) {
                    ths6.messageText.setVisibility(View.INVISIBLE);
                    ths6.seat7Chip.setVisibility(View.VISIBLE);
                    ths6.seat7TimerStarted = false;
                    ths6.timerProgress = ths6.timerProgress + 1;
                    if (ths6.timerProgress >= (ths6.turnTimeoutMs / 2 / 1000)) {
                        i = ths6.turnTimeoutMs / 2 / 1000;
                        int i7 = ths6.timerProgress;
                        if (i == i7) {
                            ths6.timerCount = 0;
                            ths6.seat7Bar.setProgress(1);
                        }
                        ths6.timerCount = ths6.timerCount + 1;
                        ths6.seat7Bar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                        ths6.seat7Bar.setProgress(ths6.timerCount * 2);
                        ths6.playBackgroundMusic();
                    } else {
                        ths6.timerCount = ths6.timerCount + 1;
                        ths6.seat7Bar.setProgressTintList(ColorStateList.valueOf(Color.GREEN));
                        ths6.seat7Bar.setProgress(ths6.timerCount * 2);
                    }
                } else {
                    ths6.resetTurnTimer();
                    ths6.seat7TimerStarted = true;
                    ths6.timerProgress = 0;
                    ProgressBar progressBar6 = ths6.seat7Bar;
                    progressBar6.setProgress(100);
                    ths6.seat7Bar.setProgress(0);
                    ths6.seat7Chip.setVisibility(View.GONE);
                }
                return;
            case 6:
                RummyPointSocket ths7 = this.game;

                // Only a "yes" answer acts; any other event name is ignored.
                if (EventName.equals("yes")) {
                    ths7.emitLeaveTable();
                    // A Handler built with no argument posts to the current thread's looper. The
                    // task with code 9 runs half a second after the leave request is emitted.
                    new Handler().postDelayed(new SocketActionRunnable(this, 9), 500);
                }
                return;
            case 7:
                RummyPointSocket ths8 = this.game;

                try {
                    // EventName holds the JSON body. A parse failure is printed and the response
                    // is dropped.
                    JSONObject json = new JSONObject(EventName);
                    String code = json.optString("code");
                    json.optString("message");
                    // optString turns a numeric 200 into "200", so either form matches, and a
                    // missing code gives "" and nothing is rendered. optJSONArray hands
                    // renderCardList null when discarded_card is absent or not an array.
                    if (code.equals("200")) {
                        RummyPointSocket.renderCardList(ths8, json.optJSONArray("discarded_card"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
            case 8:
                RummyPointSocket ths9 = this.game;

                try {
                    JSONObject json = new JSONObject(EventName);
                    Log.v("RES_GAME STATUS", " " + EventName);
                    // The whole parsed object goes to handleGameStatus; a payload that fails to
                    // parse is printed and skipped.
                    RummyPointSocket.handleGameStatus(ths9, json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            // Kind 9 is a no-op.
            case 9:
                return;
            case 10:
                RummyPointSocket ths10 = this.game;

                try {
                    JSONObject json = new JSONObject(EventName);
                    String code = json.optString("code");
                    String message = json.optString("message");
                    // On code 200 the history list replaces the empty-state text, and on 406 the
                    // server's message is shown instead. Any other code leaves the views
                    // unchanged.
                    if (code.equals("200")) {
                        Log.e("RES_GameHistory", EventName);

                        // When game_users_cards is absent, the views are still switched but no
                        // adapter is set.
                        JSONArray users = json.optJSONArray("game_users_cards");
                        ((TextView) ths10.findViewById(R.id.ivNoTurnAdded)).setVisibility(View.GONE);
                        ((RecyclerView) ths10.findViewById(R.id.rvDiscardedCard)).setVisibility(View.VISIBLE);

                        if (users != null) {
                            ArrayList list = new ArrayList();

                            for (int index = 0; index < users.length(); index++) {

                                // getJSONObject throws if an entry has no user object. That ends
                                // the whole list through the catch below, and the views have
                                // already been switched.
                                JSONObject user = users.getJSONObject(index).getJSONObject("user");
                                CardModel model = new CardModel();
                                model.user_id = user.optString("user_id");
                                model.user_name = user.optString("name");
                                // Missing score, win, result and packed fields default to 0.
                                model.score = user.optInt("score", 0);
                                model.won = user.optInt("win", 0);
                                model.result = user.optInt("result", 0);
                                model.packed = user.optInt("packed", 0);
                                model.joker_card = RummyPointSocket.jokerCard;
                                model.game_id = ths10.gameId;

                                ArrayList groups = new ArrayList();
                                // For the logged-in player, the hand comes from the locally cached
                                // cardsJson rather than the server's cards. A missing user_id
                                // preference compares as "".
                                if (model.user_id.equals(ths10.loginPrefs.getString("user_id", ""))) {

                                    String savedCards = ths10.cardsJson;

                                    // A null or empty cache is rebuilt and stored back in
                                    // cardsJson, so later history calls reuse the same layout.
                                    if (savedCards == null || savedCards.equals("")) {
                                        ths10.cardsJson = ths10.buildCardsJson();
                                    }

                                    // cardsJson must be a JSON array of objects, each holding a
                                    // cards array of strings. A malformed cache throws and ends
                                    // the list.
                                    JSONArray savedGroups = new JSONArray(ths10.cardsJson);
                                    // An empty cached array falls back to the server's cards,
                                    // parsed the same way as for other players.
                                    if (savedGroups.length() > 0) {

                                        for (int k = 0; k < savedGroups.length(); k++) {

                                            JSONObject savedGroup = savedGroups.getJSONObject(k);

                                            ArrayList groups_cards = new ArrayList();
                                            // Each group is a CardModel whose groups_cards holds
                                            // one CardModel per image. Cached cards get no
                                            // card_group.
                                            CardModel group = new CardModel();

                                            JSONArray cards = savedGroup.getJSONArray("cards");

                                            for (int j = 0; j < cards.length(); j++) {
                                                CardModel card = new CardModel();
                                                card.Image = cards.getString(j);
                                                groups_cards.add(card);
                                                group.groups_cards = groups_cards;
                                            }

                                            groups.add(group);
                                            // Every group shares the one groups list, so
                                            // model.groups_cards ends up holding all groups. A
                                            // group whose cards array is empty keeps groups_cards
                                            // unset, because it is assigned only inside the card
                                            // loop.
                                            model.groups_cards = groups;
                                        }

                                    } else {

                                        JSONArray cardGroups = user.optJSONArray("cards");

                                        if (cardGroups == null) {

                                            CardModel group = new CardModel();
                                            ArrayList groups_cards = new ArrayList();

                                            // Each placeholder uses backCardImage for both its
                                            // image and its card_group.
                                            String backCard = ths10.backCardImage;
                                            // No cards sent: fill the hand with 13 placeholder cards
                                            for (int c = 0; c < 13; c++) {
                                                CardModel card = new CardModel();
                                                card.card_group = backCard;
                                                card.Image = backCard;
                                                groups_cards.add(card);
                                                group.groups_cards = groups_cards;
                                            }

                                            groups.add(group);
                                            model.groups_cards = groups;

                                        } else {
                                            for (int g = 0; g < cardGroups.length(); g++) {
                                                CardModel group = new CardModel();
                                                ArrayList groups_cards = new ArrayList();
                                                JSONObject groupJson = cardGroups.getJSONObject(g);
                                                // card_group is copied onto every card of the group;
                                                // optString gives "" when it is absent. getJSONArray
                                                // throws when a group has no cards array.
                                                String cardGroup = groupJson.optString("card_group");
                                                JSONArray cards = groupJson.getJSONArray("cards");

                                                for (int j = 0; j < cards.length(); j++) {
                                                    CardModel card = new CardModel();
                                                    card.card_group = cardGroup;
                                                    card.Image = cards.getString(j);
                                                    groups_cards.add(card);
                                                    group.groups_cards = groups_cards;
                                                }
                                                groups.add(group);
                                                model.groups_cards = groups;
                                            }
                                        }
                                    }
                                } else {

                                    // Other players get the server-card parsing and the 13-card
                                    // placeholder fallback, with no cache lookup.
                                    JSONArray cardGroups = user.optJSONArray("cards");
                                    if (cardGroups == null) {

                                        CardModel group = new CardModel();
                                        ArrayList groups_cards = new ArrayList();
                                        String backCard = ths10.backCardImage;
                                        // No cards sent: fill the hand with 13 placeholder cards
                                        for (int n = 0; n < 13; n++) {
                                            CardModel card = new CardModel();
                                            card.card_group = backCard;
                                            card.Image = backCard;
                                            groups_cards.add(card);
                                            group.groups_cards = groups_cards;
                                        }
                                        groups.add(group);
                                        model.groups_cards = groups;
                                    } else {
                                        for (int h = 0; h < cardGroups.length(); h++) {
                                            CardModel group = new CardModel();
                                            ArrayList groups_cards = new ArrayList();
                                            JSONObject groupJson = cardGroups.getJSONObject(h);
                                            String cardGroup = groupJson.optString("card_group");
                                            JSONArray cards = groupJson.getJSONArray("cards");
                                            for (int j = 0; j < cards.length(); j++) {
                                                CardModel card = new CardModel();
                                                card.card_group = cardGroup;
                                                card.Image = cards.getString(j);
                                                groups_cards.add(card);
                                                group.groups_cards = groups_cards;
                                            }
                                            groups.add(group);
                                            model.groups_cards = groups;
                                        }
                                    }
                                }
                                list.add(model);
                            }

                            // Each response builds a fresh mode-0 adapter and layout manager,
                            // replacing whatever the RecyclerView held before.
                            RummyPointSocket socket = ths10.activity;
                            CardListAdapter adapter = new CardListAdapter();
                            adapter.mode = 0;
                            adapter.activity = socket;
                            adapter.items = list;
                            RecyclerView recyclerView = (RecyclerView) ths10.findViewById(R.id.rvDiscardedCard);
                            recyclerView.setLayoutManager(new LinearLayoutManager(ths10));
                            recyclerView.setAdapter(adapter);
                        }
                    } else if (code.equals("406")) {
                        ((TextView) ths10.findViewById(R.id.ivNoTurnAdded)).setVisibility(View.VISIBLE);
                        ((TextView) ths10.findViewById(R.id.ivNoTurnAdded)).setText(message);
                        ((RecyclerView) ths10.findViewById(R.id.rvDiscardedCard)).setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return;
            default:
                RummyPointSocket ths12 = this.game;

                // The default kind marks the animation as finished and removes every child view
                // from the animation layer.
                ths12.isAnimationRunning = false;
                ths12.animationLayer.removeAllViews();
                return;
        }
    }
}
