/*
 * Exercises sign-in and registration under Robolectric against a GameServer started once for the
 * class on port 18765. It covers mobile OTP login on LoginScreen, its sign-up and register tabs, a
 * Google sign-in result, and OTP registration and forgot password on Register_Activity, including
 * a reply that is not JSON. Screen.signApp runs before each test. Helpers fill fields and press
 * buttons, then advance the screen with Screen.run, while nextActivity polls for the intent a
 * screen starts. Checks read toasts, the "Login_data" preferences, the server's users and
 * HomeRoutes.SENT_OTPS.
 */
package com.calvirix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.R;
import com.calvirix.app.Screen;

import gameserver.GameServer;
import gameserver.HomeRoutes;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
    public void signApp() {
        Screen.signApp();
    }

    /**
     * The view must be an EditText or the cast throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Puts one character into each of the six boxes, so code needs at least six characters or
     * substring throws; "123456" gives "1" to otpDigit1 through "6" to otpDigit6.
     */
    private static void enterOtp(LoginScreen login, String code) {
        EditText[] boxes = {login.otpDigit1, login.otpDigit2, login.otpDigit3, login.otpDigit4, login.otpDigit5, login.otpDigit6};
        for (int i = 0; i < 6; i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
        login.findViewById(R.id.verifyBtn).performClick();
        Screen.run(300);
    }

    /** Waits until the screen starts the next activity, and gives its intent. */
    private static Intent nextActivity(Activity activity) {
        // Up to 100 tries with Screen.run(100) between them; getNextStartedActivity consumes the
        // intent, so each started activity is returned once, and null comes back when none starts.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Screen.run(100);
        }
        return null;
    }

    @Test
    public void phoneOtpSignsInAndOpensHomepage() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // Sending with the number box empty is refused on the device with a toast, with no
        // Screen.run needed.
        login.findViewById(R.id.sendOtpBtn).performClick();
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());

        type(login, R.id.edMobile, "9999999999");
        login.findViewById(R.id.sendOtpBtn).performClick();
        Screen.run(300);
        // Child 1 of formFlipper is the OTP form, shown once the code is sent.
        assertEquals(1, login.formFlipper.getDisplayedChild());
        String firstId = login.getVerificationId();
        login.findViewById(R.id.ResetBtn).performClick();
        Screen.run(300);
        // Resending must give a verification id different from the first one.
        assertFalse(firstId.equals(login.getVerificationId()));

        enterOtp(login, "654321");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        // A wrong code starts no activity.
        assertNull(shadowOf(login).getNextStartedActivity());

        enterOtp(login, "123456");
        Intent home = nextActivity(login);
        assertEquals(Homepage.class.getName(), home.getComponent().getClassName());
        SharedPreferences prefs = login.getSharedPreferences("Login_data", 0);
        assertEquals("9999999999", prefs.getString("mobile", ""));
        assertFalse(prefs.getString("token", "").isEmpty());
        // The token stored on the device must equal the one the server holds for the stored user
        // id.
        assertEquals(server.users.get(prefs.getString("user_id", "")).token, prefs.getString("token", ""));
    }

    @Test
    public void numberWithoutTestCodeIsRefused() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        type(login, R.id.edMobile, "9876543210");
        login.findViewById(R.id.sendOtpBtn).performClick();
        Screen.run(300);
        // The refusal names the number with the "+91" prefix added, and the form stays on child 0.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("+919876543210"));
        assertEquals(0, login.formFlipper.getDisplayedChild());
    }

    @Test
    public void newUserTypeAsksNamesAndRegisterTabOpensRegistration() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        // Choosing sign-up shows the name field and hides the form flipper; the mobile tab then
        // hides the name field again.
        login.loginTypeGroup.check(R.id.rbSignup);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edFristname).getVisibility());
        assertEquals(View.GONE, login.formFlipper.getVisibility());
        login.findViewById(R.id.tabMobile).performClick();
        assertEquals(View.GONE, login.findViewById(R.id.edFristname).getVisibility());
        login.findViewById(R.id.tabRegister).performClick();
        assertEquals(Register_Activity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void googleResultLogsInWithItsName() {
        LoginScreen login = Robolectric.buildActivity(LoginScreen.class).setup().get();
        Intent result = new Intent().putExtra("id", "g-42").putExtra("givenName", "Asha").putExtra("familyName", "Rao")
                .putExtra("email", "asha@mail.test");
        // Request code 123 with RESULT_OK is handed straight to onActivityResult, as the sign-in
        // result would come back.
        login.onActivityResult(123, Activity.RESULT_OK, result);
        assertEquals(Homepage.class.getName(), nextActivity(login).getComponent().getClassName());
        // The stored name joins givenName and familyName with one space.
        assertEquals("Asha Rao", login.getSharedPreferences("Login_data", 0).getString("name", ""));
    }

    /**
     * The code goes into otpInput and is confirmed from the latest dialog, so a send must have
     * opened that dialog first.
     */
    private static void confirmOtp(Register_Activity register, String code) {
        register.otpInput.setText(code);
        ShadowDialog.getLatestDialog().findViewById(R.id.otp_confirm).performClick();
        Screen.run(1000);
    }

    @Test
    public void registrationConfirmsTheServersOtp() {
        Register_Activity register = Robolectric.buildActivity(Register_Activity.class).setup().get();
        type(register, R.id.reg_mobile, "9811122233");
        register.findViewById(R.id.reg_send_otp).performClick();
        Screen.run(1000);
        // The code the server sent is looked up by the otpId the screen got back.
        String sent = HomeRoutes.SENT_OTPS.get(register.otpId);
        confirmOtp(register, "12");
        // A two-character code is refused for its length before it is checked.
        assertEquals("Please Enter 4 digit OTP", ShadowToast.getTextOfLatestToast());
        // Choosing "1111" when the sent code is "0000", and "0000" otherwise, gives a code certain
        // to differ from the one sent.
        confirmOtp(register, sent.equals("0000") ? "1111" : "0000");
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());

        // A fresh send comes before the right code, so that code is looked up again by the current
        // otpId.
        register.findViewById(R.id.reg_send_otp).performClick();
        Screen.run(1000);
        confirmOtp(register, HomeRoutes.SENT_OTPS.get(register.otpId));
        assertEquals("Registered successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(register.isFinishing());
        // The new user must be on the server with the mobile number typed.
        assertTrue(server.users.values().stream().anyMatch(user -> user.mobile.equals("9811122233")));
    }

    @Test
    public void forgotPasswordSendsTheNumberToTheServer() {
        Register_Activity register = Robolectric.buildActivity(Register_Activity.class).setup().get();
        register.findViewById(R.id.reg_forgot).performClick();
        Dialog forgot = ShadowDialog.getLatestDialog();
        ((EditText) forgot.findViewById(R.id.forgot_mobile)).setText("98111");
        forgot.findViewById(R.id.forgot_submit).performClick();
        // A five-digit number is refused on the device, so the toast is there with no Screen.run.
        assertEquals("Please Valid Mobile Number.", ShadowToast.getTextOfLatestToast());
        ((EditText) forgot.findViewById(R.id.forgot_mobile)).setText("9800000001");
        forgot.findViewById(R.id.forgot_submit).performClick();
        Screen.run(1000);
        // A number of valid length that no user has is refused by the server.
        assertEquals("This mobile number is not registered", ShadowToast.getTextOfLatestToast());
    }

    /** A reply that is not JSON (an error page) still reaches the callback, which shows it as it shows an error. */
    @Test
    public void htmlForgotPasswordReplyIsShown() {
        // The current route is kept so the finally block can put it back, and later tests of the
        // class get the normal reply even when the assertion fails.
        GameServer.Route forgot = server.routes.get("/api/User/forgot_password");
        server.route("/api/User/forgot_password", request -> "<html>Bad gateway</html>");
        try {
            Register_Activity register = Robolectric.buildActivity(Register_Activity.class).setup().get();
            register.findViewById(R.id.reg_forgot).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.forgot_mobile)).setText("9800000001");
            dialog.findViewById(R.id.forgot_submit).performClick();
            Screen.run(1000);
            // String.valueOf gives "null" when no toast was shown, so the check fails instead of
            // throwing.
            assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("<html>"));
        } finally {
            server.route("/api/User/forgot_password", forgot);
        }
    }
}
