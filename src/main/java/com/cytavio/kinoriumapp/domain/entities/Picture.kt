/*
 * Picture keeps a set of image sizes keyed by name and a uriTemplate that turns a chosen key into
 * a URI string. The constructor defaults build sizes from rawSizes and then sizesExceptOriginal
 * from sizes, so callers need only pass rawSizes. Each lookup method picks the entry whose width
 * or height is closest to a target and hands its key to uriTemplate.uriString.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.util.Size
import app.extension.dpToPx
import app.extension.getDensity
import kotlinx.parcelize.Parcelize
import app.model.InstagramPicture
import app.model.PictureRelation
import kotlin.math.abs
import kotlin.math.roundToInt

@Parcelize
data class Picture(
    val relations: List<PictureRelation>,
    val externalUri: Uri?,
    private val rawSizes: Map<String, Size> = emptyMap(),
    private val uriTemplate: UriTemplate,
    val flagImageUriTemplate: UriTemplate?,
    val episode: Episode?,
    // Sizes without a known height get one derived from defaultAspectRatio.
    private val sizes: Map<String, Size> = rawSizes.mapValues { (_, value) ->
        value.takeIf { it.height > 0 } ?: Size(value.width, (value.width / defaultAspectRatio).roundToInt())
    },
    private val sizesExceptOriginal: Map<String, Size> = sizes.filterKeys { it != "original" }
) : Parcelable {

    // Each substitution is a width; heights are filled in by the sizes default.
    constructor(template: UriTemplate, substitutions: List<Int>) : this(
        emptyList(),
        null,
        substitutions.associateBy({ it.toString() }, { Size(it, 0) }),
        template,
        null,
        null
    )

    // The "original" entry is read only here and in the methods that use sizes directly;
    // largestSize and smallestSize skip it.
    val originalSize: Size?
        get() = sizes["original"]

    val largestSize: Size?
        get() = sizesExceptOriginal.values.maxByOrNull { it.width }

    val smallestSize: Size?
        get() = sizesExceptOriginal.values.minByOrNull { it.width }

    // With greaterOrEqual, smaller widths are dropped before the nearest match is chosen. For
    // example, with widths 100, 240 and 300 and a target of 250, the result is 240, or 300 with
    // the flag set. The result is null if nothing is left.
    fun imageUriString(targetWidth: Int, includeOriginal: Boolean = false, greaterOrEqual: Boolean = false): String? {
        val candidates = if (includeOriginal) sizes else sizesExceptOriginal
        return candidates
            .filter { !greaterOrEqual || it.value.width >= targetWidth }
            .entries
            .minByOrNull { abs(it.value.width - targetWidth) }
            ?.key
            ?.let { uriTemplate.uriString(it) }
    }

    // The target is converted with dpToPx before heights are compared, and "original" is included.
    // On a tie, minByOrNull keeps the first entry.
    fun imageUriForHeight(context: Context, targetHeightDip: Int): String? {
        return sizes.entries
            .minByOrNull { abs(it.value.height - dpToPx(targetHeightDip, context)) }
            ?.key
            ?.let { uriTemplate.uriString(it) }
    }

    fun sizeForHeight(context: Context, targetHeightDip: Int): Size? {
        return sizes.entries
            .minByOrNull { abs(it.value.height - dpToPx(targetHeightDip, context)) }
            ?.value
    }

    fun size(targetWidth: Int): Size? {
        return sizes.entries
            .minByOrNull { abs(it.value.width - targetWidth) }
            ?.value
    }

    fun flagImageUri(context: Context): Uri {
        return flagImageUriTemplate?.flagImageUri(getDensity(context)) ?: Uri.EMPTY
    }

    fun toPersonPhotoItem(context: Context, heightDp: Int): InstagramPicture? {
        val size = sizeForHeight(context, heightDp)
        val uri = imageUriForHeight(context, heightDp)?.let { Uri.parse(it) }
        if (size != null && uri != null && externalUri != null) {
            // A width of 0 gives a height of 0 from the sizes default, so 0/0 is NaN and the ratio
            // falls back to 1.0f.
            val aspectRatio = size.width.toFloat() / size.height
            return InstagramPicture(uri, externalUri, if (aspectRatio.isNaN()) 1.0f else aspectRatio, 0)
        }
        return null
    }

    companion object {
        /**
         * For example, a width of 100 with no height gets round(100 / 0.7) = 143.
         */
        const val defaultAspectRatio: Float = 0.7f
        const val posterImageWidthDp: Int = 135
    }
}
