package app.download;

/**
 * Told where a downloaded file was saved.
 */
public interface ResultCallback {
    void onResult(String filePath);
}
