package listeners;

import android.view.View;
import android.widget.ImageView;

import com.calvirix.app._CarRoullete.CarRoullete_Socket;

import callbacks.ChipFlyListener;

/** The end of a chip's flight on the car board: the chip leaves the chip layer. */
public final class ChipLandListener extends ChipFlyListener {

    public ChipLandListener(CarRoullete_Socket socket, ImageView chip, View fromView, ImageView endView, int mode) {
        super(socket, chip, fromView, endView, mode);
    }
}
