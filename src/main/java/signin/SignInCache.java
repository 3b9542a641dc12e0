package signin;


import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Reads sign-in account data that is kept in the app's shared preferences.
 */
public class SignInCache
{

    /* Keys for values stored in shared preferences */
    private static final String KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT = "defaultGoogleSignInAccount";
    private static final String KEY_GOOGLE_SIGN_IN_ACCOUNT_PREFIX = "googleSignInAccount";

    /**
     * instance is read and written only while instanceLock is held.
     */
    @GuardedBy("instanceLock")
    private static SignInCache instance;
    private static final Lock instanceLock = new ReentrantLock();

    private final Lock lock = new ReentrantLock();

    @GuardedBy("lock")
    private final SharedPreferences preferences;

    /**
     * Callers outside the package get the cache through getInstance.
     */
    SignInCache(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Retrieves the singleton instance of the cache, creating it on first use.
     *
     * @param context context.
     * @return The shared SignInCache object.
     */
    public static SignInCache getInstance(Context context) {
        Preconditions.checkNotNull(context);
        // Holding the lock makes the null check and the creation one step, so two threads calling
        // at once get the same object.
        instanceLock.lock();
        try {
            if (instance == null) {
                // The static instance holds the application context, not the caller's, so it does
                // not keep an activity alive.
                instance = new SignInCache(context.getApplicationContext());
            }

            return instance;
        } finally {
            instanceLock.unlock();
        }
    }

    /**
     * Builds a shared preferences key of the form {@code prefix:accountName}.
     */

    private static final String makeAccountKey(String prefix, String accountName) {
        int nameLength = String.valueOf(accountName).length();
        return (new StringBuilder(prefix.length() + 1 + nameLength)).append(prefix).append(":").append(accountName).toString();
    }

    /**
     * Retrieves the GoogleSignInAccount associated with this application
     */
    public GoogleSignInAccount getDefaultSignInAccount()
    {
        String defaultAccountName = getStringValue(KEY_DEFAULT_GOOGLE_SIGN_IN_ACCOUNT);
        GoogleSignInAccount googleSignInAccount = null;
        // A missing or empty default name means there is no account, and the second lookup is
        // skipped.
        if (!TextUtils.isEmpty(defaultAccountName)) {
            String accountString = getStringValue(makeAccountKey(KEY_GOOGLE_SIGN_IN_ACCOUNT_PREFIX, defaultAccountName));
            // The default name can exist without a stored account entry, and null is returned
            // then.
            if (accountString != null) {
                try {
                    googleSignInAccount = GoogleSignInAccount.zaa(accountString);
                } catch (JSONException e) {
                    // an unreadable stored account is treated as no account
                }
            }
        }

        return googleSignInAccount;
    }

    protected final String getStringValue(String key) {
        // Reads are serialized on the instance lock. The lock is taken before try, so unlock runs
        // only after it was acquired.
        lock.lock();
        String value;
        try {
            value = preferences.getString(key,null);
        } finally {
            lock.unlock();
        }
        return value;
    }

}
