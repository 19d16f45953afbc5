package com.calvirix.app.account

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.ViewFlipper

import com.calvirix.app.Interface.ApiRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.calvirix.app.Activity.Homepage
import com.calvirix.app.R

import app.statement.BaseActivity
import callback.CallbackRegistry
import logging.AppLog
import social.SocialLoginManager
import app.game.timer.AppUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

/**
 * Login screen offering mobile OTP login (Firebase Phone Auth) and Google sign-in.
 * After the identity is known, the backend login request is sent and the session is saved.
 */
class LoginScreen : BaseActivity() {

    // User's email (extracted from Google sign-in)
    var userEmail: String = ""

    // "login" or "signup" — tracks which flow the OTP was requested for
    var authMode = "login"

    // Firebase authentication instance for mobile OTP
    lateinit var auth: FirebaseAuth

    // Verification ID assigned by Firebase to the sent OTP; needed when verifying
    var verificationId = ""

    // Token that allows forcing a resend of the OTP
    var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    // Dispatches activity results to registered callbacks
    var callbackManager: CallbackRegistry? = null

    init {
        Handler()
    }

    var loginManager: SocialLoginManager? = null

    // Full name built from the Google profile
    var userDisplayName: String = ""

    // All view components are lateinit; they're populated in onCreate()
    lateinit var formFlipper: ViewFlipper
    lateinit var titleView: TextView
    lateinit var mobileInput: EditText
    lateinit var firstNameInput: EditText
    lateinit var lastNameInput: EditText
    lateinit var emailInput: EditText
    lateinit var loginTypeGroup: RadioGroup
    lateinit var otpDigit1: EditText
    lateinit var otpDigit2: EditText
    lateinit var otpDigit3: EditText
    lateinit var otpDigit4: EditText
    lateinit var otpDigit5: EditText
    lateinit var otpDigit6: EditText

    /**
     * If the ViewFlipper is visible, switches it back to the previous (mobile number) view.
     */
    fun editSendotp(view: View?) {
        // Only steps back while the flipper is shown; when it is hidden the call does nothing.
        if (formFlipper.getVisibility() == View.VISIBLE) {
            formFlipper.showPrevious()
        }
    }

    /**
     * Handles the Google Sign-In task: extracts the account data and starts the backend login,
     * or logs and shows the failure.
     */
    fun handleSignInResult(completedTask: Task<*>) {
        try {
            // getResult() throws the ApiException if the sign-in was not successful
            val account = completedTask.getResult(ApiException::class.java) as GoogleSignInAccount?
            if (account != null) {
                val id = account.id
                // Given name; falls back to a string resource if missing
                var varGivename: String? = "" + account.givenName
                // Family name; falls back to "User" if missing
                var varFamilyname: String? = "" + account.familyName
                // Extract email address
                val varEmail = "" + account.email

                val photoUri = account.photoUrl
                val photoUrl = photoUri?.toString()

                // String concatenation turns a null name into the text "null", so both checks are
                // needed to catch a missing name.
                if (varGivename.equals("") || varGivename.equals("null")) {
                    varGivename = getResources().getString(R.string.app_name)
                }
                if (varFamilyname.equals("") || varFamilyname.equals("null")) {
                    varFamilyname = "User"
                }

                // Build the display name (first name + last name)
                userDisplayName = varGivename + " " + varFamilyname
                userEmail = varEmail

                AppLog.info("GOOGLE", "Sign-in result received — id=$id email=$varEmail name=$userDisplayName")

                // After the fallbacks neither name can be null; the elvis only satisfies the
                // nullable type.
                loginWithBackend(id, varGivename ?: "", varFamilyname ?: "", "gmail")
            } else {
                Log.e("GOOGLE", "handleSignInResult: account is null after getResult")
                AppUtils.showToast(this, "Google sign-in returned no account. Try again.")
            }

        } catch (e: ApiException) {
            val baseMessage = "Google sign-in failed. Status code: ${e.getStatusCode()}"

            // Status code 10 is DEVELOPER_ERROR (signing fingerprint not registered)
            val errorMessage = if (e.getStatusCode() == 10) {
                baseMessage + " (DEVELOPER_ERROR — Go to Firebase Console > Project Settings > Your Android App and add your debug SHA-1 fingerprint. Run: ./gradlew signingReport)"
            } else {
                baseMessage
            }

            AppLog.error("GOOGLE", errorMessage, e)
            AppUtils.showToast(this, "Google Sign-In failed (code: ${e.getStatusCode()})")

        } catch (e: Exception) {
            AppLog.error("GOOGLE", "Unexpected error in handleSignInResult", e)
            AppUtils.showToast(this, "Google Sign-In error: ${e.message}")
        }
    }

