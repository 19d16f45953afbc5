/*
 * Handles drags onto two drop targets, chosen by kind. Kind 0 sets the "swap_animation" mode, and
 * any other kind sets "finish_desk" and raises isDeclareInvalid. Both read the dragged card's tag
 * from the game's shared draggedView and pass the cards list and the stored int to
 * dropSelectedCard. The game's isDragStarted flag links one drag's events: kind 0 clears it on
 * start, both kinds set it on drop, and kind 0 checks it on end to tell a completed drop from a
 * cancelled drag.
 */
package app.rummy.ui;

import android.util.Log;
import android.view.DragEvent;
import android.view.View;

import app.game.timer.AppUtils;
import com.calvirix.app._Rummy.RummyPointSocket;

import java.util.ArrayList;

public final class PickDropListener implements View.OnDragListener {

    public final int kind;
    /**
     * This int is passed unchanged as the last argument to dropSelectedCard.
     */
    public final int bundle;
    public final RummyPointSocket game;
    public final ArrayList cards;

    public PickDropListener(RummyPointSocket game, ArrayList cards, int bundle, int kind) {
        this.kind = kind;
        this.game = game;
        this.cards = cards;
        this.bundle = bundle;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {

        // This is the return value. Returning false from DRAG_STARTED stops further events for
        // that drag. Cases set false for location updates, unhandled actions, a non-text MIME type
        // on start, and a kind-0 end after a drop.
        boolean flag = true;

        switch (kind) {
            case 0: {
                RummyPointSocket ths = this.game;

                ArrayList group_cards = this.cards;

                int ivpickcard = this.bundle;
                int action = dragEvent.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_EXITED:
                        view.invalidate();
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:

                        break;
                    case DragEvent.ACTION_DRAG_ENDED:

                        // A true flag means a drop already set it, so nothing is restored and
                        // false is returned. Otherwise the drag ended without a drop, and the
                        // dragged view, the hint, the drag lock and the drag state are restored.
                        if (ths.isDragStarted) {
                            flag = false;
                            break;
                        } else {
                            ths.setDraggedViewVisible(true);
                            RummyPointSocket.setHintVisible(ths, false);
                            ths.isDragLocked = false;
                            ths.resetDragState();
                            break;
                        }
                    case DragEvent.ACTION_DROP:
                        ths.selectedCardImage = String.valueOf(ths.draggedView.getTag());
                        ths.selectedCardId = String.valueOf(ths.draggedView.getTag());
                        AppUtils.logError("RummyGame", "selectedpatti : " + ths.selectedCardImage + "\n selectedpatti_id : " + ths.selectedCardId);
                        RummyPointSocket ths4 = this.game;
                        ths4.animationMode = "swap_animation";
                        Log.e("RES_Function", "ivpickcard");

                        RummyPointSocket.dropSelectedCard(ths4, group_cards, ivpickcard);
                        ths.isDragStarted = true;
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        flag = false;
                        break;
                    case DragEvent.ACTION_DRAG_STARTED:

                        // The dragged view stays hidden and the hint shown for the whole drag. The
                        // flag is cleared so that ENDED can tell whether a drop followed.
                        ths.setDraggedViewVisible(false);
                        RummyPointSocket.setHintVisible(ths, true);

                        ths.isDragStarted = false;

                        if (!dragEvent.getClipDescription().hasMimeType("text/plain")) {
                            flag = false;
                        }
                        break;
                    default:
                        flag = false;
                        break;
                }
                break;
            }
            default: {
                RummyPointSocket ths1 = this.game;

                ArrayList group_cards = this.cards;
                int ivpickcard = this.bundle;
                int action = dragEvent.getAction();
                switch (action) {
                    case DragEvent.ACTION_DRAG_EXITED:
                        view.invalidate();
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        // This target resets drag state on every end, without checking
                        // isDragStarted.
                        ths1.resetDragState();
                        break;
                    case DragEvent.ACTION_DROP:
                        ths1.selectedCardImage = String.valueOf(ths1.draggedView.getTag());
                        ths1.selectedCardId = String.valueOf(ths1.draggedView.getTag());

                        RummyPointSocket ths2 = this.game;
                        ths2.animationMode = "finish_desk";
                        // Both fields are set before dropSelectedCard runs, so that call already
                        // sees the finish_desk mode and the raised flag.
                        ths2.isDeclareInvalid = true;

                        Log.e("RES_Function", "ivFinishDesk");
                        RummyPointSocket.dropSelectedCard(ths2, group_cards, ivpickcard);

                        ths1.isDragStarted = true;
                        break;
                    case DragEvent.ACTION_DRAG_LOCATION:
                        flag = false;
                        break;
                    // Unlike kind 0, start here neither hides the dragged view nor clears
                    // isDragStarted.
                    case DragEvent.ACTION_DRAG_STARTED:
                        if (!dragEvent.getClipDescription().hasMimeType("text/plain")) {
                            flag = false;
                        }
                        break;
                    default:
                        flag = false;
                        break;
                }
                break;
            }
        }

        return flag;
    }
}
