package signin.api;

import com.google.android.gms.common.api.Scope;

public final class SignInApi {
    public static final t3.a_2.g_2<j4.a_2> CLIENT_KEY;
    public static final t3.a_2.g_2<j4.a_2> INTERNAL_CLIENT_KEY;
    public static final t3.a_2.a_3<j4.a_2, SignInOptions> CLIENT_BUILDER;
    static final t3.a_2.a_3<j4.a_2, InternalSignInOptions> INTERNAL_CLIENT_BUILDER;
    public static final Scope PROFILE_SCOPE;
    public static final Scope EMAIL_SCOPE;
    public static final t3.a_2<SignInOptions> API;
    public static final t3.a_2<InternalSignInOptions> INTERNAL_API;

    static {
        // Keys and builders are assigned before the API objects that take them. Reordering would
        // pass null, since static fields start as null.
        CLIENT_KEY = new t3.a_2.g_2<>();
        INTERNAL_CLIENT_KEY = new t3.a_2.g_2<>();
        CLIENT_BUILDER = new SignInClientBuilder();
        INTERNAL_CLIENT_BUILDER = new UnsupportedClientBuilder();
        PROFILE_SCOPE = new Scope("profile");
        EMAIL_SCOPE = new Scope("email");
        API = new t3.a_2<>("SignIn.API", CLIENT_BUILDER, CLIENT_KEY);
        // INTERNAL_API uses a builder whose build call always throws.
        INTERNAL_API = new t3.a_2<>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);
    }
}
