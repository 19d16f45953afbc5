/*
 * Runs one end-of-desk action on the game, chosen by kind. Kind 0 marks the game over, kind 1
 * finishes the activity, and any other value emits a declare through the game. Kind 2 and the
 * default do the same thing and differ only in their log text.
 */
package app.rummy.ui;

import android.util.Log;

import com.calvirix.app._Rummy.RummyPointSocket;

public final class DeskActionTask implements Runnable {

    public final int kind;
    public final RummyPointSocket game;

    public DeskActionTask(RummyPointSocket game, int kind) {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RummyPointSocket ths = this.game;
                ths.isGameOver = true;
                break;
            case 1:
                this.game.finish();
                break;
            case 2:
                Log.e("RES_CHECK", "isFinishDesk Declare ");
                RummyPointSocket.emitDeclare(this.game);
                break;
            default:
                Log.e("RES_CHECK", "isFinishDesk isResentCardDrop ");
                RummyPointSocket.emitDeclare(this.game);
        }
    }
}
