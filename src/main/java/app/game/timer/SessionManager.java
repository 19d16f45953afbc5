package app.game.timer;

import android.content.SharedPreferences;

import com.calvirix.app.GameApplication;

/**
 * The signed-in user's session: the "Login_data" preferences that sign-in fills (user_id, name, mobile, token)
 * and that the profile and settings add to, read by screens that have no Context of their own at hand.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs() {
        return GameApplication.appContext.getSharedPreferences("Login_data", 0);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getUserId() {
        return prefs().getString("user_id", "");
    }

    public static String getToken() {
        return prefs().getString("token", "");
    }

    public String get(String key) {
        return getString(key, "");
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(int value, String key) {
        prefs().edit().putInt(key, value).apply();
    }

    public boolean isLoggedIn() {
        return !getUserId().isEmpty();
    }

    /** Sound is on unless the settings dialog stored "0" under issoundon. */
    public boolean isSoundEnabled() {
        return !"0".equals(getString("issoundon", "1"));
    }
}
