/*
 * Implements ContentScaling for a zoomable image. When a successfully loaded image is measured and
 * no fit scale has been stored yet, it computes the scale that fits the source inside the
 * destination, stores it, and makes it the zoomable state's minimum and current scale. Every call
 * returns the zoomable state's current scale for both axes.
 */
package app.image.painter;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

import layout.ContentScaling;
import layout.ScaleFactor;

import runtime.FilterValue;

import app.zoomable.ZoomableState;

public final class SizeMeasurer implements ContentScaling {
    public final FilterValue filterValue;
    public final LoadPainter<ImageRequestBuilder> loadPainter;
    public final ZoomableState zoomable;

    public SizeMeasurer(LoadPainter<ImageRequestBuilder> loadPainter, ZoomableState zoomableState, FilterValue filterValue) {
        this.loadPainter = loadPainter;
        this.zoomable = zoomableState;
        this.filterValue = filterValue;
    }

    @Override
    public final long computeScale(long srcSize, long dstSize) {
        FilterValue filterValue;
        filterValue = this.filterValue;
        // NaN in the FilterValue marks that no fit scale has been computed; while the painter is
        // not in Success, the block is skipped and the existing zoom scale is reported.
        if (Float.isNaN(filterValue.floatValue()) && (this.loadPainter.getState() instanceof ImageLoadState.Success)) {
            // Each size packs width as float bits in the high 32 bits and height in the low 32;
            // the smaller ratio fits the whole image, e.g. src 2000x1000 into dst 1000x800 gives
            // min(0.5, 0.8) = 0.5.
            filterValue.setFloatValue(Math.min(Float.intBitsToFloat((int) (dstSize >> 32)) / Float.intBitsToFloat((int) (srcSize >> 32)), Float.intBitsToFloat((int) (dstSize & 4294967295L)) / Float.intBitsToFloat((int) (srcSize & 4294967295L))));
            ZoomableState zoomableState = this.zoomable;
            float minScale = filterValue.floatValue();
            if (zoomableState.minScale != minScale) {
                zoomableState.minScale = minScale;
                zoomableState.setScale(zoomableState.scale.floatValue());
            }
            zoomableState.setScale(filterValue.floatValue());
        }
        float scale = this.zoomable.scale.floatValue();
        float scale2 = this.zoomable.scale.floatValue();
        // Packs the current scale into both halves of the result.
        long packed = (((long) Float.floatToRawIntBits(scale)) << 32) | (Float.floatToRawIntBits(scale2) & 4294967295L);
        int base = ScaleFactor.base;
        return packed;
    }
}
