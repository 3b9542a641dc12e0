/*
 * Picasso calls transform with each loaded bitmap and uses key to tell this transformation's
 * results apart, so every image gets the same circular crop.
 */
package app.session;


import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Circular crop transform — trims the source down to a square, then clips it with a
 * BitmapShader so images render as discs.
 */
public class CircleTransformation implements Transformation {
    @Override
    public Bitmap transform(Bitmap source) {
        // Centre crop: a 400x300 source gives size 300, x 50 and y 0, trimming 50 pixels from each
        // side.
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // createBitmap can hand back the source itself when no cropping is needed, so the source
        // is recycled only when a separate square exists.
        if (squared != source) {
            source.recycle();
        }
        Bitmap result = Bitmap.createBitmap(size, size, source.getConfig());
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // For size 300 the circle is centred at (150,150) with radius 150, touching all four edges
        // of the result.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squared.recycle();
        return result;
    }

    @Override
    public String key() {
        // The output depends only on the source, so one constant key suffices.
        return "circle";
    }
}
