/*
 * Builder behind INTERNAL_API whose buildClient never returns. It casts the options and reads the
 * Play services version code, and then `throw null` raises a NullPointerException.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of another type fails here with ClassCastException, before the
        // NullPointerException is reached.
        InternalSignInOptions signInOptions = (InternalSignInOptions) options;
        int version = com.google.android.gms.common.GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
        // This client cannot be built; the call always fails.
        throw null;
    }
}
