package app.rummy.ui;

import android.view.View;

import com.calvirix.app._Rummy.RummyPointSocket;

/**
 * panel 0 hides the discard layout; any other value hides the bottom layout, as View.GONE, so
 * the hidden layout frees its space.
 */
public final class PanelCloseListener implements View.OnClickListener {
    public final int panel;
    public final RummyPointSocket socket;

    public PanelCloseListener(RummyPointSocket rummyPointSocket, int panel) {
        this.panel = panel;
        this.socket = rummyPointSocket;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int panel = this.panel;
        RummyPointSocket rummyPointSocket = this.socket;
        switch (panel) {
            case 0:
                rummyPointSocket.discardLayout.setVisibility(View.GONE);
                return;
            default:
                rummyPointSocket.bottomLayout.setVisibility(View.GONE);
                return;
        }
    }
}
