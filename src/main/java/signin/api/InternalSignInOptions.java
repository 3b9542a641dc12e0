package signin.api;

import com.google.android.gms.common.api.Api;

/**
 * Options of SignInApi.INTERNAL_API. They carry nothing, since that API's client cannot be built.
 */
public final class InternalSignInOptions implements Api.ApiOptions.Optional {
}
