package evvitix.callbacks;

import app.sevenup.ui.RouletteSpinImages;

/** Work that a game screen posts for later, chosen by code: 13 ends the Seven Up dice roll. */
public final class SocketActionRunnable implements Runnable {
    public final Object owner;
    public final int code;

    public SocketActionRunnable(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        switch (code) {
            case 13:
                for (android.widget.ImageView dice : ((RouletteSpinImages) owner).imageViews) {
                    dice.clearAnimation();
                }
                return;
            default:
        }
    }
}
