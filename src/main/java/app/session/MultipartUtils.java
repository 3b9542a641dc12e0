/*
 * Turns form values and picked URIs into OkHttp multipart pieces. filePart and prepareImagePart
 * ask the ContentResolver for the MIME type, fall back to a default when it has none, and pass the
 * work to part. part reads the whole stream into memory and wraps it as a form-data part with a
 * file name.
 */
package app.session;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import core.BaseApplication;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Builds the parts of a multipart request: form values and picked files.
 */
public class MultipartUtils {

    private MultipartUtils() {
    }

    /** A form value; the name is the key it is sent under in the caller's part map. */
    public static RequestBody textPart(String name, String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /** The file behind uri (a file or content URI) as a part named name. */
    public static MultipartBody.Part filePart(String name, Uri uri) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        String type = resolver.getType(uri);
        return part(name, uri, type != null ? type : "application/octet-stream");
    }

    /** The picked image behind uri as a part named name. */
    public static MultipartBody.Part prepareImagePart(String name, Uri uri) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        String type = resolver.getType(uri);
        return part(name, uri, type != null ? type : "image/*");
    }

    /** The file at path, as a local path resolved from a picked URI. */
    public static File toFile(Context context, String path) {
        return new File(path);
    }

    private static MultipartBody.Part part(String name, Uri uri, String type) {
        ContentResolver resolver = BaseApplication.getContext().getContentResolver();
        // The whole file is held in memory before the part is built.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = resolver.openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // A read failure surfaces as an unchecked IllegalArgumentException, so callers need no
            // throws clause.
            throw new IllegalArgumentException("Cannot read " + uri, e);
        }
        // File.getName keeps only what follows the last slash, because a document URI's last
        // segment can contain one. For example, "primary:DCIM/a.jpg" becomes "a.jpg". When there
        // is no last segment, the part name is used as the file name.
        String filename = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : name;
        return MultipartBody.Part.createFormData(name,
                filename, RequestBody.create(MediaType.parse(type), bytes.toByteArray()));
    }
}
