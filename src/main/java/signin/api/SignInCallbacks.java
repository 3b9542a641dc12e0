package signin.api;

public interface SignInCallbacks extends t3.a_2.f_2 {

    /**
     * Receives the sign-in response. onSignInFailed carries no detail about the cause.
     */
    void onSignInResult(j4.f_2 resp);

    void onSignInFailed();
}
