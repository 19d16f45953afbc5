/*
 * Handles a card dropped onto one card group's view and appends that card to the group's list. On
 * a drop it reads the card id from the tag of the game's shared draggedView. It calls
 * removeCardFromAllGroups with that id, then appends either the game's movedCard or a new
 * CardModel holding only the id. A drop onto a view whose id equals the game's selectedGroupIndex
 * is refused with an on-screen message. draggedView and movedCard live on the game and are read at
 * drop time.
 */
package app.rummy.ui;

import android.view.DragEvent;
import android.view.View;

import app.game.timer.AppUtils;
import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;

import java.util.ArrayList;

public final class CardDragListener implements View.OnDragListener {
    public final RummyPointSocket game;
    /**
     * This is the view passed in as imageview; on a refused drop its id appears in the message.
     */
    public final View view;
    /**
     * This is the raw list that receives the dropped card; each successful drop appends one object
     * to its end.
     */
    public final ArrayList cards;

    public CardDragListener(RummyPointSocket game, View imageview, ArrayList cards) {
        this.game = game;
        this.view = imageview;
        this.cards = cards;
    }

    @Override
    public final boolean onDrag(View view, DragEvent event) {
        Object item;
        int i = event.getAction();
        switch (i) {
            case DragEvent.ACTION_DRAG_STARTED:
                event.getClipDescription().hasMimeType("text/plain");
                return true;
            case DragEvent.ACTION_DROP:
                RummyPointSocket ths = this.game;

                // The check uses the id of the view receiving the event (the parameter), not the
                // stored view field. On a match the message shows both ids, nothing is moved, and
                // false is returned.
                if (ths.selectedGroupIndex == view.getId()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(this.view.getId());
                    stringBuilder.append(" / ");
                    stringBuilder.append(ths.selectedGroupIndex);
                    AppUtils.showMessage(ths.activity, stringBuilder.toString());
                    return false;
                }
                // Both fields get the same tag string. String.valueOf turns a null tag into the
                // text "null" instead of throwing.
                ths.selectedCardImage = String.valueOf(ths.draggedView.getTag());
                ths.selectedCardId = String.valueOf(ths.draggedView.getTag());
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("selectedpatti : ");
                stringBuilder.append(ths.selectedCardImage);
                stringBuilder.append("\n selectedpatti_id : ");
                stringBuilder.append(ths.selectedCardId);
                AppUtils.logError("RummyGame", stringBuilder.toString());
                ths.removeCardFromAllGroups(ths.selectedCardId);
                RummyPointSocket ths2 = this.game;

                // With no movedCard, a fresh CardModel stands in, carrying only the id as its
                // Image; its other fields keep their defaults.
                if (ths2.movedCard == null) {
                    item = new CardModel();
                    ((CardModel) item).Image = ths2.selectedCardId;
                } else {
                    item = ths2.movedCard;
                }
                cards.add(item);
                // The animation mode is set only after the card has been appended.
                ths2.setAnimationMode("Touch");
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                view.invalidate();
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                view.invalidate();
                return true;
            // Location updates, drag end and any other action are accepted by returning true.
            default:
                return true;
        }
    }
}
