/*
 * Builds one chooser offering every gallery and camera app, then maps the activity result back to
 * an image URI. createPickerIntent makes an empty .jpg path through createImageFile and
 * createStorageFile, keeping it in cameraFile and under "camera_file" in SessionManager;
 * getPickedImage reads that path for camera results, so it needs an earlier createPickerIntent.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageIntentHelper {
    /**
     * Path the last capture intent writes to; null after a process restart until getPickedImage
     * reloads it from session storage.
     */
    private static File cameraFile;

    /**
     * One copy of intent per resolving activity, pinned to its package; a null context or intent
     * adds nothing. Returns the same list so calls can chain.
     */
    private static List<Intent> addPackageIntents(Context context, List<Intent> intentList, Intent intent) {
        if (null != context && null != intent) {
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
            for (int i = 0, resInfoSize = resInfo.size(); i < resInfoSize; ++i) {
                ResolveInfo info = resInfo.get(i);
                String packageName = info.activityInfo.packageName;
                Intent intent1 = new Intent(intent);
                intent1.setPackage(packageName);
                intentList.add(intent1);
                Log.d("Intent", intent.getAction() + " package: " + packageName);
            }
        }

        return intentList;
    }

    private static File createImageFile(Context context) {
        // createTempFile adds a random part to this prefix, so two calls in the same millisecond
        // still get distinct names.
        String filename = "IMG_" + Long.valueOf(System.currentTimeMillis()).toString();
        return createStorageFile(context, filename, true);
    }

    public static Intent createPickerIntent(Context context) {
        if (null == context) {
            return null;
        }

        List<Intent> intentList = new ArrayList<>();
        Intent chooserIntent = null;
        Intent pickGalleryIntent = new Intent();
        pickGalleryIntent.setType("image/*");
        pickGalleryIntent.setAction(Intent.ACTION_GET_CONTENT);
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra("return-data", true);
        File outFile = createImageFile(context);
        // No file means no chooser at all, so gallery picking is lost too.
        if (outFile == null) {
            return null;
        }
        cameraFile = outFile;
        // Kept on disk too: the process may be killed while the camera app runs.
        SessionManager.getInstance().putString(context, "camera_file", outFile.getAbsolutePath());
        // A content URI plus read and write grants lets the camera app write the photo into this
        // app's file.
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                "com.velletra.sales.fileprovider", outFile));
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intentList = addPackageIntents(context, intentList, pickGalleryIntent);
        intentList = addPackageIntents(context, intentList, captureIntent);
        if (intentList.size() > 0) {
            // The last entry becomes the chooser's main target and the rest become initial
            // intents; with two gallery apps and one camera app, the camera is main. An empty list
            // leaves the result null.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), "Pick Image");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
        }
        return chooserIntent;
    }

    public static PickedImage getPickedImage(Context context, int resultCode, Intent data) {
        if (null == context || resultCode != Activity.RESULT_OK) {
            return null;
        } else {
            Log.d("getPickedImageInfo", String.valueOf(resultCode));
            // A camera result is one with no data URI or with the capture action; a gallery pick
            // carries the chosen URI.
            boolean isCamera = (data == null || data.getData() == null)
                    || (data.getAction() != null && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
            if (isCamera && cameraFile == null) {
                // A restarted process: the file the picker kept on disk.
                cameraFile = new File(SessionManager.getInstance().getString(context, "camera_file"));
            }
            Uri selectedImageUri = isCamera ? Uri.fromFile(cameraFile) : data.getData();
            return new PickedImage(selectedImageUri, isCamera);
        }
    }

    private static File createStorageFile(Context context, String filename, boolean deleteOld) {
        File directory = context.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS);
        File tempFile = null;
        try {
            tempFile = File.createTempFile(filename, ".jpg", directory);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        if (deleteOld) {
            // The empty file createTempFile made is removed, leaving a unique path for the camera
            // to create.
            tempFile.delete();
        }
        if (tempFile.getParentFile() == null) {
            tempFile.mkdirs();
        } else {
            tempFile.getParentFile().mkdirs();
        }
        return tempFile;
    }

    /**
     * Class-level lock keeps two callers from interleaving their writes to cameraFile.
     */
    public static synchronized void startImagePicker(Activity activity, int requestCode) {
        if (null == activity) return;
        Intent intent = createPickerIntent(activity);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
