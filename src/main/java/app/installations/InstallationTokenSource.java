package app.installations;

import com.google.firebase.installations.InstallationTokenResult;

import com.google.android.gms.tasks.Task;

/**
 * Both the installation ID and its token are delivered asynchronously through Task.
 */
public interface InstallationTokenSource {
    Task<InstallationTokenResult> getToken(boolean refreshToken);

    Task<String> getId();
}
