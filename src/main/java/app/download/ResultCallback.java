/*
 * Single-method callback that receives the path of a saved download.
 */
package app.download;

/**
 * Told where a downloaded file was saved.
 * DownloadTask passes null when its download failed.
 */
public interface ResultCallback {
    void onResult(String filePath);
}
