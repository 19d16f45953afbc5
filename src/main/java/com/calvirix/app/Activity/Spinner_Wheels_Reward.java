/*
 * Shows the reward wheel and passes spin taps to SpinClickListener in mode 2.
 * BuyChipsDetails.rotate turns the wheel and returns the angle it reached, and getSector maps that
 * angle to the coins of the sector under the pointer.
 */
package com.calvirix.app.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirix.app.R;

import app.statement.BaseActivity;

/** The daily reward wheel: one spin gives coins, which the server adds to the wallet. */
public class Spinner_Wheels_Reward extends BaseActivity {
    /** The eight sectors of the reward wheel, clockwise from the pointer: coins. */
    static final String[] SECTORS = {"10", "20", "50", "100", "5", "25", "75", "200"};

    public TextView resultTv;
    public View spinButton;
    public ImageView wheel;
    public int degree;
    /**
     * The coins won on the last spin; SpinRewardRequest sends this value to the server.
     */
    public int rewardCoins;
    /**
     * Closed by both reward listeners once the server answers.
     */
    public Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_wheels);
        resultTv = findViewById(R.id.resultTv);
        wheel = findViewById(R.id.wheel);
        wheel.setImageResource(R.drawable.reward_wheel);
        spinButton = findViewById(R.id.spinBtn);
        spinButton.setOnClickListener(new SpinClickListener(null, this, 2));
        loadingDialog = new ProgressDialog(this);
    }

    public void spin(View view) {
        // Mode 2 of rotate; the returned angle is kept in degree for use with getSector.
        degree = BuyChipsDetails.rotate(this, wheel, 2);
    }

    public static String getSector(Spinner_Wheels_Reward reward, int angle) {
        // Each of the eight sectors spans 45 degrees. For example, an angle of 460 reduces to 100,
        // and 100 * 8 / 360 = 2, which gives 50. The angle must be non-negative, or the index
        // comes out negative.
        return SECTORS[(angle % 360) * SECTORS.length / 360];
    }
}
