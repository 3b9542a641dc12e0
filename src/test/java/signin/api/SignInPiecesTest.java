package signin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import signin.SignInCache;

@RunWith(RobolectricTestRunner.class)
public class SignInPiecesTest {

    @Test
    public void cacheReadsTheStoredAccountAndTheApiBuildsItsClient() {
        Context context = RuntimeEnvironment.getApplication();
        GoogleSignInAccount account = GoogleSignInAccount.createDefault();
        // The account is saved with the default sign-in options, so the next assertion holds only
        // if SignInCache reads the store that Storage writes for this same context.
        Storage.getInstance(context).saveDefaultGoogleSignInAccount(account, GoogleSignInOptions.DEFAULT_SIGN_IN);
        assertEquals(account, SignInCache.getInstance(context).getDefaultSignInAccount());

        SignInOptions other = new SignInOptions(true, true, "server", true, "a", "b", true, 1L, 2L, null);
        assertEquals(SignInOptions.DEFAULT_OPTIONS, other);
        // Equal options must also have equal hash codes, so both are asserted; a mismatch would
        // break the options as keys in hashed collections.
        assertEquals(SignInOptions.DEFAULT_OPTIONS.hashCode(), other.hashCode());

        assertEquals("SignIn.API", SignInApi.API.getName());
        assertSame(SignInApi.CLIENT_KEY, SignInApi.API.getClientKey());
        assertSame(SignInApi.INTERNAL_CLIENT_KEY, SignInApi.INTERNAL_API.getClientKey());
        assertEquals("profile", SignInApi.PROFILE_SCOPE.getScopeUri());
        assertEquals("email", SignInApi.EMAIL_SCOPE.getScopeUri());
        // The callbacks and the failure listener do nothing because the client is never connected;
        // the test only checks its type and that it requires sign-in.
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle hint) {
            }

            @Override
            public void onConnectionSuspended(int cause) {
            }
        };
        Api.Client client = SignInApi.CLIENT_BUILDER.buildClient(context, Looper.getMainLooper(),
                ClientSettings.createDefault(context), SignInOptions.DEFAULT_OPTIONS, callbacks, result -> { });
        assertTrue(client instanceof SignInClientImpl);
        assertTrue(client.requiresSignIn());
    }
}
