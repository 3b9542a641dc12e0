/*
 * Static helpers that read the package version name and send a file through the share chooser.
 */
package app.session;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The installed version name, and sharing a downloaded file with other apps.
 */
public class FileShareHelper {

    private FileShareHelper() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string instead of an exception.
            return "";
        }
    }

    /** Offers the file at path to the apps that can take it, through the app's FileProvider. */
    public static void shareFile(String path, Context context) {
        // The authority must match the FileProvider declared for the app. A file outside that
        // provider's configured paths makes getUriForFile throw.
        Uri uri = FileProvider.getUriForFile(context, "com.velletra.sales.fileprovider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND)
                .setType(path.endsWith(".pdf") ? "application/pdf" : "image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, "Share"));
    }
}
