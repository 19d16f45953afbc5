package evvitix.callbacks;

import app.rummy.ui.GameResponseHandler;
import app.rummy.ui.RummyStepTimer;
import app.sevenup.ui.SevenUpDice;

import com.calvirix.app._Rummy.RummyPointSocket;

import rummy.CheckMyCardListener;

/** Work posted after a short delay by the rummy table's handlers and timers and the Seven Up dice; kind picks the work. */
public final class SocketActionRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public SocketActionRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 8:
                // A card the server no longer lists was removed: draw the groups again.
                RummyPointSocket.refreshCardGroups(((CheckMyCardListener) ((ContextHolder) owner).target).socket);
                return;
            case 9:
                // The leave-table confirm: close the table.
                ((GameResponseHandler) owner).game.finish();
                return;
            case 10:
            case 11:
                // The deal (10) or flip (11) animation ended: show the hand in its groups.
                RummyPointSocket.refreshCardGroups(((RummyStepTimer) owner).socket);
                return;
            case 13:
                // The Seven Up dice have rolled: they stop turning.
                for (android.widget.ImageView dice : ((SevenUpDice) owner).imageViews) {
                    dice.clearAnimation();
                }
                return;
            default:
        }
    }
}
