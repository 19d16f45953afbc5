/*
 * Robolectric tests that drive the chip shop against a GameServer on port 18765: the plan list, a
 * plan's details with its bonus wheel, the discount and reward wheels, and the two payment
 * screens. Before each test, signIn stores user 7 and its token in "Login_data". Screens are built
 * through open, which records each controller so that closeScreens destroys them afterwards. Each
 * test then pumps the main looper through Screen until the expected text shows. It checks the next
 * started activity's extras, shared app state or the wallet that the server holds for user 7.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app.Activity.BuyChipsDetails;
import com.calvirix.app.Activity.BuyChipsList;
import com.calvirix.app.Activity.Spinner_Wheels;
import com.calvirix.app.Activity.Spinner_Wheels_Reward;
import com.calvirix.app.PaymentGateways.NowPaymentGatewayActivity;
import com.calvirix.app.PaymentGateways.UpiPaymentGatewayActivity;

import gameserver.GameServer;
import gameserver.ShopRoutes;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The shop and payment jobs (D1-D6), each from the screen the app opens. */
@RunWith(RobolectricTestRunner.class)
public class MenusShopTest {
    /**
     * One server for the whole class, so wallets and orders changed by one test are still there
     * for later tests.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() {
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        Context app = ApplicationProvider.getApplicationContext();
        // commit() writes synchronously, so the screen opened next already reads user 7 and token
        // tok7.
        app.getSharedPreferences("Login_data", 0).edit().putString("user_id", "7").putString("token", "tok7").commit();
    }

    /**
     * JUnit builds a new instance for each test, so this list holds only the current test's
     * screens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        opened.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass retargets the intent at the requested activity, so an intent captured from
        // getNextStartedActivity can be reopened as is. setup() runs create, start and resume and
        // shows the window.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(ApplicationProvider.getApplicationContext(), type)).setup();
        opened.add(screen);
        return screen.get();
    }

    private static Intent plan() {
        // Plan 2, worth 5000 chips for an amount of 449, which is the second row that
        // planListOpensDetails expects in the list.
        return new Intent().putExtra("plan_id", "2").putExtra("chips_details", "5000").putExtra("amount", "449");
    }

    @Test
    public void planListOpensDetails() {
        BuyChipsList list = open(BuyChipsList.class, new Intent());
        assertTrue(Screen.waitFor(list, "5000 Chips"));
        RecyclerView rows = list.chipsListView;
        // Adapter position 1 is the second row, which this test expects to be the 5000-chip plan.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(BuyChipsDetails.class.getName(), next.getComponent().getClassName());
        assertEquals("5000", next.getStringExtra("chips_details"));
    }

    @Test
    public void emptyPlanListShowsNoData() {
        // Copies the shared plan list before clearing it, and restores it in finally so later
        // tests still get plans even if the assertion fails.
        List<JSONObject> plans = new ArrayList<>(ShopRoutes.PLANS);
        ShopRoutes.PLANS.clear();
        try {
            BuyChipsList list = open(BuyChipsList.class, new Intent());
            assertTrue(Screen.waitFor(list, "No data found"));
        } finally {
            ShopRoutes.PLANS.addAll(plans);
        }
    }

    @Test
    public void bonusWheelShowsPercentageThenPayOpensPayment() {
        BuyChipsDetails details = open(BuyChipsDetails.class, plan());
        details.spinBtn.performClick();
        assertTrue(Screen.waitFor(details, "% extra coins!"));
        // After one spin the button stays disabled, so the bonus cannot be spun again on this
        // screen.
        assertFalse(details.spinBtn.isEnabled());
        details.btnDummyPay.performClick();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(NowPaymentGatewayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("449", next.getStringExtra("amount"));
    }

    @Test
    public void discountWheelKeepsTheDiscount() {
        Spinner_Wheels wheels = open(Spinner_Wheels.class, new Intent());
        wheels.spinBtn.performClick();
        assertTrue(Screen.waitFor(wheels, "% extra coins!"));
        // The wheel's chosen sector value must also be stored under "spin_discount" in the
        // SessionManager singleton.
        assertEquals(wheels.sectorValue, app.game.timer.SessionManager.getInstance().getString("spin_discount"));
    }

    @Test
    public void rewardWheelAddsCoinsToTheWallet() {
        // The wallet is read first, not assumed, because earlier tests may already have changed it
        // on the shared server.
        double before = server.user("7").wallet;
        Spinner_Wheels_Reward reward = open(Spinner_Wheels_Reward.class, new Intent());
        reward.spinButton.performClick();
        assertTrue(Screen.waitFor(reward, "Coin in your Wallet!"));
        // Gives the credit request 1.5 s of looper time to reach the server before the wallet is
        // compared.
        Screen.run(1500);
        assertEquals(before + reward.rewardCoins, server.user("7").wallet, 0.001);
    }

    @Test
    public void paymentPlacesAnOrderThatStaysUnpaid() {
        NowPaymentGatewayActivity payment = open(NowPaymentGatewayActivity.class, plan());
        assertTrue(Screen.waitFor(payment, "Order ORD"));
        // Six seconds on the payment screen pass without the order being paid, so the shared
        // purchaseResult holds "Payment pending".
        Screen.run(6000);
        assertEquals("Payment pending", BuyChipsDetails.purchaseResult.getValue());
        payment.findViewById(R.id.upiImageView).performClick();
        Intent upi = shadowOf(payment).getNextStartedActivity();
        // The UPI intent carries the same order id that the payment screen stored in extraNote.
        assertEquals(payment.extraNote, upi.getStringExtra("order_id"));

        UpiPaymentGatewayActivity page = open(UpiPaymentGatewayActivity.class, upi);
        // Seven more seconds pass, and the UPI page must still be polling because the order stays
        // unpaid.
        Screen.run(7000);
        assertTrue(page.isPolling);
        // Any dialog shown by then has to be a ProgressDialog and nothing else, such as a result
        // dialog.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertTrue(dialog instanceof ProgressDialog);
        }
    }

    @Test
    public void comingBackToPaymentPlacesNoSecondOrder() {
        NowPaymentGatewayActivity payment = open(NowPaymentGatewayActivity.class, plan());
        assertTrue(Screen.waitFor(payment, "Order ORD"));
        String order = payment.extraNote;
        // The payment screen is the only one opened here, so index 0 is its controller; pause then
        // resume imitates returning to it.
        opened.get(0).pause().resume();
        Screen.run(1500);
        // An unchanged order id shows that resuming did not place a second order.
        assertEquals(order, payment.extraNote);
    }
}
