/*
 * Drives the timed animations of several betting screens from one CountDownTimer, with mode
 * choosing the screen. In mode 0 each tick deals the next Andhar Bahar card onto the row picked by
 * the parity of cardIndex and lights a round marker. The finish then settles the round: it
 * compares the player's bet sides with the winning side, starts a ChipMoveTimer to fly chips, and
 * shows the win or lose view. In mode 1, mode 2 and any other value, each tick flies one chip
 * image from the screen's selected tag view to the payload view, uses up one maxBetCount and may
 * play a chip sound. The timer reads and changes fields of the screen it was given, and
 * CountDownTimer delivers callbacks on the looper of the thread that created it, so create it on
 * the UI thread.
 */
package valrirex.bet;

import app.tasks.ResponseTask;

import app.game.timer.AppUtils;
import app.game.timer.SessionManager;

import android.content.Context;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.calvirix.app.R;
import com.calvirix.app.Details.Menu.ResponseHandler;
import com.calvirix.app._AdharBahar.ValriRex_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction1_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction3_Socket;
import com.calvirix.app._ColorPrediction.ColorPrediction_Socket;

import org.json.JSONArray;

import handlers.ChipFlyEndHandler;
import callbacks.ChipFlyListener;
import params.ChipAnimationParams;

public final class ChipAnimationTimer extends CountDownTimer
{

    /**
     * Mode 0 is the Andhar Bahar round, 1 casts target to ColorPrediction1_Socket, 2 to
     * ColorPrediction3_Socket, and any other value to ColorPrediction_Socket. onFinish acts only
     * for mode 0.
     */
    public final int mode;
    /**
     * In mode 0 this is a ResponseTask whose owner is an AndharBaharEventListener; in the other
     * modes it is the color-prediction screen itself. If it does not match mode, the first
     * callback throws ClassCastException.
     */
    public final Object target;
    /**
     * In mode 0 this is a JSONArray that is only logged after an andhar deal; in every other mode
     * it is the View the chip flies toward.
     */
    public final Object payload;

