package callbacks;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvirix.app.Interface.Callback;

/** The end of a chip's flight (the one-minute colour board's bets; subclassed for the other boards): the chip leaves its layer. */
public class ChipFlyListener implements Callback {
    public final Activity activity;
    public final ImageView chip;
    public final View fromView;
    public final ImageView endView;
    public final int mode;

    public ChipFlyListener(Activity activity, ImageView chip, View fromView, ImageView endView, int mode) {
        this.activity = activity;
        this.chip = chip;
        this.fromView = fromView;
        this.endView = endView;
        this.mode = mode;
    }

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        chip.clearAnimation();
        ((ViewGroup) chip.getParent()).removeView(chip);
    }
}
