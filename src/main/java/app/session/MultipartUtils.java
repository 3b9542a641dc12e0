package app.session;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import core.BaseApplication;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The parts of a multipart request: text fields and picked images.
 */
public class MultipartUtils {

    private MultipartUtils() {
    }

    /** A text field; the name is the part's name in the request, which the caller declares. */
    public static RequestBody textPart(String name, String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    /** The image behind the URI as a file part under the given name. */
    public static MultipartBody.Part filePart(String name, Uri uri) {
        Context context = BaseApplication.getContext();
        File file = toFile(context, UriUtils.getFilePath(context, uri));
        return MultipartBody.Part.createFormData(name, file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }

    public static File toFile(Context context, String path) {
        return new File(path);
    }

    public static MultipartBody.Part prepareImagePart(String name, Uri uri) {
        return filePart(name, uri);
    }
}