    public ChipAnimationTimer(Object target, long millisInFuture, long countDownInterval, Object payload, int mode1)
    {
        super(millisInFuture, countDownInterval);
        this.mode = mode1;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onFinish()
    {
        switch (this.mode)
        {
            case 0:
                ResponseTask agent = (ResponseTask) this.target;
                ValriRex_Socket s = ((AndharBaharEventListener) agent.owner).socket;
                // Bet state is updated before the result is checked, and this happens in all three
                // outcomes below.
                s.updateBetState(true);
                AndharBaharEventListener owner = (AndharBaharEventListener) agent.owner;
                AppUtils.logDebug("AndharBahar_NewUI", "betplace : " + owner.socket.betPlace);
                AppUtils.logDebug("AndharBahar_NewUI", "winning : " + owner.socket.winning);
                // A win means the winning side string is one of the sides the player bet on. When
                // betSides is empty this is false, and the round falls through to the no-bet
                // branch.
                boolean winStatus = owner.socket.betSides.contains(owner.socket.winning);
                AppUtils.logDebug("AndharBahar_Winner", "iswin : " + winStatus);
                ValriRex_Socket s1 = owner.socket;
                // This primes the counter that the ChipMoveTimer started below decrements on each
                // of its 200 ms ticks.
                s1.chipMoveCount = 10;
                s1.betPlace.equals("0");
                s1.betPlace.equals("1");
                // winning must parse as a decimal integer; otherwise parseInt throws
                // NumberFormatException and nothing below runs. 0 picks the andhar win layout as
                // the chip source, and any other number picks the bahar layout.
                RelativeLayout currentChipView = Integer.parseInt(s1.winning) == 0 ? s1.andharWinLayout : s1.baharWinLayout;
                // Chips fly to the win target only when the player won, and to the lose target
                // otherwise, including when no bet was placed at all.
                View chipTarget = winStatus ? s1.winChipTarget : s1.loseChipTarget;


                // Mode 0 tells ChipMoveTimer to treat s1 as a ValriRex_Socket and move chips from
                // the winning layout to chipTarget over its fixed 2000 ms run.
                ChipMoveTimer timer = new ChipMoveTimer(s1, currentChipView, chipTarget, 0);
                timer.start();

                // There are three outcomes. On a win the sound plays, the win view shows and the
                // round finishes. On a loss with at least one bet, the win view hides, the sound
                // plays and the lose view shows, but finishRound is not called here. With no bets
                // only finishRound runs.
                if (winStatus)
                {
                    ValriRex_Socket socket = owner.socket;
                    socket.playSound(R.raw.wallet_recharged);
                    socket.winView.setVisibility(View.VISIBLE);
                    socket.finishRound();
                } else if (owner.socket.betSides.size() > 0)
                {
                    ValriRex_Socket socket = owner.socket;
                    socket.winView.setVisibility(View.GONE);
                    socket.playSound(R.raw.wallet_recharged);
                    socket.loseView.setVisibility(View.VISIBLE);
                } else owner.socket.finishRound();
                break;
            default:
        }
    }

    @Override
    public final void onTick(long l)
    {
        switch (this.mode)
        {
            case 0:
                // Mode 0 deals one card per tick; the card count and the marker progress follow
                // from how many ticks this timer delivers.
                this.animateChipAndHighlight();
                break;
            case 1:
                // Each tick decrements maxBetCount once and launches one chip, so the count drops
                // by exactly one per chip launched.
                ColorPrediction1_Socket colorPrediction1_s = (ColorPrediction1_Socket) this.target;
                --colorPrediction1_s.maxBetCount;
                View colorPrediction1_from = colorPrediction1_s.selectedTagView;
                View colorPrediction1_v = (View) this.payload;
                int[] colorPrediction1_payload = new int[2];
                // Both ends are absolute screen coordinates. For example, a tag at (120, 900) and
                // a target at (400, 300) give a slide from (120, 900) to (400, 200) after the 100
                // px lift.
                colorPrediction1_from.getLocationOnScreen(colorPrediction1_payload);
                float colorPrediction1_ax = colorPrediction1_payload[0];
                float colorPrediction1_ay = colorPrediction1_payload[1];
                int[] colorPrediction1_target = new int[2];
                colorPrediction1_v.getLocationOnScreen(colorPrediction1_target);
                float colorPrediction1_bx = colorPrediction1_target[0];
                float colorPrediction1_by = colorPrediction1_target[1];

                colorPrediction1_s.betPanelLayout.setVisibility(View.VISIBLE);
                // A fresh chip view is built on every tick, using the screen as its Context, and
                // is added to the bet panel rather than reused.
                final ImageView colorPrediction1_chip = new ImageView(colorPrediction1_s);
                Context colorPrediction1_ct = colorPrediction1_s.activity;
                int colorPrediction1_dr = AppUtils.getDrawableResId(colorPrediction1_ct, "ic_dt_chips");

                int colorPrediction1_dp = (int) colorPrediction1_s.getResources().getDimension(R.dimen._24sdp);
                // The image is loaded only when the resource name resolves to an id above 0 and
                // the device is online. Otherwise the chip is still sized, added and animated,
                // just with no image set.
                if (colorPrediction1_dr > 0 && AppUtils.isOnline(colorPrediction1_ct))
                {
                    Glide.with(colorPrediction1_ct)
                            .load(colorPrediction1_dr)
                            .into(colorPrediction1_chip);
                }
                // The chip is square, with both sides set to the _24sdp dimension converted to
                // pixels.
                colorPrediction1_chip.setLayoutParams(new ViewGroup.LayoutParams(colorPrediction1_dp, colorPrediction1_dp));
                colorPrediction1_s.betPanelLayout.addView(colorPrediction1_chip);
                // the chip lands slightly above the target view
                Animation colorPrediction1_a = new com.calvirix.app.Details.Menu.ResponseHandler().createSlideAnimation(colorPrediction1_ax, colorPrediction1_ay, colorPrediction1_bx, colorPrediction1_by - 100.0f, new ChipFlyListener(colorPrediction1_s, colorPrediction1_chip, colorPrediction1_from, colorPrediction1_chip, 4));
                colorPrediction1_chip.setAnimation(colorPrediction1_a);
                // setAnimation attaches the slide to the chip, and startNow stamps its start time
                // as now, so it begins on the chip's next draw.
                colorPrediction1_a.startNow();
                Rect colorPrediction1_w1 = new Rect();
                Rect colorPrediction1_w2 = new Rect();
                colorPrediction1_from.getGlobalVisibleRect(colorPrediction1_w1);
                colorPrediction1_v.getGlobalVisibleRect(colorPrediction1_w2);

                // A sound plays only when sound is on in the session settings and the screen is
                // not paused; the chip flies either way.
                if (SessionManager.getInstance().isSoundEnabled() && !colorPrediction1_s.paused)
                {
                    AudioManager colorPrediction1_audio = (AudioManager) colorPrediction1_ct.getSystemService(Context.AUDIO_SERVICE);
                    // Volume is the music stream's current level as a fraction of its maximum. The
                    // float cast keeps the division fractional, so a level of 6 out of 15 gives
                    // 0.4 instead of 0.
                    final float colorPrediction1_volume = (float) colorPrediction1_audio.getStreamVolume(AudioManager.STREAM_MUSIC) /
                            colorPrediction1_audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    // soundIds entry 1 plays at that volume on both channels, with priority 1, no
                    // loop and normal rate. Without a SoundPool the chip flies silently.
                    if (colorPrediction1_s.soundPool != null)
                        colorPrediction1_s.soundPool.play(colorPrediction1_s.soundIds.get(1), colorPrediction1_volume, colorPrediction1_volume, 1, 0, 1f);
                }

                break;
            case 2:
                // This is the same flight as mode 1, but on a ColorPrediction3_Socket, with a
                // ChipFlyEndHandler in mode 3 receiving the end of the slide.
                ColorPrediction3_Socket s3 = (ColorPrediction3_Socket) this.target;
                --s3.maxBetCount;
                View selected3 = s3.selectedTagView;
                View destination3 = (View) this.payload;
                int[] fromCoords = new int[2];
                selected3.getLocationOnScreen(fromCoords);
                float x2 = (float) fromCoords[0];
                float y2 = (float) fromCoords[1];

                int[] toCoords = new int[2];
                destination3.getLocationOnScreen(toCoords);
                float x22 = (float) toCoords[0];
                float y22 = (float) toCoords[1];

                s3.betPanelLayout.setVisibility(View.VISIBLE);
                final ImageView betChip3 = new ImageView(s3);
                Context ctx3 = s3.activity;
                int resid3 = AppUtils.getDrawableResId(ctx3, "ic_dt_chips");
                int w3 = (int) s3.getResources().getDimension(R.dimen._24sdp);
                if (resid3 > 0 && AppUtils.isOnline(ctx3))
                {
                    Glide.with(ctx3)
                            .load(resid3)
                            .into(betChip3);
                }

                betChip3.setLayoutParams(new ViewGroup.LayoutParams(w3, w3));
                s3.betPanelLayout.addView(betChip3);

                ResponseHandler par3 = new ResponseHandler();
                ChipFlyEndHandler cl3 = new ChipFlyEndHandler(s3, betChip3, selected3, betChip3, 3);

                // Subtracting 100 lifts the landing point 100 px above the destination's top edge,
                // as in mode 1.
                Animation at3 = par3.createSlideAnimation(x2, y2, x22, y22 - 100, cl3);

                betChip3.setAnimation(at3);
                at3.startNow();
                Rect from3 = new Rect();
                Rect to3 = new Rect();
                selected3.getGlobalVisibleRect(from3);
                destination3.getGlobalVisibleRect(to3);

                // The sound gate matches mode 1: sound must be enabled and this screen not paused.
                if (SessionManager.getInstance().isSoundEnabled() && !s3.paused)
                {
                    AudioManager audioManager3 = (AudioManager) ctx3.getSystemService(Context.AUDIO_SERVICE);
                    final float vol3 = (float) audioManager3.getStreamVolume(AudioManager.STREAM_MUSIC) /
                            audioManager3.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    if (s3.soundPool != null)
                        s3.soundPool.play(s3.soundIds.get(1), vol3, vol3, 1, 0, 1f);
                }
                break;

            default:
                // Any mode other than 0, 1 or 2 lands here, so target must then be a
                // ColorPrediction_Socket and payload a View.
                ColorPrediction_Socket s0 = (ColorPrediction_Socket) this.target;
                --s0.maxBetCount;
                View selected = s0.selectedTagView;
                View destination = (View) this.payload;
                int[] xy1 = new int[2];
                selected.getLocationOnScreen(xy1);
                float startX = (float) xy1[0];
                float startY = (float) xy1[1];
                int[] xy2 = new int[2];
                destination.getLocationOnScreen(xy2);
                float endX = (float) xy2[0];
                float endY = (float) xy2[1];

                s0.betPanelLayout.setVisibility(View.VISIBLE);
                final ImageView chip = new ImageView(s0);
                Context ct = s0.activity;
                String name = "ic_dt_chips";

                int dr = AppUtils.getDrawableResId(ct, name);

                int dp = (int) s0.getResources().getDimension(R.dimen._24sdp);
                if (dr > 0 && AppUtils.isOnline(ct))
                {
                    Glide.with(ct)
                            .load(dr)
                            .into(chip);
                }

                chip.setLayoutParams(new ViewGroup.LayoutParams(dp, dp));
                s0.betPanelLayout.addView(chip);
                com.calvirix.app.Details.Menu.ResponseHandler par = new com.calvirix.app.Details.Menu.ResponseHandler();
                // Here the end handler is a ChipAnimationParams filled field by field instead of
                // built through a constructor. chipView and endView are both the flying chip,
                // following the argument pattern of modes 1 and 2.
                ChipAnimationParams cl = new ChipAnimationParams();
                cl.activity = s0;
                cl.chipView = chip;
                cl.fromView = selected;
                cl.endView = chip;

                Animation at = par.createSlideAnimation(startX, startY, endX, endY - 100, cl);

                chip.setAnimation(at);
                at.startNow();
                Rect start = new Rect();
                Rect end = new Rect();
                selected.getGlobalVisibleRect(start);
                destination.getGlobalVisibleRect(end);

                if (SessionManager.getInstance().isSoundEnabled() && !s0.paused)
                {
                    AudioManager audioManager = (AudioManager) ct.getSystemService(Context.AUDIO_SERVICE);
                    // Both levels are held as floats, so the ratio below stays fractional; for
                    // example, 6 / 15 gives 0.4.
                    final float streamVolumeCurrent = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                    final float streamVolumeMax = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                    final float streamVolume = streamVolumeCurrent / streamVolumeMax;
                    if (s0.soundPool != null)
                        s0.soundPool.play(s0.soundIds.get(1), streamVolume, streamVolume, 1, 0, 1f);
                }
        }
    }

    // Moves the dealt card view onto the andhar or bahar row and highlights the round marker for the card index
    private void animateChipAndHighlight()
    {
        // The owner's socket is the shared Andhar Bahar screen whose cardIndex, rows and markers
        // every tick reads and changes.
        ResponseTask andharBaharEventListenerAgent = (ResponseTask) this.target;
        AndharBaharEventListener owner = (AndharBaharEventListener) andharBaharEventListenerAgent.owner;
        // Even cardIndex deals to the andhar row and odd deals to bahar, so index 0 goes to
        // andhar, 1 to bahar and 2 to andhar.
        final boolean isAndharTurn = owner.socket.cardIndex % 2 == 0;

        try
        {
            if (isAndharTurn)
            {
                int childCount;
                // The target is the last card already in the row. For an empty row index 0 is
                // used, and getChildAt then returns null.
                if ((childCount = owner.socket.andharCards.getChildCount()) > 0)
                {
                    childCount -= 1;
                }
                else
                {
                    childCount = 0;
                }

                View childAt = owner.socket.andharCards.getChildAt(childCount);

                int[] fromLocation = new int[2];
                int[] toLocation = new int[2];
                (owner.socket.andharCardView).getLocationOnScreen(fromLocation);
                owner.socket.andharCards.getLocationOnScreen(toLocation);

                int[] cardViewLocation = new int[2];
                int[] childLocation = new int[2];
                owner.socket.andharCardView.getLocationOnScreen(cardViewLocation);
                // When the row has no child, childLocation stays at (0, 0), so the horizontal move
                // ends at screen x 0.
                if (childAt != null)
                {
                    childAt.getLocationOnScreen(childLocation);
                }

                // Example: a card view at (100, 800), a last card at (340, 400) and a row top at
                // 400 give a move of (240, -400).
                int cardViewX;
                // The flight is skipped when the card view's left edge is at screen x 0 or 1, but
                // the card is still added below.
                if ((cardViewX = cardViewLocation[0]) >= 2)
                {
                    Animation animation;
                    (animation = new TranslateAnimation(0.0F, (float) (childLocation[0] - cardViewX), 0.0F, (float) (toLocation[1] - fromLocation[1]))).setRepeatMode(0);
                    animation.setDuration(300L);
                    // fillAfter false returns the card view to its own position when the 300 ms
                    // slide ends; the dealt card in the row comes from addCard.
                    animation.setFillAfter(false);
                    (owner.socket.andharCardView).setVisibility(View.VISIBLE);
                    (owner.socket.andharCardView).startAnimation(animation);
                }

                // When cardIndex is past the end of gameCards this throws. The catch below skips
                // the card, but the markers and the index increment still run.
                ValriRex_Socket.addCard(owner.socket, (String) owner.socket.gameCards.get(owner.socket.cardIndex), owner.socket.andharCards);

                Log.e("Andar_Patte", ((JSONArray) this.payload).toString());

            }
            else
            {
                int childCount;
                if ((childCount = owner.socket.baharCards.getChildCount()) > 0)
                {
                    childCount -= 1;
                }
                else
                {
                    childCount = 0;
                }

                // This mirrors the andhar branch on the bahar row. The one difference in effect is
                // that the card view is not made visible before it moves.
                View lastCard = owner.socket.baharCards.getChildAt(childCount);
                int[] cardViewStart = new int[2];
                int[] lastCardLocation = new int[2];
                owner.socket.baharCardView.getLocationOnScreen(cardViewStart);
                if (lastCard != null)
                {
                    lastCard.getLocationOnScreen(lastCardLocation);
                }

                int[] cardViewLocation = new int[2];
                int[] rowLocation = new int[2];
                owner.socket.baharCardView.getLocationOnScreen(cardViewLocation);
                owner.socket.baharCards.getLocationOnScreen(rowLocation);
                int cardViewX;
                // cardViewStart and cardViewLocation are read from the same view, so the start x
                // and the start y come from one position.
                if ((cardViewX = cardViewStart[0]) >= 2)
                {
                    Animation animation;
                    (animation = new TranslateAnimation(0.0F, (float) (lastCardLocation[0] - cardViewX), 0.0F, (float) (rowLocation[1] - cardViewLocation[1]))).setRepeatMode(0);
                    animation.setDuration(300L);
                    animation.setFillAfter(false);
                    owner.socket.baharCardView.startAnimation(animation);
                }

                ValriRex_Socket.addCard(owner.socket, (String) owner.socket.gameCards.get(owner.socket.cardIndex), owner.socket.baharCards);

            }
        }
        catch (IndexOutOfBoundsException indexOutOfBoundsException)
        {
            // An out-of-range card index is printed and swallowed here, so the failure does not
            // leave onTick.
            indexOutOfBoundsException.printStackTrace();
        }
        catch (Exception exception)
        {
            // Any other failure in the flight or in addCard is also printed and swallowed, so
            // neither kind escapes onTick.
            exception.printStackTrace();
        }
        // Markers light by cardIndex: 1–5 marker1, 6–10 marker2, 11–15 marker3, 16–25 marker4,
        // 26–30 marker5, 31–35 marker6, 36–40 marker7, above 40 marker8. Index 0 lights none. The
        // index is incremented only after the markers are set.
        if (owner.socket.cardIndex > 0 && owner.socket.cardIndex < 6)
        {
            (owner.socket.roundMarker1).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 5 && owner.socket.cardIndex < 11)
        {
            (owner.socket.roundMarker2).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 10 && owner.socket.cardIndex < 16)
        {
            (owner.socket.roundMarker3).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 15 && owner.socket.cardIndex < 26)
        {
            (owner.socket.roundMarker4).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 25 && owner.socket.cardIndex < 31)
        {
            (owner.socket.roundMarker5).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 30 && owner.socket.cardIndex < 36)
        {
            (owner.socket.roundMarker6).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        if (owner.socket.cardIndex > 35 && owner.socket.cardIndex < 41)
        {
            (owner.socket.roundMarker7).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }

        // This last range has no upper bound, so every index above 40 sets marker8's background
        // again on each tick.
        if (owner.socket.cardIndex > 40)
        {
            (owner.socket.roundMarker8).setBackground(
                    AppUtils.getDrawable(
                            owner.socket.context, R.drawable.round_back_green_white_10));
        }
        (owner.socket).cardIndex += 1;
    }
}
