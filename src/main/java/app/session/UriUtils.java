/*
 * Turns an image URI into a filesystem path. A file URI is answered from its own path; any other
 * scheme is streamed through the content resolver into a new file in the app cache, and that
 * file's absolute path is returned.
 */
package app.session;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file behind a picked image's URI.
 */
public class UriUtils {

    private UriUtils() {
    }

    /**
     * A file URI gives its own path. Any other URI (a gallery's content URI) is copied into the
     * app's cache, and the copy's path is returned; null when it cannot be read.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // The millisecond timestamp in the name gives each pick made at a different moment its own
        // cache file. The ".jpg" suffix is fixed, whatever the source type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies in 8 KB chunks until read returns -1 at the end of the stream. Only the count
            // actually read is written, so a short last chunk adds no stray bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException | NullPointerException e) {
            e.printStackTrace();
            return null;
        }
        return copy.getAbsolutePath();
    }
}
