/*
 * Client type with callbacks for a sign-in result object and for a failed sign-in.
 */
package signin.api;

import com.google.android.gms.common.api.Api;

public interface SignInCallbacks extends Api.Client {

    void onSignInResult(com.google.android.gms.signin.internal.zaj resp);

    void onSignInFailed();
}
