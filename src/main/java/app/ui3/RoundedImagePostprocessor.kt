/*
 * Chains the center-crop resize with the rounded-corner step, and also builds placeholder and
 * failure images of the same size and radius. Both images are made synchronously with runBlocking
 * and kept in one LruCache shared by all instances, keyed by a tag string plus the Context, so
 * each Context gets its own entry. The failure image paints the placeholder first and a tinted
 * icon over it, so building it may also fill the placeholder entry.
 */
package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import app.extension.createSolidBitmap
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import coil3.size.Size
import com.cytavio.kinoriumapp.R
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.max
import kotlinx.coroutines.runBlocking

/**
 * Пост обработчик производит обрезку изображения по размеру и добавление закругленных углов
 */
class RoundedImagePostprocessor private constructor(
    val width: Int,
    val height: Int,
    radius: Float,
    private val postprocessor: RoundedBezierPostprocessor
) : CompositePostprocessor(ResizePostprocessor(width, height), postprocessor) {
    /**
     * Holds dimensions, radius and the corner step's own key, so processors with different
     * geometry never share cache entries.
     */
    override val cacheKey: String =
        "RoundedPersonImagePostprocessor-" +
                "${width}-$height-" +
                "$radius-" +
                postprocessor.cacheKey

    constructor(width: Int, height: Int, radius: Float) : this(
        width, height, radius,
        RoundedBezierPostprocessor(radius)
    )

    fun failureImage(imageResId: Int, context: Context): BitmapDrawable {
        return memoryCache.get(
            "failure-$cacheKey-$imageResId" to context
        ) ?: runBlocking(EmptyCoroutineContext) {
            // Copied to a mutable ARGB_8888 bitmap because a Canvas can only draw into a mutable
            // bitmap.
            val sourceBitmap = createSolidBitmap(
                context.getColor(
                    resolveThemeAttr(R.attr.colorCustomBackground1, context)
                ), width, height
            ).copy(Bitmap.Config.ARGB_8888, true)
            // Throws if getTintedDrawable returns null.
            val drawable = getTintedDrawable(
                context,
                imageResId,
                resolveThemeAttr(R.attr.colorCustomText2, context)
            )!!
            val canvas = Canvas(sourceBitmap)
            // The icon is stretched over the whole width by height area.
            drawable.bounds = Rect(0, 0, width, height)
            canvas.drawBitmap(placeholderImage(context).bitmap, 0f, 0f, null)
            drawable.draw(canvas)
            // Only the corner step runs here, since the source already has the target size.
            BitmapDrawable(
                context.resources,
                postprocessor.transform(sourceBitmap, Size(width, height))
            )
        }.also { bitmapDrawable ->
            memoryCache.put("failure-$cacheKey-$imageResId" to context, bitmapDrawable)
        }
    }

    fun placeholderImage(context: Context): BitmapDrawable {
        return memoryCache.get(
            "placeholder-$cacheKey" to context
        ) ?: run {
            val drawable = runBlocking(EmptyCoroutineContext) {
                val sourceBitmap =
                    createSolidBitmap(
                        context.getColor(
                            resolveThemeAttr(R.attr.colorCustomBackground1, context)
                        ),
                        width,
                        height
                    )
                BitmapDrawable(
                    context.resources,
                    postprocessor.transform(sourceBitmap, Size(width, height))
                )
            }
            memoryCache.put("placeholder-$cacheKey" to context, drawable)
            drawable
        }
    }

    companion object {
        /**
         * Capacity is in kilobytes: one eighth of the max heap, at least 10, matching sizeOf; e.g.
         * a 256 MB heap gives 32768 KB.
         */
        private val memoryCache: LruCache<Pair<String, Context>, BitmapDrawable> =
            object : LruCache<Pair<String, Context>, BitmapDrawable>(
                max(10, (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt())
            ) {
                override fun sizeOf(
                    key: Pair<String, Context>,
                    value: BitmapDrawable
                ): Int {
                    // A drawable with no bitmap, or a bitmap under 1 KB, counts as 0.
                    return (value.bitmap?.byteCount ?: 0) / 1024
                }
            }
    }
}
