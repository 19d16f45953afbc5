package com.calvirix.app.Activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;
import com.calvirix.app.R;

import java.util.Random;

import app.statement.BaseActivity;
import butterknife.ButterKnife;

/**
 * A plan's details: the bonus wheel (spun once for an extra percentage) and the pay button, which
 * opens the payment choice. The payment's status comes back through purchaseResult.
 */
public class BuyChipsDetails extends BaseActivity {
    /** The eight sectors of the bonus wheel, clockwise from the pointer: extra coins in percent. */
    static final String[] SECTORS = {"5", "10", "15", "20", "25", "30", "35", "40"};
    /** The status of the last payment, posted by the payment screen's poll. */
    public static final MutableLiveData<String> purchaseResult = new MutableLiveData<>();

    public Button spinBtn;
    public TextView resultTv;
    public ImageView wheel;
    public TextView btnDummyPay;
    public ProgressDialog progressDialog;
    public Context activity;
    public int degree;
    public String sectorValue = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_chips_details);
        ButterKnife.bind(this);
        activity = this;
        progressDialog = new ProgressDialog(this);
        purchaseResult.observe(this, new MultiCallbackHandler(this, 0));
        btnDummyPay.setOnClickListener(view -> {
            progressDialog.show();
            Intent intent = new Intent(this, NowPaymentGatewayActivity.class);
            intent.putExtras(getIntent());
            startActivity(intent);
        });
    }

    public void spin() {
        degree = rotate(this, wheel, 0);
    }

    /** Turns a wheel two rounds and a random angle, ending in SpinAnimationListener of the type; gives the angle. */
    static int rotate(BaseActivity screen, ImageView wheel, int type) {
        int degree = new Random().nextInt(360) + 720;
        RotateAnimation rotate = new RotateAnimation(0, degree, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setFillAfter(true);
        rotate.setInterpolator(new DecelerateInterpolator());
        rotate.setAnimationListener(new SpinAnimationListener(screen, type));
        wheel.startAnimation(rotate);
        return degree;
    }

    public void spin(View view) {
        spin();
    }

    /** The sector under the pointer at the given angle (1 to 360). */
    public static String getSector(BuyChipsDetails details, int angle) {
        return SECTORS[(angle % 360) * SECTORS.length / 360];
    }

    public static void onSuccess(BuyChipsDetails details) {
        new AlertDialog.Builder(details).setMessage("Chips added to your wallet")
                .setCancelable(false)
                .setPositiveButton("OK", new HomepageRedirectListener(details)).show();
    }
}
