package androidhost;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Stands in for the platform's BitmapFactory.decodeStream as far as Options.inBitmap goes (a Robolectric
 * shadow, named in src/test/resources/robolectric.properties for every test). Robolectric's legacy
 * BitmapFactory ignores inBitmap; Fresco's decoder hands it a pooled bitmap and requires that same bitmap
 * back (else IllegalStateException). Decode as Robolectric does, then into the given bitmap, as Android does.
 */
@Implements(BitmapFactory.class)
public class ShadowReusingBitmapFactory extends ShadowBitmapFactory {
    @Implementation
    protected static Bitmap decodeStream(InputStream is, Rect outPadding, BitmapFactory.Options opts) {
        Bitmap decoded = ShadowBitmapFactory.decodeStream(is, outPadding, opts);
        if (decoded == null || opts == null || opts.inBitmap == null || opts.inJustDecodeBounds) return decoded;
        Bitmap target = opts.inBitmap;
        int w = decoded.getWidth(), h = decoded.getHeight();
        target.reconfigure(w, h, decoded.getConfig());
        int[] pixels = new int[w * h];
        decoded.getPixels(pixels, 0, w, 0, 0, w, h);
        target.setPixels(pixels, 0, w, 0, 0, w, h);
        return target;
    }
}
