/*
 * Turns text attributes from a TypedArray into a set of Output holders and maps gravity and text
 * alignment values onto Alignment and Justification. readTypedArray walks only the attributes
 * present and sets only their outputs, so callers keep their own defaults for the rest. The
 * typeface is built after the loop because it needs the style, which may appear later in the
 * array. Loading the object also runs a one-time typeface cache patch on pre-P devices.
 */
package app.layout

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build
import android.text.TextUtils
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.Gravity
import app.typeface.SDK28TypefaceCompatUtil
import com.facebook.litho.Output

internal object TextLayoutUtils {
    private val truncateAts = TextUtils.TruncateAt.values()

    private val defaultAlignment: Alignment = Alignment.TEXT_START

    fun readTypedArray(
        typedArray: TypedArray,
        truncateAt: Output<TextUtils.TruncateAt?>,
        extraSpacing: Output<Float>,
        shouldIncludeFontPadding: Output<Boolean>,
        spacingMultiplier: Output<Float>,
        minLines: Output<Int>,
        maxLines: Output<Int>,
        minEms: Output<Int>,
        maxEms: Output<Int>,
        minTextWidth: Output<Int>,
        maxTextWidth: Output<Int>,
        isSingleLine: Output<Boolean>,
        text: Output<CharSequence?>,
        textColor: Output<ColorStateList?>,
        linkColor: Output<Int>,
        textColorHighlight: Output<Int>,
        textSize: Output<Int>,
        alignment: Output<Alignment?>,
        breakStrategy: Output<Int>,
        hyphenationFrequency: Output<Int>,
        justificationMode: Output<Int>,
        textStyle: Output<Int>,
        shadowRadius: Output<Float>,
        shadowDx: Output<Float>,
        shadowDy: Output<Float>,
        shadowColor: Output<Int>,
        justification: Output<Justification?>,
        typeface: Output<Typeface?>) {

        val indexCount = typedArray.indexCount
        var typefaceName: String? = null
        var gravity = 0
        var textAlignment = 1
        // Outputs for absent attributes are never set, so each caller's prior value survives.
        for (i in 0 until indexCount) {
            val attr = typedArray.getIndex(i)

            // attr is an index into the text styleable
            when (attr) {
                9 -> text.set(typedArray.getString(attr))

                2 -> textColor.set(typedArray.getColorStateList(attr))

                0 -> textSize.set(typedArray.getDimensionPixelSize(attr, 0))

                5 -> {
                    val ellipsize = typedArray.getInteger(attr, 0)
                    // An ellipsize value n greater than 0 maps to TruncateAt.values()[n - 1]; 1
                    // picks the first constant, 0 leaves truncateAt unset, and a value past the
                    // constant count would throw ArrayIndexOutOfBoundsException.
                    if (ellipsize > 0) {
                        truncateAt.set(truncateAts[ellipsize - 1])
                    }
                }

                25 -> {
                    // Alignment is recomputed in this branch and the gravity branch from the
                    // latest pair seen, so the result is the same whichever attribute comes first;
                    // textAlignment starts at 1 so gravity alone decides until this attribute is
                    // read.
                    textAlignment = typedArray.getInt(attr, -1)
                    alignment.set(resolveGravity(textAlignment, gravity))
                }

                6 -> {
                    gravity = typedArray.getInt(attr, -1)
                    alignment.set(resolveGravity(textAlignment, gravity))
                    // With gravity Gravity.CENTER (CENTER_VERTICAL | CENTER_HORIZONTAL), the
                    // vertical mask gives CENTER_VERTICAL, so justification becomes CENTER and
                    // alignment becomes CENTER; the default -1 matches no case and falls to
                    // TextDefaults.verticalGravity.
                    justification.set(when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
                        Gravity.CENTER_VERTICAL -> Justification.CENTER
                        Gravity.TOP -> Justification.TOP
                        Gravity.BOTTOM -> Justification.BOTTOM
                        else -> TextDefaults.verticalGravity
                    })
                }

                15 -> shouldIncludeFontPadding.set(typedArray.getBoolean(attr, false))

                11 -> minLines.set(typedArray.getInteger(attr, -1))

                10 -> maxLines.set(typedArray.getInteger(attr, -1))

                14 -> isSingleLine.set(typedArray.getBoolean(attr, false))

                4 -> linkColor.set(typedArray.getColor(attr, 0))

                3 -> textColorHighlight.set(typedArray.getColor(attr, 0))

                1 -> textStyle.set(typedArray.getInteger(attr, 0))

                20 -> extraSpacing.set(typedArray.getDimensionPixelOffset(attr, 0).toFloat())

                21 -> spacingMultiplier.set(typedArray.getFloat(attr, 0f))

                17 -> shadowDx.set(typedArray.getFloat(attr, 0f))
                18 -> shadowDy.set(typedArray.getFloat(attr, 0f))
                19 -> shadowRadius.set(typedArray.getFloat(attr, 0f))

                16 -> shadowColor.set(typedArray.getColor(attr, 0))

                13 -> minEms.set(typedArray.getInteger(attr, -1))
                12 -> maxEms.set(typedArray.getInteger(attr, -1))

                8 -> minTextWidth.set(typedArray.getDimensionPixelSize(attr, 0))
                // The default of Int.MAX_VALUE keeps maxTextWidth unbounded when the dimension
                // cannot be read.
                7 -> maxTextWidth.set(typedArray.getDimensionPixelSize(attr, Int.MAX_VALUE))

                // Only the name is kept here; the typeface is created after the loop.
                24 -> typefaceName =
                    typedArray.getString(attr)

                26 -> breakStrategy.set(typedArray.getInt(attr, 0))

                27 -> hyphenationFrequency.set(typedArray.getInt(attr, 0))

                // Below API 26 the justificationMode output is left untouched.
                28 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    justificationMode.set(typedArray.getInt(attr, 0))
                }
            }
        }

        if (typefaceName != null) {
            // Reads the style after the loop, so a style attribute at any position is used; with
            // none read, -1 is passed.
            typeface.set(Typeface.create(typefaceName, textStyle.get() ?: -1))
        }
    }

    /**
     * Values 0 and 1 defer to horizontal gravity, 2 to 6 map to fixed alignments, and anything
     * else, such as the -1 default, gives TEXT_START.
     */
    private fun resolveGravity(textAlignment: Int, gravity: Int): Alignment {
        when (textAlignment) {
            // these text alignments defer to the horizontal gravity
            0, 1 -> {
                // The mask keeps the relative-direction bit, so START and END stay distinct from
                // LEFT and RIGHT; a gravity of -1 keeps every masked bit, matches no case and
                // gives the default.
                when (gravity and (Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK or
                    Gravity.HORIZONTAL_GRAVITY_MASK)) {
                    Gravity.CENTER_HORIZONTAL -> {
                        return Alignment.CENTER
                    }
                    Gravity.LEFT -> {
                        return Alignment.LEFT
                    }
                    Gravity.RIGHT -> {
                        return Alignment.RIGHT
                    }
                    Gravity.START -> {
                        return Alignment.LAYOUT_START
                    }
                    Gravity.END -> {
                        return Alignment.LAYOUT_END
                    }
                    else -> {
                        return defaultAlignment
                    }
                }
            }
            2 -> {
                return Alignment.TEXT_START
            }
            3 -> {
                return Alignment.TEXT_END
            }
            4 -> {
                return Alignment.CENTER
            }
            5 -> {
                return Alignment.LAYOUT_START
            }
            6 -> {
                return Alignment.LAYOUT_END
            }
            else -> {
                return defaultAlignment
            }
        }
    }

    /**
     * On API 28 and above this only touches SDK28TypefaceCompatUtil.patched; below it,
     * getAndSet(true) lets the patch run at most once per process, with the flag set before the
     * patch is tried.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // only loads the compat helper
            SDK28TypefaceCompatUtil.patched
        } else if (!SDK28TypefaceCompatUtil.patched.getAndSet(true)) {
            run {
                try {
                    // Reflection reaches Typeface's static cache; any exception here is swallowed,
                    // leaving the original cache in place while the flag stays set.
                    val sTypefaceCacheField = Typeface::class.java.getDeclaredField(
                        "sTypefaceCache")
                    sTypefaceCacheField.isAccessible = true
                    val lock = Object()
                    // The same lock guards the copy and is handed to the replacement array, so
                    // later access and the copy share one monitor.
                    synchronized(lock) { val sTypefaceCache = sTypefaceCacheField[null] as LongSparseArray<SparseArray<Typeface?>>
                        val typefaceCache = SDK28TypefaceCompatUtil.SynchronizedLongSparseArray(
                            sTypefaceCache.size(), lock)
                        // The static field is swapped first, then each existing entry is appended
                        // with its inner array wrapped in TypefaceSparseArray.
                        sTypefaceCacheField[null] = typefaceCache
                        for (i in 0 until sTypefaceCache.size()) {
                            val key = sTypefaceCache.keyAt(i)
                            val value = sTypefaceCache.valueAt(i)
                            typefaceCache.append(key, SDK28TypefaceCompatUtil.TypefaceSparseArray(value))
                        }
                    }
                } catch (execp: Exception) {
                }
            }
        }
    }
}
