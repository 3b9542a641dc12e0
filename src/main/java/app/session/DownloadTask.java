package app.session;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import app.download.ResultCallback;

import com.velletra.sales.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the constructor's url into the public Downloads directory and hands the
 * file path to the callback on the main thread. Execute arguments are ignored.
 * A download that fails (an error status, a dropped connection) hands over null.
 */
public class DownloadTask extends AsyncTask<String, String, String> {
    String url;
    ResultCallback callback;

    public DownloadTask(String url, ResultCallback callback) {
        this.url = url;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... f_url) {
        int count;
        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if (!root.exists()) {
            root.mkdir();
        }
        // The file name is the text after the last '/', or the whole url when it has none.
        File outputFile = new File(root.getAbsolutePath(), url.substring(url.lastIndexOf("/")+1));
        // An existing file with that name is removed, so each download replaces it.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        try {
            URL downloadUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
            connection.connect();
            InputStream input = connection.getInputStream();
            FileOutputStream output = new FileOutputStream(outputFile);
            connection.getContentLength();
            byte data[] = new byte[1024 * 1024];
            // Copies in 1 MiB chunks until read returns no more bytes.
            while ((count = input.read(data)) > 0) {
                output.write(data, 0, count);
            }
            output.close();
        } catch (FileNotFoundException | MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            // A partial file would pass for the download (rows offer Open for a file present).
            outputFile.delete();
            return null;
        }
        // Scans the folder so media apps can see the file. The scan callback does nothing.
        MediaScannerConnection.scanFile(MyApplication.getInstance(), new String[]{root.getAbsolutePath()}, null,
                (path, uri) -> onMediaScanned(path, uri));
        return outputFile.getAbsolutePath();
    }

    private static void onMediaScanned(String s, Uri uri) {}

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Exceptions from the callback are logged and not rethrown.
        try {
            callback.onResult(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
