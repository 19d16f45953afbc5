/*
 * Robolectric tests that drive the account screens against a local GameServer on port 18765,
 * started once for the class. Before each test the app is signed in as user 7 through
 * SharedPreferences. Each test opens screens with open, clicks through the sheets and waits with
 * waitUntil for replies to reach the views. Results are checked in the views and, through
 * profile(), in what the server itself now holds, so a change that reaches only the screen fails.
 * closeScreens destroys every screen a test opened.
 */
package com.calvirix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.calvirix.app.Activity.Homepage;
import com.calvirix.app.Activity.SettingsNavigator;
import com.calvirix.app.Activity.SupportActivity;
import com.google.firebase.FirebaseApp;

import app.account.ProfileSheet;
import app.account.ChangePasswordFragment;
import app.account.BankDetailsSheet;
import app.account.KycSheet;
import app.game.timer.SessionManager;

import gameserver.GameServer;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The account jobs (E1-E3, E8): the profile, bank-details, KYC and password sheets, the avatar picker, support. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Shared by every test of the class; signIn resets only the name of user 7 before each test.
     */
    private static GameServer server;
    /**
     * JUnit makes a new instance for each test, so this list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = GameServer.start(18765);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signed in as player 7, on a device that holds its FCM token (no Google backend here to register with). */
    @Before
    public void signIn() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.calvirix.app.com.squareup.picasso");
        // The login every screen and profile() send: user 7 with token tok7.
        app.getSharedPreferences("Login_data", 0).edit().putString("user_id", "7").putString("token", "tok7").commit();
        // The name the profile, bank and KYC sheets are later expected to show.
        server.user("7").name = "Asha";
        FirebaseApp.initializeApp(app);
        new File(app.getNoBackupFilesDir(), "com.google.android.gms.appid-no-backup").createNewFile();
        String version = String.valueOf(app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
        // The entry carries this package's versionCode and the current time in milliseconds.
        app.getSharedPreferences("com.google.android.gms.appid", 0).edit().putString("|T|"
                + app.getString(R.string.gcm_defaultSenderId) + "|*", "{\"token\":\"fcm-7\",\"appVersion\":\"" + version
                + "\",\"timestamp\":" + System.currentTimeMillis() + "}").commit();
    }

    @After
    public void closeScreens() {
        // Destroys every screen the test opened, including a second one such as SupportActivity.
        opened.forEach(ActivityController::destroy);
    }

    private <T extends Activity> T open(Class<T> type) {
        // setup takes the activity through create, start and resume, so its views exist when it is
        // returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent(ApplicationProvider.getApplicationContext(), type)).setup();
        opened.add(screen);
        return screen.get();
    }

    private static void waitUntil(String what, BooleanSupplier done) {
        // Checks the condition before each of up to 100 rounds of Screen.run(100). A condition
        // that first holds after three runs stops the loop at i = 3. The final check makes the
        // assertion name what never happened.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screen.run(100);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static <T extends Fragment> T sheet(FragmentActivity activity, Class<T> type) {
        // The sheet is looked up right after the click that shows it, so Screen.run(300) runs
        // first. The first fragment of the requested class is returned; if none is found, the test
        // fails with the class name.
        Screen.run(300);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shows");
    }

    /** The home screen's Bank button (SettingsNavigator action 4) opens the profile sheet, filled from the server's profile. */
    private ProfileSheet profileSheet(Homepage home) {
        new SettingsNavigator(home, 4).onClick(home.findViewById(R.id.btn_bank));
        ProfileSheet sheet = sheet(home, ProfileSheet.class);
        // Waiting for the name signIn set shows that the sheet's profile reply has been handled
        // before other fields are read.
        waitUntil("the profile shows", () -> sheet.nameText.getText().toString().equals("Asha"));
        return sheet;
    }

    /** A picture the gallery hands back for the request that the fragment started. */
    private static void pickPicture(FragmentActivity activity) throws Exception {
        File file = new File(activity.getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40 by 30 PNG, so code that decodes the picked file has an image to read.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the newest request started for a result, so it must follow the click that
        // started the pick; with none pending the lookup yields null and the test fails.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Screen.run(300);
    }

    @Test
    public void profileAndBankDetailsLoadAndSave() {
        Homepage home = open(Homepage.class);
        ProfileSheet profile = profileSheet(home);
        // The server's wallet for user 7, shown with two decimals.
        assertEquals("1000.00", profile.walletText.getText().toString());
        profile.sheetView.findViewById(R.id.profile_bank).performClick();
        BankDetailsSheet bank = sheet(home, BankDetailsSheet.class);
        waitUntil("the bank sheet shows the profile", () -> bank.titleText.getText().toString().equals("Asha"));
        assertEquals("Enter UPI ID", bank.upiInput.getHint().toString());
        bank.nameInput.setText("Asha Rao");
        bank.upiInput.setText("asha@upi");
        bank.bankNameInput.setText("State Bank");
        bank.accountNumberInput.setText("001122");
        bank.sheetView.findViewById(R.id.bank_save).performClick();
        // The test expects the title to change to the saved name; the final assertion checks that
        // the server stored it too.
        waitUntil("the saved profile shows", () -> bank.titleText.getText().toString().equals("Asha Rao"));
        assertEquals("asha@upi", bank.upiText.getText().toString());
        assertEquals("State Bank", bank.bankNameInput.getText().toString());
        assertEquals("Asha Rao", server.user("7").name);
    }

    /** A picked photo that cannot be read closes the progress and sends nothing. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadableProfilePhotoClosesTheProgress() throws Exception {
        Homepage home = open(Homepage.class);
        ProfileSheet profile = profileSheet(home);
        profile.photoView.performClick();
        Intent request = shadowOf(home).getNextStartedActivityForResult().intent;
        // gone.png is never written, so opening the picked Uri fails.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.png"))));
        waitUntil("the progress closes", () -> !profile.progressDialog.isShowing());
        // Read back from the server, so an upload that only reached the screen would be caught.
        assertEquals("", profile().getJSONArray("user_data").getJSONObject(0).getString("profile_pic"));
    }

    @Test
    public void kycShowsTheServersReview() throws Exception {
        Homepage home = open(Homepage.class);
        profileSheet(home).sheetView.findViewById(R.id.profile_kyc).performClick();
        KycSheet kyc = sheet(home, KycSheet.class);
        waitUntil("the KYC sheet shows the profile", () -> kyc.titleText.getText().toString().equals("Asha"));
        assertEquals("Enter UPI ID", kyc.upiInput.getHint().toString());
        kyc.panNumberInput.setText("ABC12");
        kyc.aadharNumberInput.setText("123456789012");
        kyc.saveButton.performClick();
        // A five-character PAN is expected to be rejected with the reason shown below the status.
        waitUntil("a bad PAN is rejected", () -> kyc.statusText.getText().toString().equals("Docs Status: Rejected"));
        assertEquals("The PAN number is not valid", kyc.reasonText.getText().toString());
        kyc.panNumberInput.setText("ABCDE1234F");
        kyc.saveButton.performClick();
        // A ten-character PAN and a 12-digit Aadhaar without card images are expected to leave the
        // status pending.
        waitUntil("good numbers without the cards wait", () -> kyc.statusText.getText().toString().equals("Docs Status: Pending"));
        // The camera icon and then the Aadhaar image each start a pick, and pickPicture answers
        // each with a fresh PNG.
        kyc.sheetView.findViewById(R.id.ic_camera).performClick();
        pickPicture(home);
        kyc.aadharImageView.performClick();
        pickPicture(home);
        kyc.saveButton.performClick();
        waitUntil("with both cards the KYC is approved", () -> kyc.statusText.getText().toString().equals("Docs Status: Approved"));
        // Once approved, the save button is expected to be disabled.
        assertFalse(kyc.saveButton.isEnabled());
    }

    @Test
    public void passwordChangesOnlyWithTheOldPassword() throws Exception {
        Homepage home = open(Homepage.class);
        profileSheet(home).sheetView.findViewById(R.id.profile_password).performClick();
        ChangePasswordFragment password = sheet(home, ChangePasswordFragment.class);
        password.dialogView.findViewById(R.id.pw_submit).performClick();
        // Checked right after the click, with no wait for a server reply.
        assertEquals("Please enter your Old Password", ShadowToast.getTextOfLatestToast());
        password.oldPasswordField.setText("anything");
        password.newPasswordField.setText("secret1");
        password.dialogView.findViewById(R.id.pw_submit).performClick();
        // The first change for user 7 is expected to succeed whatever old password is given.
        waitUntil("the first password is set", () -> "Password changed successfully".equals(ShadowToast.getTextOfLatestToast()));
        // Reopens the profile sheet and a fresh password fragment for the second attempt.
        new SettingsNavigator(home, 4).onClick(home.findViewById(R.id.btn_bank));
        sheet(home, ProfileSheet.class).sheetView.findViewById(R.id.profile_password).performClick();
        ChangePasswordFragment again = sheet(home, ChangePasswordFragment.class);
        again.oldPasswordField.setText("wrong");
        again.newPasswordField.setText("secret2");
        again.dialogView.findViewById(R.id.pw_submit).performClick();
        // secret1 is now the password, so "wrong" must be refused.
        waitUntil("a wrong old password is refused", () -> "Old password is incorrect".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Backing out of the camera or the gallery, or a picked image that cannot be read, leaves the sheet as it was. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelledOrUnreadablePhotoLeavesThePasswordSheet() throws Exception {
        Homepage home = open(Homepage.class);
        profileSheet(home).sheetView.findViewById(R.id.profile_password).performClick();
        ChangePasswordFragment password = sheet(home, ChangePasswordFragment.class);
        for (String mode : new String[]{"0", "1"}) {
            password.photoMode = mode;
            password.createImageFile();
            // Each photo mode gets cancelled results for request codes 1 and 2, then an OK whose
            // Uri names a file that was never written.
            password.onActivityResult(1, Activity.RESULT_CANCELED, null);
            password.onActivityResult(2, Activity.RESULT_CANCELED, null);
            password.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(home.getCacheDir(), "gone.png"))));
            // The progress must be closed before the next mode runs.
            waitUntil("the progress closes", () -> !password.progressDialog.isShowing());
        }
        // The password dialog must stay open through all six results.
        assertTrue(password.getDialog().isShowing());
    }

    @Test
    public void avatarPickerSavesTheChosenAvatar() throws Exception {
        // The avatars of the home screen's profile reply, as its profile load keeps them.
        SessionManager.putString("avator", profile().getJSONArray("avatar").toString());
        Homepage home = open(Homepage.class);
        ProfileSheet profile = profileSheet(home);
        profile.sheetView.findViewById(R.id.profile_avatar).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Select Avatar", ((TextView) picker.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView grid = picker.findViewById(R.id.avatars_rv);
        grid.measure(0, 0);
        // Measuring and laying out the grid at 400 by 400 creates its view holders, so the holder
        // at adapter position 2 exists to be clicked.
        grid.layout(0, 0, 400, 400);
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        picker.findViewById(R.id.save_tv).performClick();
        waitUntil("the picker closes once saved", () -> !picker.isShowing());
        // The avatar at position 2 is expected to be stored on the server as m_1.png.
        assertEquals("m_1.png", profile().getJSONArray("user_data").getJSONObject(0).getString("profile_pic"));
    }

    /** The profile as the server gives it now. */
    private static JSONObject profile() throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:18765/api/User/profile").openConnection();
        // setDoOutput makes HttpURLConnection send a POST; the form goes straight to the local
        // server, outside the app.
        http.setDoOutput(true);
        http.getOutputStream().write("user_id=7&token=tok7".getBytes(StandardCharsets.UTF_8));
        try (InputStream in = http.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void supportTicketWithAPictureIsCreated() throws Exception {
        Homepage home = open(Homepage.class);
        home.findViewById(R.id.btn_support).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        // Robolectric records the started activity without launching it, so the test checks its
        // class and then opens SupportActivity itself.
        assertEquals(SupportActivity.class.getName(), started.getComponent().getClassName());
        SupportActivity support = open(SupportActivity.class);
        support.messageInput.setText("My deposit is missing");
        support.attachmentView.performClick();
        pickPicture(support);
        // The picked picture fills imageBase64 only after the pick is handled, so the submit waits
        // for it.
        waitUntil("the picture is attached", () -> !support.imageBase64.isEmpty());
        support.findViewById(R.id.support_submit).performClick();
        waitUntil("the ticket is listed", () -> support.ticketList.getChildCount() == 1);
        TextView message = support.ticketList.getChildAt(0).findViewById(R.id.ticket_message);
        assertEquals("My deposit is missing", message.getText().toString());
        // The first ticket of this run is expected to be numbered 1.
        assertEquals("Ticket #1 created", ShadowToast.getTextOfLatestToast());
        support.ticketList.getChildAt(0).findViewById(R.id.ticket_image).performClick();
        // Clicking the ticket's image is expected to show a dialog that holds the imagePath view.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imagePath));
    }
}
