package valrirex.bet;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.game.timer.AppUtils;

import com.calvirix.app._AdharBahar.ValriRex_Socket;

/** A bet that did not reach the server: the chips gathered for it are dropped. */
public final class PlaceBetErrorListener implements Response.ErrorListener {
    public final ValriRex_Socket socket;

    public PlaceBetErrorListener(ValriRex_Socket socket) {
        this.socket = socket;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        socket.pendingBetData.clear();
        AppUtils.showToast(socket, "Bet failed");
    }
}
