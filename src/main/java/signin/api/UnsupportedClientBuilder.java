package signin.api;

import android.content.Context;
import android.os.Looper;

final class UnsupportedClientBuilder extends t3.a_2.a_3 {
    @Override
    public final t3.a_2.f_2 a(Context context, Looper looper, v3.d_2 clientSettings, Object options, t3.f_2.a_2 connectionCallbacks, t3.f_2.b_2 connectionFailedListener) {
        // A wrong options type fails here with ClassCastException. Otherwise the throw raises
        // NullPointerException.
        InternalSignInOptions signInOptions = (InternalSignInOptions) options;
        int version = j4.a_2.M;
        // This client cannot be built; the call always fails.
        throw null;
    }
}
