package app.rummy.ui;

import android.view.View;

import com.calvirix.app._Rummy.RummyPointSocket;

/**
 * classId 0 hides the discard layout; any other value hides the bottom layout. 8 is View.GONE, so
 * the hidden layout frees its space.
 */
public final class PanelCloseListener implements View.OnClickListener {
    public final int classId;
    public final RummyPointSocket socket;

    public PanelCloseListener(RummyPointSocket rummyPointSocket, int classId) {
        this.classId = classId;
        this.socket = rummyPointSocket;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int classId = this.classId;
        RummyPointSocket rummyPointSocket = this.socket;
        switch (classId) {
            case 0:
                rummyPointSocket.discardLayout.setVisibility(8);
                return;
            default:
                rummyPointSocket.bottomLayout.setVisibility(8);
                return;
        }
    }
}
