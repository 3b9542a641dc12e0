/*
 * Static sign-in API descriptors: two client keys, two builders, the profile and email scopes, and
 * two Api objects that each pair a name with a builder and key. The static block assigns the keys
 * and builders before the Api objects that take them. Building a client for INTERNAL_API goes
 * through UnsupportedClientBuilder, which never returns a client.
 */
package signin.api;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.signin.internal.SignInClientImpl;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final Api.ClientKey<SignInClientImpl> CLIENT_KEY;
    public static final Api.ClientKey<SignInClientImpl> INTERNAL_CLIENT_KEY;
    public static final Api.AbstractClientBuilder<SignInClientImpl, SignInOptions> CLIENT_BUILDER;
    static final Api.AbstractClientBuilder<SignInClientImpl, InternalSignInOptions> INTERNAL_CLIENT_BUILDER;
    public static final Scope PROFILE_SCOPE;
    public static final Scope EMAIL_SCOPE;
    public static final Api<SignInOptions> API;
    public static final Api<InternalSignInOptions> INTERNAL_API;

    static {
        CLIENT_KEY = new Api.ClientKey<>();
        INTERNAL_CLIENT_KEY = new Api.ClientKey<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        API = new Api<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        INTERNAL_API = new Api<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
