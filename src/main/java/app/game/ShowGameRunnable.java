/*
 * Emits show-game off the main thread, then updates the views on the main thread. Step 0 emits and
 * posts a new instance with step 1 to the main looper. Any other step shows showLayout and
 * disables the action buttons.
 */
package app.game;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.calvirix.app._TeenPatti.TeenPattiSocket;

public final class ShowGameRunnable implements Runnable {
    public final int step;
    public final ActionClickListener clickListener;
    public ShowGameRunnable(ActionClickListener clickListener, int step) {
        this.step = step;
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        int step = this.step;
        ActionClickListener clickListener = this.clickListener;
        switch (step) {
            case 0:
                // runs off the main thread, then continues on it with step 1
                TeenPattiSocket socket = clickListener.socket;
                socket.ioSocket.emit("show-game", socket.gameRequest);
                Log.e("RES_CHECK", "EMIT_show-game");
                new Handler(Looper.getMainLooper()).post(new ShowGameRunnable(clickListener, 1));
                return;
            default:
                // This branch touches views, so it must run on the main thread, which is where
                // step 0 posts it.
                socket = clickListener.socket;
                socket.showLayout.setVisibility(View.VISIBLE);
                socket.setActionsEnabled(false);
        }
    }
}
