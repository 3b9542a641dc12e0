/*
 * Builder behind SignIn.API that creates a SignInClientImpl. The client always gets the library's
 * default sign-in options and the flag true, whatever options the caller passes.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        // A non-null options object of another type makes this cast throw ClassCastException.
        SignInOptions signInOptions = (SignInOptions) options;
        return new SignInClientImpl(context, looper, true, clientSettings, com.google.android.gms.signin.SignInOptions.DEFAULT, connectionCallbacks, connectionFailedListener);
    }
}
