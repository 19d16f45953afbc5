/*
 * Flies chips from one view to another on a fixed countdown, in bursts on each tick, for either
 * the Andhar Bahar screen or the car roulette screen. Each tick first decrements the screen's
 * chipMoveCount and then starts the flight. onFinish does nothing, so this timer gives no signal
 * when the flights are over.
 */
package valrirex.bet;

import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

import app.game.timer.AppUtils;
import com.bumptech.glide.Glide;
import com.calvirix.app.R;
import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._CarRoullete.CarRoullete_Socket;

import listeners.ChipLandListener;

/**
 * Runs one chip flight per tick. Mode 0 casts the activity to ValriRex_Socket and any other
 * value casts it to CarRoullete_Socket, so the activity passed in must match the mode or the cast
 * throws.
 */
public final class ChipMoveTimer extends CountDownTimer
{
    public final app.statement.BaseActivity socket;
    public final View fromView;
    public final View toView;

    public final int mode;

    public ChipMoveTimer(app.statement.BaseActivity socket, View fromView, View toView, int mode)
    {
        // The timing is fixed at 2000 ms in total with a tick every 200 ms, and callers cannot
        // change it.
        super(2000L, 200L);
        this.mode = mode;
        this.socket = socket;
        this.fromView = fromView;
        this.toView = toView;
    }

    @Override
    public final void onFinish()
    {
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        switch (this.mode)
        {
            case 0:
                ValriRex_Socket socket = (ValriRex_Socket) this.socket;
                // The counter falls by one per tick, while moveChip runs twice per tick with the
                // same from and to views.
                --socket.chipMoveCount;
                ValriRex_Socket.moveChip(socket, this.fromView, this.toView);
                ValriRex_Socket.moveChip(socket, this.fromView, this.toView);
                break;
            default:
                CarRoullete_Socket socket1 = (CarRoullete_Socket) this.socket;
                --socket1.chipMoveCount;
                int[] fromLocation = new int[2];
                // Both ends are absolute screen positions. The chip lands exactly on toView's
                // top-left corner, with no 100 px lift as in the color-prediction flights.
                this.fromView.getLocationOnScreen(fromLocation);
                float x = fromLocation[0];
                float y = fromLocation[1];

                int[] toLocation = new int[2];
                this.toView.getLocationOnScreen(toLocation);
                float x1 = toLocation[0];
                float y1 = toLocation[1];

                socket1.chipLayout.setVisibility(View.VISIBLE);
                final ImageView chipView = new ImageView(socket1);
                Context ctx = socket1.context;
                String drawableName = "ic_dt_chips";

                int resid = AppUtils.getDrawableResId(ctx, drawableName);
                int w = (int) socket1.getResources().getDimension(R.dimen._24sdp);
                // The drawable is loaded through the application context, and the only check is
                // that the id is found; there is no connectivity check. Without it the chip view
                // is added with no image.
                if (resid > 0)
                {
                    Glide.with(ctx.getApplicationContext())
                            .load(resid)
                            .into(chipView);
                }

                chipView.setLayoutParams(new ViewGroup.LayoutParams(w, w));
                socket1.chipLayout.addView(chipView);
                com.calvirix.app.Details.Menu.ResponseHandler responseHandler = new com.calvirix.app.Details.Menu.ResponseHandler();
                ChipLandListener chipLandListener = new ChipLandListener(socket1, chipView, this.fromView, chipView, 4);

                Animation animation = responseHandler.createSlideAnimation(x, y, x1, y1, chipLandListener);
                chipView.setAnimation(animation);
                animation.startNow();


                // getGlobalVisibleRect fills each Rect with that view's visible area in window
                // coordinates, and the Rects are used only for the two log lines.
                Rect start = new Rect();
                Rect end = new Rect();

                this.fromView.getGlobalVisibleRect(start);
                this.toView.getGlobalVisibleRect(end);

                Log.e("MainActivity", "FromView : " + start);
                Log.e("MainActivity", "toView : " + end);

                // The chip-drop sound plays once per tick through the screen's playSound.
                socket1.playSound(R.raw.chipdrop);
        }
    }
}
