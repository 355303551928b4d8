package app.ui3

import android.graphics.Bitmap
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor
import size.ProcessOptions
import transform.PostprocessorBase

class RoundPostprocessor(p: RoundAsCirclePostprocessor) : PostprocessorBase() {

    val postprocessor = p

    override fun getName(): String {
        return postprocessor.name
    }

    override suspend fun process(source: Bitmap, options: ProcessOptions): Bitmap {
        // The result goes into a new bitmap of the source's size. A null config falls back to
        // ARGB_8888.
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
