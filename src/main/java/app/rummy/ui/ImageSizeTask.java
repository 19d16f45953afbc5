/*
 * Runs one task on an image view: kind 0 makes the image visible, and any other kind copies the
 * image's current width into the game's playerLayoutPadding.
 */
package app.rummy.ui;

import android.view.View;
import android.widget.ImageView;

import com.calvirix.app._Rummy.RummyPointSocket;

public final class ImageSizeTask implements Runnable {
    public final int kind;
    public final RummyPointSocket game;
    public final ImageView image;

    public ImageSizeTask(RummyPointSocket game, ImageView imageview, int kind) {
        this.kind = kind;
        this.game = game;
        this.image = imageview;
    }

    @Override
    public final void run() {
        int mode = kind;
        ImageView v = image;
        switch (mode) {
            case 0:
                image.setVisibility(View.VISIBLE);
                break;
            default:
                RummyPointSocket ths = this.game;
                // getWidth returns 0 until the view has been laid out, so the stored value
                // reflects the width only after layout.
                ths.playerLayoutPadding = v.getWidth();
        }
    }
}
