package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.signin.internal.SignInClientImpl;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context paramContext, Looper paramLooper, ClientSettings paramClientSettings, Object paramObject, GoogleApiClient.ConnectionCallbacks paramConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener paramConnectionFailedListener) {
        // The cast throws ClassCastException when the options object is not SignInOptions; null
        // passes.
        SignInOptions paramO = (SignInOptions) paramObject;
        return new SignInClientImpl(paramContext, paramLooper, true, paramClientSettings, com.google.android.gms.signin.SignInOptions.DEFAULT, paramConnectionCallbacks, paramConnectionFailedListener);
    }
}
