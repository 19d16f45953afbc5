package listeners;

import android.view.View;
import android.widget.ImageView;

import com.calvirix.app.Interface.Callback;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;

import android.os.Bundle;

/** The end of a chip's flight on the car board: the chip leaves the chip layer. */
public final class ChipLandListener implements Callback {
    public final CarRoullete_Socket socket;
    public final ImageView chip;
    public final View fromView;
    public final ImageView endView;
    public final int mode;

    public ChipLandListener(CarRoullete_Socket socket, ImageView chip, View fromView, ImageView endView, int mode) {
        this.socket = socket;
        this.chip = chip;
        this.fromView = fromView;
        this.endView = endView;
        this.mode = mode;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        chip.clearAnimation();
        socket.chipLayout.removeView(chip);
    }
}
