/*
 * Holds a picker result URI and whether it came from the camera file; only the URI has a getter.
 */
package app.session;

import android.net.Uri;

public class PickedImage {
    private Uri uri;
    private boolean fromCamera;

    public PickedImage(Uri uri, boolean fromCamera) {
        this.uri = uri;
        this.fromCamera = fromCamera;
    }

    public Uri getUri() {
        return uri;
    }
}
