/*
 * Turns touches on an ImageView into a matrix transform. A ScaleGestureDetector scales around the
 * pinch focus, and single-finger moves translate the image. The one shared matrix is written back
 * to the view after every event.
 */
package zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Pinch zoom (1x to 5x, around the fingers) and drag for the ImageView it is set on.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    private static final float MAX_SCALE = 5f;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix matrix = new Matrix();
    /**
     * Total zoom applied so far, kept between 1 and MAX_SCALE by the clamp in onScale.
     */
    private float scale = 1f;
    private float lastX;
    private float lastY;
    private ImageView view;

    public ZoomTouchListener(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so the total stays within 1 to 5. At scale 4, a pinch factor of
                // 1.5 becomes 1.25, reaching 5; at scale 1.2, a factor of 0.5 becomes about 0.83,
                // returning to 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (view != v) {
            view = (ImageView) v;
            // On the first touch of a view, its current image matrix is copied before switching to
            // MATRIX, so the image starts from where it was already drawn.
            matrix.set(view.getImageMatrix());
            view.setScaleType(ImageView.ScaleType.MATRIX);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                // The last position is updated even during a pinch, so the first drag afterwards
                // does not jump.
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        view.setImageMatrix(matrix);
        // Every event is consumed, so the detector and the drag see the whole gesture.
        return true;
    }
}