    /**
     * Sends the login request to the backend for the given user identifier.
     *
     * logintype tells the backend which kind of identifier is sent (e.g. "gmail").
     */
    fun loginWithBackend(id: String?, varGivename: String, varFamilyname: String, logintype: String) {
        AppLog.info(
            "BACKEND",
            "loginform called — logintype=$logintype id=$id name=$varGivename $varFamilyname email=$userEmail"
        )

        // Show a loading dialog while waiting for the backend response
        val varLoading = ProgressDialog(this)
        // The dialog cannot be dismissed by the user and is handed to both listeners, so closing
        // it rests with them.
        varLoading.setCancelable(false)
        varLoading.setMessage("Logging in..")
        varLoading.show()

        val volleyJsonRequest: com.android.volley.Request<*> = DirectRegisterRequest(
            this,
            LoginResponseListener(this, varLoading, varGivename, varFamilyname),
            LoginErrorListener(this, varLoading),
            logintype,
            id
        )
        // Volley executes the request asynchronously
        ApiRequest.queue(this).add(volleyJsonRequest)
    }

    /**
     * Signs in to Firebase with the phone credential built from the entered OTP.
     */
    fun signInWithPhoneCredential(credential: PhoneAuthCredential) {
        val dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage("Verifying OTP...")
        dialog.show()

        // Passing the activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        auth.signInWithCredential(credential)
            .addOnCompleteListener(this, PhoneSignInCompleteListener(this, dialog))
    }

    /**
     * Requests an OTP for the entered mobile number via Firebase Phone Auth (60-second timeout).
     * Numbers without a "+" prefix get "+91" prepended.
     */
    fun sendOtp(mode: String?) {
        // An empty number returns here, before any dialog is shown.
        if (mobileInput.getText().toString().isEmpty()) {
            AppUtils.showToast(this, "Enter mobile number")
            return
        }

        val dialog = ProgressDialog(this)
        dialog.setCancelable(false)
        dialog.setMessage("Sending OTP...")
        dialog.show()

        // A number without a leading plus is treated as local, e.g. "9876543210" becomes
        // "+919876543210"; "+1..." is kept as typed.
        var mobile: String? = AppUtils.textOf(mobileInput).trim()
        if (!mobile!!.startsWith("+")) {
            mobile = "+91" + mobile
        }
        AppLog.info("FIREBASE_OTP", "Sending OTP to $mobile")

        // Firebase uses the activity for any interactive check during verification.
        val optionsBuilder = PhoneAuthOptions.newBuilder(auth)
            .setPhoneNumber(mobile)
            .setTimeout(60L, TimeUnit.SECONDS)
            .setActivity(this)
            .setCallbacks(PhoneVerificationCallbacks(this, dialog))

        // Force a resend only when the OTP is requested again for the same mode
        if (resendToken != null && authMode.equals(mode, ignoreCase = true)) {
            optionsBuilder.setForceResendingToken(resendToken!!)
        }
        PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Let the registered callbacks handle the result first
        if (callbackManager != null) {
            // The screen's own callbacks are tried first; the shared registry is read only under
            // its lock.
            val callback = callbackManager!!.callbacks.get(requestCode)
            if (callback == null) {
                synchronized(CallbackRegistry.lock) {
                    CallbackRegistry.globalCallbacks.get(requestCode)
                }?.onResult(data, resultCode)
            } else {
                callback.onResult(data, resultCode)
            }
        }

        // Registered callbacks run before super, so they also see the Google request code.
        super.onActivityResult(requestCode, resultCode, data)

        // Check if this is a Google Sign-In result (requestCode=123)
        if (requestCode == 123) {
            AppLog.info("GOOGLE", "onActivityResult received — resultCode=$resultCode")
            // A null intent is taken as a cancel and only logged, with no toast.
            if (data != null) {
                try {
                    val completedTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                    handleSignInResult(completedTask)
                } catch (e: Exception) {
                    AppLog.error("GOOGLE", "Error processing Google sign-in result", e)
                    AppUtils.showToast(this, "Google Sign-In failed: ${e.message}")
                }
            } else {
                Log.w("GOOGLE", "onActivityResult: data intent is null — user probably cancelled")
            }
        }
    }

