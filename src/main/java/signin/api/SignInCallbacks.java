package signin.api;

import com.google.android.gms.common.api.Api;

public interface SignInCallbacks extends Api.Client {

    /**
     * Receives the sign-in response. onSignInFailed carries no detail about the cause.
     */
    void onSignInResult(j4.f_2 resp);

    void onSignInFailed();
}
