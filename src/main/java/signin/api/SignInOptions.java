/*
 * Options value for the sign-in API. The constructor sets every field to false or null whatever it
 * is given, so all instances hold the same values. That makes any two instances equal with the
 * same hash code. DEFAULT_OPTIONS is the shared instance, and the constructor is package-private,
 * so only this package can create more.
 */
package signin.api;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions.Optional {
    /**
     * Its arguments make no difference, because the constructor ignores them.
     */
    public static final SignInOptions DEFAULT_OPTIONS = new SignInOptions(false, false, null, false, null, null, false, null, null, null);
    private final boolean forceRefresh;
    private final boolean offlineAccess;
    private final String serverClientId;
    private final boolean idTokenRequested;
    private final boolean forceCodeForRefresh;
    private final String accountName;
    private final String hostedDomain;
    /**
     * The timestamps are boxed Long values, so they can be null. The null-safe Objects.equal and
     * hashCode below handle that.
     */
    private final Long requestedTimestamp;
    private final Long expiryTimestamp;

    // The arguments are ignored; every option keeps its default value.
    SignInOptions(boolean offlineAccessRequested, boolean idTokenRequested, String serverClientId, boolean forceCodeForRefreshToken, String hostedDomain, String logSessionId, boolean waitForAccessTokenRefresh, Long authApiSignInModuleVersion, Long realClientLibraryVersion, SignInOptionsBuilder builder) {
        this.forceRefresh = false;
        this.offlineAccess = false;
        this.serverClientId = null;
        this.idTokenRequested = false;
        this.forceCodeForRefresh = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.requestedTimestamp = null;
        this.expiryTimestamp = null;
    }

    /**
     * The identity check returns early. The instanceof test returns false for null and for other
     * types. The nine fields are then compared in the same order and set that hashCode uses.
     */
    @Override
    public final boolean equals(Object object) {
        if(object == this) {
            return true;
        } else if(!(object instanceof SignInOptions)) {
            return false;
        } else {
            SignInOptions signInOptions = (SignInOptions)object;
            // Booleans are boxed so every field goes through the same Objects.equal call.
            return Objects.equal(Boolean.valueOf(this.forceRefresh), Boolean.valueOf(signInOptions.forceRefresh)) && Objects.equal(Boolean.valueOf(this.offlineAccess), Boolean.valueOf(signInOptions.offlineAccess)) && Objects.equal(this.serverClientId, signInOptions.serverClientId) && Objects.equal(Boolean.valueOf(this.idTokenRequested), Boolean.valueOf(signInOptions.idTokenRequested)) && Objects.equal(Boolean.valueOf(this.forceCodeForRefresh), Boolean.valueOf(signInOptions.forceCodeForRefresh)) && Objects.equal(this.accountName, signInOptions.accountName) && Objects.equal(this.hostedDomain, signInOptions.hostedDomain) && Objects.equal(this.requestedTimestamp, signInOptions.requestedTimestamp) && Objects.equal(this.expiryTimestamp, signInOptions.expiryTimestamp);
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same nine fields that equals compares, so equal options always give equal
        // hash codes.
        return Objects.hashCode(new Object[]{Boolean.valueOf(this.forceRefresh), Boolean.valueOf(this.offlineAccess), this.serverClientId, Boolean.valueOf(this.idTokenRequested), Boolean.valueOf(this.forceCodeForRefresh), this.accountName, this.hostedDomain, this.requestedTimestamp, this.expiryTimestamp});
    }
}