    /**
     * Sets up the full-screen layout, the OTP inputs, the click listeners and logs the
     * app's signing key hash.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window flags are set before the content view is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.login_layout)
        AppLog.info("LOGIN_SCREEN", "onCreate — login screen opened")
        callbackManager = CallbackRegistry()
        AppLog.info("FACEBOOK", "CallbackManager initialized")
        this.titleView = findViewById<TextView>(R.id.login_title) as TextView
        this.otpDigit1 = findViewById<EditText>(R.id.otp_digit_1) as EditText
        this.otpDigit2 = findViewById<EditText>(R.id.otp_digit_2) as EditText
        this.otpDigit3 = findViewById<EditText>(R.id.otp_digit_3) as EditText
        this.otpDigit4 = findViewById<EditText>(R.id.otp_digit_4) as EditText
        this.otpDigit5 = findViewById<EditText>(R.id.otp_digit_5) as EditText
        this.otpDigit6 = findViewById<EditText>(R.id.otp_digit_6) as EditText
        // auth is lateinit, so sending or verifying an OTP before this line would throw.
        this.auth = FirebaseAuth.getInstance()
        // Each digit box gets its own watcher bound to that box.
        this.otpDigit1.addTextChangedListener(OtpTextWatcher(this, otpDigit1))
        this.otpDigit2.addTextChangedListener(OtpTextWatcher(this, otpDigit2))
        this.otpDigit3.addTextChangedListener(OtpTextWatcher(this, otpDigit3))
        this.otpDigit4.addTextChangedListener(OtpTextWatcher(this, otpDigit4))
        this.otpDigit5.addTextChangedListener(OtpTextWatcher(this, otpDigit5))
        this.otpDigit6.addTextChangedListener(OtpTextWatcher(this, otpDigit6))
        this.formFlipper = findViewById<ViewFlipper>(R.id.viewFlipper)
        val googleButton = findViewById<ImageView>(R.id.sign_in_button_gmail)
        val facebookButton = findViewById<ImageView>(R.id.sign_in_button_facebook)
        this.loginTypeGroup = findViewById<RadioGroup>(R.id.loginTypeRadioGroup)
        this.mobileInput = findViewById<EditText>(R.id.edMobile)
        this.firstNameInput = findViewById<EditText>(R.id.edFristname)
        this.lastNameInput = findViewById<EditText>(R.id.edLastname)
        this.emailInput = findViewById<EditText>(R.id.edEmail)
        // The integer selects the action inside ButtonClickListener; codes 0 to 5 are each used
        // once on this screen.
        findViewById<View>(R.id.sendOtpBtn).setOnClickListener(ButtonClickListener(this, 0))
        findViewById<View>(R.id.verifyBtn).setOnClickListener(ButtonClickListener(this, 1))
        // Only the reset button is optional in the layout; the other views are assumed present and
        // a missing one would throw here.
        if (findViewById<View?>(R.id.ResetBtn) != null) {
            findViewById<View>(R.id.ResetBtn).setOnClickListener(ButtonClickListener(this, 2))
        }

        loginTypeGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 0))

        // Logs the SHA key hash of the app's signing certificate
        try {
            // One digest is logged per signing certificate; Base64.DEFAULT adds a trailing newline
            // to each.
            val info: PackageInfo = getPackageManager().getPackageInfo(
                getPackageName(),
                PackageManager.GET_SIGNATURES
            )
            for (signature in info.signatures) {
                val md = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val keyHash = Base64.encodeToString(md.digest(), Base64.DEFAULT)
                Log.d("KeyHash:", keyHash)
                Log.d("KeyHash", "SHA-1 key hash: $keyHash — Register this in Firebase Console if Google login fails")
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AppLog.error("LoginScreen", "test() NameNotFoundException", e)
        } catch (e: NoSuchAlgorithmException) {
            AppLog.error("LoginScreen", "test() NoSuchAlgorithmException", e)
        }
        findViewById<View>(R.id.tabMobile).setOnClickListener(
            ButtonClickListener(
                this,
                3
            )
        )
        findViewById<View>(R.id.tabRegister).setOnClickListener(
            ButtonClickListener(
                this,
                4
            )
        )
        findViewById<View>(R.id.editSendotp).setOnClickListener(
            ButtonClickListener(
                this,
                5
            )
        )
    }

    public override fun onStart() {
        super.onStart()
    }

    fun openRegisterView(view: View?) {}

    /**
     * Requests the OTP again for the current mode.
     */
    fun resentOTP(view: View?) {
        sendOtp(authMode)
    }

