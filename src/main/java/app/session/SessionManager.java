/*
 * Reads and writes the "session" SharedPreferences file on every call and holds no state of its
 * own. Writes use apply, which updates the in-memory values at once and saves them to disk in the
 * background. Several methods are plain aliases of others. logout wipes every key except the
 * notification token.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.velletra.sales.model.LoginResponse;
import com.velletra.sales.model.ProfileModel;

/**
 * The signed-in session, kept in the app's preferences: the token every call carries, what the
 * sign-in told about the user, the profile, and a few values of the app (notification token and
 * count).
 */
public class SessionManager {
    private static final String PREFS = "session";
    private static final String TOKEN = "token";
    private static final String LOGGED_IN = "logged_in";
    private static final String IS_MANAGER = "is_manager";
    private static final String CHECKOUT_MODE = "is_checkout_5k";
    private static final String LANGUAGE = "language";
    private static final String NOTIFICATION_COUNT = "notification_count";
    private static final String NOTIFICATION_TOKEN = "notification_token";
    /**
     * Created eagerly. Because the class has no fields, one instance serves every caller.
     */
    private static final SessionManager INSTANCE = new SessionManager();

    private SessionManager() {
    }

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context) {
        // Going through the application context gives the same preferences whichever context is
        // passed in.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getToken(Context context) {
        // An empty string means no token is stored.
        return prefs(context).getString(TOKEN, "");
    }

    public boolean isLoggedIn(Context context) {
        return prefs(context).getBoolean(LOGGED_IN, false);
    }

    public void setLoggedIn(Context context) {
        prefs(context).edit().putBoolean(LOGGED_IN, true).apply();
    }

    public void saveLoginResponse(Context context, LoginResponse login) {
        // isManager is stored as true only when getIsManger() is 1, so 0 and 2 are both false. The
        // names are written under the same keys that saveProfile uses, so whichever call runs
        // later wins.
        prefs(context).edit()
                .putString(TOKEN, login.getToken())
                .putBoolean(IS_MANAGER, login.getIsManger() == 1)
                .putInt(CHECKOUT_MODE, login.getIsCheckout5k())
                .putString("firstname", login.getFirstname())
                .putString("lastname", login.getLastname())
                .apply();
    }

    /**
     * Same as saveLoginResponse.
     */
    public void saveLogin(Context context, LoginResponse login) {
        saveLoginResponse(context, login);
    }

    public void saveProfile(Context context, ProfileModel profile) {
        prefs(context).edit()
                .putString("firstname", profile.getFirstname())
                .putString("lastname", profile.getLastname())
                .putString("email", profile.getEmail())
                .putString("mobile_number", profile.getMobileNumber())
                .putString("profile", profile.getProfile())
                .apply();
    }

    /** Ends the session; the device's notification token stays. */
    public void logout(Context context) {
        String notificationToken = getString(context, NOTIFICATION_TOKEN);
        // The token is read before the clear, because clear wipes it. SharedPreferences applies
        // clear before the other edits made in the same editor, whatever the call order, so the
        // put survives.
        prefs(context).edit().clear().putString(NOTIFICATION_TOKEN, notificationToken).apply();
    }

    public void clearSession(Context context) {
        // Same as logout.
        logout(context);
    }

    public boolean isManager(Context context) {
        return prefs(context).getBoolean(IS_MANAGER, false);
    }

    public int getCheckoutMode(Context context) {
        // Stays 0 until a sign-in stores the checkout mode.
        return prefs(context).getInt(CHECKOUT_MODE, 0);
    }

    public String getLanguage(Context context) {
        // Defaults to "en" when no language is stored.
        return prefs(context).getString(LANGUAGE, "en");
    }

    public int getNotificationCount(Context context) {
        return prefs(context).getInt(NOTIFICATION_COUNT, 0);
    }

    public void setNotificationCount(Context context, int count) {
        prefs(context).edit().putInt(NOTIFICATION_COUNT, count).apply();
    }

    public void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key) {
        // A missing key reads as an empty string.
        return prefs(context).getString(key, "");
    }

    public void setValue(Context context, String key, String value) {
        // Same as putString. getValue likewise mirrors getString.
        putString(context, key, value);
    }

    public String getValue(Context context, String key) {
        return getString(context, key);
    }
}
