package params;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calvirix.app.Interface.Callback;

/** The end of a bet chip's flight on the colour board, its views set as fields: the chip leaves the bet panel. */
public final class ChipAnimationParams implements Callback {
    public Activity activity;
    public ImageView chipView;
    public View fromView;
    public ImageView endView;

    @Override
    public void Responce(String resp, String error, Bundle bundle) {
        chipView.clearAnimation();
        ((ViewGroup) chipView.getParent()).removeView(chipView);
    }
}
