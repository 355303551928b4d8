/*
 * Chains image transformations into one, running each child on the bitmap the previous one
 * returned, in constructor order.
 */
package app.ui3

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation

open class CompositePostprocessor(vararg postprocessors: Transformation?) : Transformation() {

    /**
     * Null arguments are dropped here, so callers can pass optional transformations.
     */
    val postprocessors: List<Transformation> = postprocessors.filterNotNullTo(ArrayList())

    /**
     * The key joins every child's key in order, so two composites share a cache entry only when
     * their children and order match.
     */
    private val name = "CompositePostprocessor-${this.postprocessors.joinToString { postprocessor ->
        postprocessor.cacheKey
    }}"
    override val cacheKey: String = name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
       return processAll(input, size)
    }

    // Each postprocessor works on the previous one's output
    private suspend fun processAll(source: Bitmap, options: Size): Bitmap {
        var finalBitmap:Bitmap = source
        for (postprocessor in postprocessors) {
            finalBitmap = postprocessor.transform(finalBitmap, options)
        }
        return finalBitmap
    }
}
