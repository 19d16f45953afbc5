/*
 * Loads a payment page in a WebView and polls the payment's status while the page shows. onCreate
 * takes the page url and the order, amount, transaction and client reference ids from the intent,
 * then schedules PaymentStatusTask every 3000 ms, the first run after 3000 ms. The timer is
 * cancelled on back press and again on destroy. showPaymentResultDialog builds a success dialog
 * whose two buttons go to DialogActionListener with codes 1 and 0.
 */
package com.calvirix.app.PaymentGateways;

import app.payment2.PaymentStatusTask;
import app.payment2.DialogActionListener;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import app.statement.BaseActivity;

import com.calvirix.app.R;

import java.util.Timer;

import dialogs.AlertDialogBuilder;

public class UpiPaymentGatewayActivity extends BaseActivity {


    public WebView webView;
    public Timer pollTimer;
    public boolean isPolling = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_payment_gateway);

        webView = findViewById(R.id.webView);
        String url = getIntent().getStringExtra("url");
        String order = getIntent().getStringExtra("order_id");
        String amount = getIntent().getStringExtra("Total_Amount");
        String txnId = getIntent().getStringExtra("txnId");
        String clientRefId = getIntent().getStringExtra("clientRefId");
        Log.v("RES_CHECK", "DATA : " + url);

        webView.loadUrl(url);

        pollTimer = new Timer();
        long POLL_INTERVAL = 3000;
        // Runs on the Timer's background thread, not the UI thread, with this activity and the ids
        // passed in.
        pollTimer.scheduleAtFixedRate(new PaymentStatusTask(this, order, amount, txnId, clientRefId), POLL_INTERVAL, POLL_INTERVAL);

    }

    @Override
    public final void onBackPressed() {
        pollTimer.cancel();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Cancelling a Timer already cancelled on back press has no effect, so both paths may call
        // it.
        pollTimer.cancel();
        super.onDestroy();
    }

    public  static  void showPaymentResultDialog(UpiPaymentGatewayActivity context){
        AlertDialogBuilder dialog = new AlertDialogBuilder(context);
        dialog.message = "Your Payment has been done Successfully!";
        // The dialog cannot be dismissed by back or outside touch, only by its two buttons.
        dialog.cancelable = false;
        dialog.negativeVisible = true;
        dialog.positiveListener = new DialogActionListener(context, 1);
        dialog.positiveText = "ok";
        dialog.negativeListener = new DialogActionListener(context, 0);
        dialog.negativeText = "cancle";
        dialog.build().show();
    }
}
