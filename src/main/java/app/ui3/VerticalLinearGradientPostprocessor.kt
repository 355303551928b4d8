/*
 * Resizes a bitmap to a fixed size and then applies a gradient, by chaining both steps through
 * CompositePostprocessor. It also renders placeholders of the same size, made from a solid
 * theme-coloured bitmap passed through the gradient.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import app.extension.createSolidBitmap
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.R
import coil3.size.Size
import coil3.transform.Transformation
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

class VerticalLinearGradientPostprocessor private constructor(val width: Int,
val height: Int,
 val postprocessor: Transformation) :
    CompositePostprocessor(
    ResizePostprocessor(width, height),
    postprocessor
) {

    /**
     * Always builds the gradient from the two colors given, which the cast below relies on.
     */
    constructor(width: Int,
                height: Int,
                startColor: Int,
                endColor:Int) : this(width, height,
        LinearGradientPostprocessor(
            startColor, endColor)) {

    }

    /**
     * Size and gradient key together make placeholders with different dimensions or colors cache
     * separately.
     */
    private val name = "VerticalLinearGradientPostprocessor-${width}-${height}-" +
            "${(postprocessor as LinearGradientPostprocessor).cacheKey}"
    override val cacheKey: String = name

    fun placeholder(context: Context): BitmapDrawable {
        val key = "placeholder-${name}"
        // Rendered once per key, then served from the cache
        val bitmap: Bitmap = placeholderCache[key] ?: runBlocking(EmptyCoroutineContext) {
            val bitmap =
                createSolidBitmap(context.getColor(resolveThemeAttr(R.attr.colorCustomBackground1, context)), width, height)
            postprocessor.transform(bitmap, Size(width, height))
        }.also { placeholderCache.put(key, it) }
        return BitmapDrawable(context.resources, bitmap)
    }

    companion object {
        /**
         * Shared by all instances and capped at an eighth of the maximum heap, in kilobytes to
         * match sizeOf. For example, a 256 MB heap gives 32768 KB.
         */
        private val placeholderCache: LruCache<String, Bitmap> =
            object : LruCache<String, Bitmap>(
                (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
            ) {
                // Size in kilobytes
                override fun sizeOf(key: String, value: Bitmap): Int {
                    return value.byteCount / 1024
                }
            }
    }

}
