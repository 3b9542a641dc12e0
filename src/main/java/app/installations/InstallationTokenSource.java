package app.installations;

import app.tasks.AsyncResult;

/**
 * Both the installation ID and its token are delivered asynchronously through AsyncResult.
 */
public interface InstallationTokenSource {
    AsyncResult<com.google.firebase.installations.g_2> getToken(boolean refreshToken);

    AsyncResult<String> getId();
}
