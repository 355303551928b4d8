/*
 * Blurs a bitmap in place with a box blur of radius 40, then redraws it through a colour matrix
 * and lays a translucent colour over the result.
 */
package app.ui3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

public final class DarkeningBlurPostprocessor extends IterativeBoxBlurPostProcessor {
    public DarkeningBlurPostprocessor() {
        super(40);
    }

    @Override
    public final void process(final Bitmap bitmap) {
        super.process(bitmap);
        Bitmap bitmap2 = bitmap;
        if (bitmap2 == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap2);
        Paint paint = new Paint();
        // A 4x5 colour matrix: each row computes new red, green, blue or alpha from the old
        // channels; the offset column is all zero and the alpha row leaves alpha unchanged.
        float[] matrix = {
                1.0927801f, -0.00722f, -0.00722f, 0.0f, 0.0f,
                -0.07152003f, 1.02848f, -0.07152003f, 0.0f, 0.0f,
                -0.021260008f, -0.021260008f, 1.07863f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
        };
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        // Drawn with the default source-over mode, so the 0x4B alpha lets the filtered image show
        // through.
        canvas.drawColor(0x4B1A1A1B);
    }
}
