/*
 * Puts the three card names it was given onto the TeenPattiSocket screen's card1, card2 and card3
 * image views. Each name is paired with the view at the same index. It touches views, so it has to
 * run on the UI thread.
 */
package tasks;

import android.widget.ImageView;

import app.game.SeeCardListener;

import com.calvirix.app.R;
import com.calvirix.app._TeenPatti.TeenPattiSocket;

/** Shows the three cards of the see-card reply on the player's seat; each face is the drawable of the card's name. */
public final class CardRevealRunnable implements Runnable {
    public final SeeCardListener listener;
    public final String card1, card2, card3;
    public final int kind;

    public CardRevealRunnable(SeeCardListener listener, String card1, String card2, String card3, int kind) {
        this.listener = listener;
        this.card1 = card1;
        this.card2 = card2;
        this.card3 = card3;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TeenPattiSocket socket = listener.socket;
        String[] cards = {card1, card2, card3};
        int[] views = {R.id.card1, R.id.card2, R.id.card3};
        // cards and views are index-paired, so card1 always lands in R.id.card1.
        for (int i = 0; i < 3; i++) {
            ImageView view = socket.findViewById(views[i]);
            // The lowercased card name is looked up at runtime as a drawable name, so each card
            // needs a drawable of exactly that name. getIdentifier returns 0 when nothing matches,
            // and a null name throws here.
            view.setImageResource(socket.getResources().getIdentifier(cards[i].toLowerCase(), "drawable", socket.getPackageName()));
            // The content description carries the name as received, not lowercased.
            view.setContentDescription(cards[i]);
        }
    }
}
