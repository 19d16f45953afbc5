/*
 * Handles drag events over a drop target of the RummyPointSocket card table. A drag start shows
 * the hint. Entering or leaving the target redraws the view. A drop moves the dragged card into
 * the selected set and regroups. The drag's end hides the hint, unlocks dragging and asks for the
 * table status.
 */
package app.rummy.ui;

import android.view.DragEvent;
import android.view.View;

import app.game.timer.AppUtils;

import com.calvirix.app._Rummy.RummyPointSocket;
import com.calvirix.app.model.CardModel;

public final class RummyDragListener implements View.OnDragListener {
    public final RummyPointSocket socket;

    public RummyDragListener(RummyPointSocket rummyPointSocket) {
        this.socket = rummyPointSocket;
    }

    @Override // android.view.View.OnDragListener
    public final boolean onDrag(View view, DragEvent dragEvent) {
        RummyPointSocket rummyPointSocket = this.socket;
        int action = dragEvent.getAction();
        if (action != DragEvent.ACTION_DRAG_STARTED) {
            if (action != DragEvent.ACTION_DROP) {
                if (action == DragEvent.ACTION_DRAG_ENDED) {
                    // The end of every drag, dropped or not, clears the hint and the drag lock
                    // here.
                    RummyPointSocket.setHintVisible(rummyPointSocket, false);
                    rummyPointSocket.isDragLocked = false;
                    RummyPointSocket.requestTableStatus(rummyPointSocket);
                    return true;
                }
                if (action != DragEvent.ACTION_DRAG_ENTERED) {
                    if (action != DragEvent.ACTION_DRAG_EXITED) {
                        // Other actions, such as location updates, are not handled and return
                        // false.
                        return false;
                    }
                    view.invalidate();
                    return true;
                }
                view.invalidate();
                return true;
            }
            // The dragged view's tag supplies both the image and the id, so the two fields hold
            // the same string.
            rummyPointSocket.selectedCardImage = String.valueOf(rummyPointSocket.draggedView.getTag());
            rummyPointSocket.selectedCardId = String.valueOf(rummyPointSocket.draggedView.getTag());
            AppUtils.logError("RummyGame", "selectedpatti : " + rummyPointSocket.selectedCardImage + "\n selectedpatti_id : " + rummyPointSocket.selectedCardId);
            rummyPointSocket.removeCardFromAllGroups(rummyPointSocket.selectedCardId);
            CardModel cardModel = rummyPointSocket.movedCard;
            // movedCard is used when it is set. Otherwise a new CardModel is built from the tag
            // string.
            if (cardModel == null) {
                cardModel = new CardModel();
                cardModel.Image = rummyPointSocket.selectedCardImage;
                cardModel.card_id = rummyPointSocket.selectedCardId;
            }
            rummyPointSocket.selectedCards.add(cardModel);
            rummyPointSocket.animationMode = "swap_animation";
            RummyPointSocket.groupSelectedCards(rummyPointSocket, true);
            RummyPointSocket.setHintVisible(rummyPointSocket, false);
            return true;
        }
        RummyPointSocket.setHintVisible(rummyPointSocket, true);
        // Accepts the drag only when the clip description carries text/plain. The hint is shown
        // either way.
        return dragEvent.getClipDescription().hasMimeType("text/plain");
    }
}
