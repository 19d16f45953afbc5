/*
 * Shows the result of a spin-wheel animation on one of three screens, picked by type: 0 is
 * BuyChipsDetails, 1 is Spinner_Wheels and any other value is Spinner_Wheels_Reward. When the
 * animation starts, the result text is cleared. When it ends, the spin button is disabled and the
 * wheel's degree is turned into a sector label that is shown. Spinner_Wheels also stores that
 * label in SessionManager, and the reward screen queues a Volley request. target must be the class
 * that type names, or the cast throws ClassCastException.
 */
package com.calvirix.app.Activity;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.calvirix.app.Interface.ApiRequest;

import app.statement.BaseActivity;
import app.game.timer.SessionManager;

public final class SpinAnimationListener implements Animation.AnimationListener {
    /**
     * These type codes differ from SpinClickListener's, where 1 is Homepage and 2 is the reward
     * screen.
     */
    public final int type;
    public final BaseActivity target;

    public SpinAnimationListener(BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.type) {
            case 0:
                ((BuyChipsDetails) this.target).resultTv.setText("");
                break;
            case 1:
                ((Spinner_Wheels) this.target).resultTv.setText("");
                break;
            default:
                ((Spinner_Wheels_Reward) this.target).resultTv.setText("");
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.type) {
            case 0: {
                BuyChipsDetails spinnerWheels = (BuyChipsDetails) this.target;
                spinnerWheels.spinBtn.setEnabled(false);
                spinnerWheels.resultTv.setVisibility(View.VISIBLE);
                // Turns the accumulated rotation into the angle passed to getSector. For example,
                // degree 750 gives 750 % 360 = 30, so the call receives 330. A whole number of
                // turns, such as 720, gives 360 rather than 0.
                spinnerWheels.resultTv.setText("You will get " + BuyChipsDetails.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360)) + " % extra coins!");
                spinnerWheels.sectorValue = BuyChipsDetails.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360));
                Log.d("getSector_val", spinnerWheels.sectorValue);
                break;
            }
            case 1: {
                Spinner_Wheels spinnerWheels = (Spinner_Wheels) this.target;
                spinnerWheels.spinBtn.setEnabled(false);
                spinnerWheels.resultTv.setVisibility(View.VISIBLE);
                String getsector_val = Spinner_Wheels.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360));
                Integer.parseInt(getsector_val);
                spinnerWheels.resultTv.setText("You will get " + Spinner_Wheels.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360)) + " % extra coins!");
                spinnerWheels.sectorValue = Spinner_Wheels.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360));
                Log.d("getSector_val", spinnerWheels.sectorValue);
                // onSpinResult runs after sectorValue is assigned. The same value is then saved
                // under spin_discount in SessionManager.
                spinnerWheels.onSpinResult();
                SessionManager.getInstance().putString("spin_discount", spinnerWheels.sectorValue);
                Integer.parseInt(spinnerWheels.sectorValue);
                break;
            }
            default: {
                Spinner_Wheels_Reward spinnerWheels = (Spinner_Wheels_Reward) this.target;
                spinnerWheels.spinButton.setEnabled(false);
                spinnerWheels.resultTv.setVisibility(View.VISIBLE);
                // rewardCoins is parsed from the sector text, so every sector label on the reward
                // wheel must be a plain integer or Integer.parseInt throws NumberFormatException.
                spinnerWheels.rewardCoins = Integer.parseInt(Spinner_Wheels_Reward.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360)));
                spinnerWheels.resultTv.setText("You will get " + Spinner_Wheels_Reward.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360)) + " Coin in your Wallet!");
                Log.d("getSector_val", Spinner_Wheels_Reward.getSector(spinnerWheels, 360 - (spinnerWheels.degree % 360)));
                spinnerWheels.loadingDialog.show();
                Request<String> stringRequest = new SpinRewardRequest(spinnerWheels, new RewardResponseListener(spinnerWheels), new RewardErrorListener(spinnerWheels));
                RequestQueue requestQueue = ApiRequest.queue(spinnerWheels);
                // Sets a 50000 ms first timeout with one retry. Volley adds the timeout times the
                // 1.0 multiplier on retry, so the second attempt may wait up to 100000 ms.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
                requestQueue.add(stringRequest);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
