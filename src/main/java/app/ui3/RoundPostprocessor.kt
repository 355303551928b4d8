/*
 * Wraps an image-pipeline circle postprocessor so it can be used as a Coil transformation.
 */
package app.ui3

import android.graphics.Bitmap
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor
import coil3.size.Size
import coil3.transform.Transformation

class RoundPostprocessor(p: RoundAsCirclePostprocessor) : Transformation() {

    val postprocessor = p

    /**
     * Taken from the wrapped postprocessor's name.
     */
    override val cacheKey: String
        get() = postprocessor.name

    override suspend fun transform(source: Bitmap, size: Size): Bitmap {
        // The output matches the source's size and config, falling back to ARGB_8888 when the
        // config is null. The wrapped postprocessor then draws into it from the source.
        val dest =
            Bitmap.createBitmap(
                source.width,
                source.height,
                source.config ?: Bitmap.Config.ARGB_8888
            )
        postprocessor.process(dest, source)
        return dest
    }
}
