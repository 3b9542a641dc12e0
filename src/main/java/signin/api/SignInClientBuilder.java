package signin.api;

import android.content.Context;
import android.os.Looper;

final class SignInClientBuilder extends t3.a_2.a_3 {
    @Override
    public final t3.a_2.f_2 a(Context paramContext, Looper paramLooper, v3.d_2 paramClientSettings, Object paramObject, t3.f_2.a_2 paramConnectionCallbacks, t3.f_2.b_2 paramConnectionFailedListener) {
        // The cast throws ClassCastException when the options object is not SignInOptions; null
        // passes.
        SignInOptions paramO = (SignInOptions) paramObject;
        return new j4.a_2(paramContext, paramLooper, true, paramClientSettings, j4.a_2.j0(paramClientSettings), paramConnectionCallbacks, paramConnectionFailedListener);
    }
}
