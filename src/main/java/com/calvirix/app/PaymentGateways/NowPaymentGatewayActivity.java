/*
 * Shows a payment screen for a chosen plan and places its order once through the shared Volley
 * queue. onCreate reads plan_id, chips_details and amount from the launching intent, shows the
 * price line, wires two image buttons to ActionClickListener with codes 0 and 1, and starts a
 * Timer running ScheduledTask. onResume shows the progress dialog and sends PlaceOrderRequest only
 * on the first resume, guarded by orderPlaced; the request and its listeners each receive this
 * activity. onDestroy cancels the timer so the task stops with the screen.
 */
package com.calvirix.app.PaymentGateways;

import app.payment2.ActionClickListener;
import app.payment2.PlaceOrderListener;
import app.payment2.PlaceOrderRequest;
import app.payment2.PlaceOrderErrorListener;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.calvirix.app.Interface.ApiRequest;
import currency.CurrencySymbol;
import com.calvirix.app.R;

import app.statement.BaseActivity;

import java.util.Timer;

import tasks.ScheduledTask;

public class NowPaymentGatewayActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ProgressDialog progressDialog;
    public ImageView logoImage, closeButton;
    public TextView titleText;
    /**
     * Read from the intent in onCreate; each is null if the launcher left that extra out.
     */
    public String planId, chipsDetails, amount;
    public String extraLabel;
    public String extraNote;
    public Timer timer;
    public boolean orderPlaced;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_now_payment_gateway);
        progressDialog = new ProgressDialog(this);
        logoImage = findViewById(R.id.paymentLogoImage);
        titleText = findViewById(R.id.paymentTitleText);
        closeButton = findViewById(R.id.backButton);

        Intent intent = getIntent();
        planId = intent.getStringExtra("plan_id");
        chipsDetails = intent.getStringExtra("chips_details");
        amount = intent.getStringExtra("amount");
        ImageView upiImageView = findViewById(R.id.upiImageView);
        upiImageView.setOnClickListener(new ActionClickListener(this, 0));

        ImageView cryptoImageView = findViewById(R.id.cryptoImageView);
        TextView cryptoAmount = findViewById(R.id.cryptoAmount);
        // For chipsDetails "500" and amount "99" this reads "Buy 500 Pay now " then the symbol
        // then "99"; a missing extra shows as "null".
        cryptoAmount.setText("Buy " + chipsDetails + " Pay now " + CurrencySymbol.symbol + amount);

        closeButton.setOnClickListener(new ActionClickListener(this, 1));

        // The first run comes after 1000 ms, then one every 5000 ms, until the screen closes.
        timer = new Timer();
        timer.scheduleAtFixedRate(new ScheduledTask(this, 1), 1000, 5 * 1000);

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The order goes out once, when the screen first shows; coming back to it sends no other.
        if (orderPlaced) {
            return;
        }
        // Set before sending, so a resume while the request is still in flight sends no second
        // order.
        orderPlaced = true;
        progressDialog.show();
        Request request = new PlaceOrderRequest(this, new PlaceOrderListener(this), new PlaceOrderErrorListener(this));
        RequestQueue queue = ApiRequest.queue(this);
        // One retry with backoff 1.0: the first attempt waits 50000 ms, the retry 100000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(50000, 1, 1.0f));
        queue.add(request);
    }

    @Override
    protected void onDestroy() {
        // Timer threads outlive the activity, so cancelling here stops ScheduledTask from running
        // against a destroyed screen.
        timer.cancel();
        super.onDestroy();
    }
}
