/*
 * Drives the two dice views of the Seven Up screen. The constructor looks up both image views and
 * builds a 400 ms full turn about each view's centre. spinRandomImage then sets each view to its
 * own random face.
 */
package app.sevenup.ui;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.game.timer.AppUtils;

import com.calvirix.app.R;
import com.calvirix.app._SevenUpGames.SevenUp_Socket;

import java.util.Random;

/** The two Seven Up dice: they show random faces while rolling, then the drawn total. */
public final class SevenUpDice extends SpinningImages {
    public final SevenUp_Socket socket;
    public final Context context;
    public final ImageView[] imageViews;
    public final Animation animation;
    private final Random random = new Random();

    public SevenUpDice(SevenUp_Socket socket) {
        this.socket = socket;
        // The socket screen doubles as the Context that drawables are looked up by name in.
        this.context = socket;
        this.imageViews = new ImageView[]{socket.findViewById(R.id.dice1), socket.findViewById(R.id.dice2)};
        this.animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.animation.setDuration(400);
    }

    @Override
    public int spinRandomImage() {
        // nextInt(6) gives 0 to 5, so each face is 1 to 6, and a 4 picks the drawable named
        // dots_4. Only the first die's face is returned, because the second is drawn separately.
        int face = random.nextInt(6) + 1;
        imageViews[0].setImageResource(AppUtils.getDrawableId(context, "dots_" + face));
        imageViews[1].setImageResource(AppUtils.getDrawableId(context, "dots_" + (random.nextInt(6) + 1)));
        return face;
    }
}
