/*
 * Coil transformation that runs a DarkeningBlurPostprocessor on a mutable copy, leaving the input
 * bitmap unchanged, and reuses the processor's cache key, which falls back to empty when it is
 * null.
 */
package app.ui3

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

class ProcessorPostprocessor() : Transformation() {
    val processor = DarkeningBlurPostprocessor()
    override val cacheKey : String = processor.postprocessorCacheKey?.toString().orEmpty()

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val copy = bitmap.copy(bitmap.config!!, true)
        processor.process(copy)
        return copy
    }
}
