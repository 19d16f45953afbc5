package handlers;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import callbacks.ChipFlyListener;

/** The end of a bet chip's flight on the three-minute colour board: the chip leaves the bet panel. */
public final class ChipFlyEndHandler extends ChipFlyListener {

    public ChipFlyEndHandler(Activity activity, ImageView chip, View fromView, ImageView endView, int mode) {
        super(activity, chip, fromView, endView, mode);
    }
}
