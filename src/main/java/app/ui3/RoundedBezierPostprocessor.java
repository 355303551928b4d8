/*
 * A Coil transformation that clips a bitmap to a rounded shape: it fills a closed outline of four
 * cubic curves with opaque black on a new transparent ARGB_8888 bitmap of the same size, then
 * draws the source with SRC_IN so only pixels inside the outline remain.
 */
package app.ui3;

public final class RoundedBezierPostprocessor extends coil3.transform.Transformation {
    public final float radiusFraction;
    public final String cacheKey;


    public RoundedBezierPostprocessor(float radiusFraction) {
        super();
        this.radiusFraction = radiusFraction;
        // Keys the cache by fraction, so 0.25 gives "RoundedBezierPathPostprocessor-0.25" and
        // different fractions never share a cache entry.
        this.cacheKey = "RoundedBezierPathPostprocessor-" + radiusFraction;
    }

    @java.lang.Override
    public final java.lang.String getCacheKey() {
        return this.cacheKey;
    }

    @java.lang.Override
    public final java.lang.Object transform(
            android.graphics.Bitmap sourceBitmap,
            coil3.size.Size size,
            kotlin.coroutines.Continuation<? super android.graphics.Bitmap> continuation
    ) {
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();

        android.graphics.Bitmap.Config config = android.graphics.Bitmap.Config.ARGB_8888;
        android.graphics.Bitmap destBitmap = android.graphics.Bitmap.createBitmap(width, height, config);

        android.graphics.Canvas canvas = new android.graphics.Canvas(destBitmap);
        android.graphics.Paint paint = new android.graphics.Paint();

        float w = destBitmap.getWidth();
        float h = destBitmap.getHeight();

        // Only the vertical control offsets scale with radiusFraction; the horizontal controls sit
        // on the corners. With h = 200 and 0.25, radiusY is 50, so the controls lie at y = 150 and
        // y = 50 around the midline at 100; a fraction of 0.5 puts them level with the corners.
        float radiusY = h * radiusFraction;

        float topPointY = h / (float) 2;
        float lowerControlY = topPointY + radiusY;
        float upperControlY = topPointY - radiusY;

        float topPointX = w / (float) 2;

        // Closed outline through the middle of each edge, drawn as four cubic curves
        android.graphics.Path path1 = new android.graphics.Path();

        // Lower half
        path1.moveTo(0f, topPointY);
        path1.cubicTo(0f, lowerControlY, 0f, h, topPointX, h);
        path1.cubicTo(w, h, w, lowerControlY, w, topPointY);

        // Upper half
        path1.cubicTo(w, upperControlY, w, 0f, topPointX, 0f);
        path1.cubicTo(0f, 0f, 0f, upperControlY, 0f, topPointY);

        paint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);
        paint.setColor(android.graphics.Color.BLACK);
        canvas.drawPath(path1, paint);
        // SRC_IN keeps the source only where the path has already drawn, so the corners outside
        // the curves stay transparent.
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0f, 0f, paint);

        return destBitmap;
    }
}
