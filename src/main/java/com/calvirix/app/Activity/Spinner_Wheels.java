package com.calvirix.app.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvirix.app.R;

import app.statement.BaseActivity;

/** The spin-for-discount wheel: one spin gives a discount in percent, kept as spin_discount. */
public class Spinner_Wheels extends BaseActivity {
    public TextView resultTv;
    public View spinBtn;
    public ImageView wheel;
    public int degree;
    public String sectorValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinner_wheels);
        resultTv = findViewById(R.id.resultTv);
        wheel = findViewById(R.id.wheel);
        spinBtn = findViewById(R.id.spinBtn);
        spinBtn.setOnClickListener(new SpinClickListener(null, this, 3));
    }

    public void spin(View view) {
        degree = BuyChipsDetails.rotate(this, wheel, 1);
    }

    public static String getSector(Spinner_Wheels wheels, int angle) {
        return BuyChipsDetails.SECTORS[(angle % 360) * BuyChipsDetails.SECTORS.length / 360];
    }

    /** Tells the screen that opened this one that a discount was won. */
    public void onSpinResult() {
        setResult(RESULT_OK);
    }
}