    /**
     * Requests an OTP; the mode is "login" while the ViewFlipper is visible, otherwise "signup".
     */
    fun sendOTPRegister(view: View?) {
        // The mode is kept in authMode so a later resend repeats the same flow.
        val mode: String
        if (formFlipper.getVisibility() != View.VISIBLE) {
            mode = "signup"
        } else {
            mode = "login"
        }
        sendOtp(mode)
        authMode = mode
    }

    /**
     * Joins the six OTP digits and verifies them together with the stored verificationId.
     */
    fun verifyOTP(view: View?) {
        val digit1 = AppUtils.textOf(otpDigit1)
        val digit2 = AppUtils.textOf(otpDigit2)
        val digit3 = AppUtils.textOf(otpDigit3)
        val digit4 = AppUtils.textOf(otpDigit4)
        val digit5 = AppUtils.textOf(otpDigit5)
        val digit6 = AppUtils.textOf(otpDigit6)

        // All six boxes must have text, otherwise nothing is sent.
        val isValidOtp = AppUtils.hasText(digit1) && AppUtils.hasText(digit2) &&
            AppUtils.hasText(digit3) && AppUtils.hasText(digit4) &&
            AppUtils.hasText(digit5) && AppUtils.hasText(digit6)

        if (!isValidOtp) {
            AppUtils.showToast(this, "Please enter complete 6-digit OTP")
            return
        }

        // verificationId starts empty, and verification is refused while it still is.
        if (!AppUtils.hasText(verificationId)) {
            AppUtils.showToast(this, "Please request OTP again")
            return
        }

        // Digits are joined in box order, e.g. "1","2","3","4","5","6" gives "123456".
        val code = digit1 + digit2 + digit3 + digit4 + digit5 + digit6

        AppLog.info("FIREBASE_OTP", "Verifying OTP entered by user")

        val credential = PhoneAuthProvider.getCredential(verificationId, code)
        signInWithPhoneCredential(credential)
    }

    companion object {
        /**
         * Saves user ID, name, mobile and token to the "Login_data" SharedPreferences,
         * then opens Homepage as a new task and shows a success toast.
         */
        @JvmStatic
        fun saveSessionAndOpenHome(
            act: LoginScreen,
            userId: String,
            fullName: String,
            mobileNo: String,
            authToken: String?
        ) {
            // Writing a null token through putString removes the "token" key instead of storing a
            // value.
            val prefs = act.getSharedPreferences("Login_data", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("user_id", userId)
            editor.putString("name", fullName)
            editor.putString("mobile", mobileNo)
            editor.putString("token", authToken)
            // apply() returns before the write reaches disk; Homepage may start while it is still
            // pending.
            editor.apply()

            AppLog.info("SESSION", "Session saved — user_id=$userId name=$fullName")

            val intent = Intent(act, Homepage::class.java)
            // Clearing the task removes this screen from the back stack, so Back does not return
            // to login.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            act.startActivity(intent)
            AppUtils.showToast(act, "Login Successful")
        }
    }
}
