package imaging

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

/**
 * Blurs the image for a background: it is shrunk by the sampling factor and scaled back up with
 * filtering, so the detail is smeared over the factor's width.
 */
class BlurTransformation(private val sampling: Int = 10) : Transformation() {

    override val cacheKey: String = "${BlurTransformation::class.java.name}-$sampling"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val small = Bitmap.createScaledBitmap(
            input,
            (input.width / sampling).coerceAtLeast(1),
            (input.height / sampling).coerceAtLeast(1),
            true
        )
        return Bitmap.createScaledBitmap(small, input.width, input.height, true)
    }
}
