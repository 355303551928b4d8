/*
 * Returns a new Android BulletSpan with the given gap width, color and bullet radius.
 */
package app.extension;

import android.text.style.BulletSpan;

public final class SpanUtilsKt {
    public static BulletSpan createBulletSpan(int gapWidth, int color, int radius) {
        return new BulletSpan(gapWidth, color, radius);
    }
}
