/*
 * Turns touches on a hand card into either a selection toggle or a drag, using state kept on
 * RummyPointSocket. A down event stores the touch point and time there. The up event measures
 * against them to choose between a tap and a drag, while a move starts a drag at once. Each
 * listener is bound to one card list, the card's position in it and, optionally, the group layout
 * holding it.
 */
package app.rummy.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calvirix.app._Rummy.RummyPointSocket;

import java.util.ArrayList;

public final class RummyTouchListener implements View.OnTouchListener {
    public final ArrayList cardList;
    public final int position;
    public final LinearLayout tempLayout;
    public final RummyPointSocket socket;

    public RummyTouchListener(RummyPointSocket rummyPointSocket, ArrayList cardList, int position, LinearLayout tempLayout) {
        this.socket = rummyPointSocket;
        this.cardList = cardList;
        this.position = position;
        this.tempLayout = tempLayout;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        RummyPointSocket rummyPointSocket = this.socket;
        // With the debug switch off, every touch returns false at once and nothing is recorded.
        if (!rummyPointSocket.debugSwitch.isChecked()) {
            return false;
        }
        // Any touch that gets past the switch clears the declaring flag first.
        rummyPointSocket.isDeclaringNow = false;
        // The down event is only recorded, and the method returns false for it.
        if (action == MotionEvent.ACTION_DOWN) {
            rummyPointSocket.touchDownPoint.x = motionEvent.getX();
            rummyPointSocket.touchDownPoint.y = motionEvent.getY();
            rummyPointSocket.touchDownTime = System.currentTimeMillis();
            Log.e("RES_CHECK_TOUCH", "down");
        } else {
            if (action == MotionEvent.ACTION_UP) {
                // A short, quick touch counts as a tap; anything else starts a drag.
                float abs = Math.abs(motionEvent.getX() - rummyPointSocket.touchDownPoint.x) + Math.abs(motionEvent.getY() - rummyPointSocket.touchDownPoint.y);
                // Distance is the sum of x and y movement: 3 px across and 4 px down gives 7,
                // compared with swipeThreshold. Elapsed time is compared with tapTimeoutMs.
                boolean isShortMove = abs < rummyPointSocket.swipeThreshold;
                // Example: with tapTimeoutMs at 200, a lift 150 ms after the down counts as quick,
                // but one at 250 ms does not.
                boolean isQuick = System.currentTimeMillis() - rummyPointSocket.touchDownTime < rummyPointSocket.tapTimeoutMs;
                Log.e("RES_VALUE_TOUCH", isShortMove + "  " + isQuick);
                Log.e("RES_CHECK_TOUCH", "up");
                int cardPosition = this.position;
                if (isShortMove && isQuick) {
                    RummyPointSocket.toggleCardSelection(rummyPointSocket, view, this.cardList, cardPosition);
                    return true;
                }
                // Before a drag starts, the id of the group layout, when there is one, becomes
                // selectedGroupIndex. A null layout leaves it unchanged.
                LinearLayout linearLayout = this.tempLayout;
                if (linearLayout != null) {
                    rummyPointSocket.selectedGroupIndex = linearLayout.getId();
                }
                return RummyPointSocket.startCardDrag(rummyPointSocket, view, this.cardList, cardPosition);
            }
            if (action == MotionEvent.ACTION_MOVE) {
                Log.e("RES_CHECK_TOUCH", "move");
                // A move starts a drag right away, without the distance and time test used on
                // lift.
                return RummyPointSocket.startCardDrag(rummyPointSocket, view, this.cardList, this.position);
            }
        }
        // Cancel and any other action fall through to false.
        return false;
    }
}
