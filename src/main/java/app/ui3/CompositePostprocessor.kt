package app.ui3

import android.graphics.Bitmap
import size.ProcessOptions
import transform.PostprocessorBase

open class CompositePostprocessor(vararg postprocessors: PostprocessorBase) : PostprocessorBase() {

    /**
     * Order is fixed at construction and matters, since each step receives the previous step's
     * output.
     */
    val postprocessors: List<PostprocessorBase> = postprocessors.toCollection(ArrayList())

    /**
     * Built from the children's names in order, so equal chains get equal names.
     */
    private val name = "CompositePostprocessor-${postprocessors.joinToString { postprocessor ->
        postprocessor.getName()
    }}"
    override fun getName() = name

    final override suspend fun process(source: Bitmap, options: ProcessOptions): Bitmap {
       return processAll(source, options)
    }

    // Each postprocessor works on the previous one's output
    private suspend fun processAll(source: Bitmap, options: ProcessOptions): Bitmap {
        // With no postprocessors the source bitmap is returned unchanged.
        var finalBitmap:Bitmap = source
        for (postprocessor in postprocessors) {
            finalBitmap = postprocessor.process(finalBitmap, options)
        }
        return finalBitmap
    }
}
