/*
 * Wraps a URL template containing the mark "XXX" and builds image URLs by replacing every mark
 * with a size. Width-based methods pick the nearest entry from a fixed list for each image kind.
 * Flags round the scale and append "x", and character images use a fixed substitution. Only the
 * raw template is parceled; the size lists live in the companion.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import kotlin.math.abs
import kotlin.math.roundToInt

data class UriTemplate(private val template: String) : Parcelable {

    fun uri(): Uri = template.toUri()

    fun characterImageUri(): Uri = uriString("w150").toUri()

    fun badgeImageUri(targetWidth: Int): Uri = badgeSubstitutions.closestUrl(targetWidth).toUri()

    fun movieImageUri(targetWidth: Int): Uri = movieSubstitutions.closestUrl(targetWidth).toUri()

    fun personImageUri(targetWidth: Int): Uri = personSubstitutions.closestUrl(targetWidth).toUri()

    fun userImageUri(targetWidth: Int): Uri = userSubstitutions.closestUrl(targetWidth).toUri()

    /**
     * A scale of 1.6 rounds to 2 and yields "2x"; a scale of 5 rounds to 5, is matched to 3 from
     * the list 1, 2, 3, and yields "3x".
     */
    fun flagImageUri(targetScale: Float): Uri = flagSubstitutions.closestUrl(targetScale.roundToInt()) { "${it}x" }.toUri()

    /**
     * String.replace swaps every occurrence of the mark, and a template without the mark comes
     * back unchanged.
     */
    fun uriString(substitution: Any): String = template.replace(mark, substitution.toString())

    // Picks the entry nearest to targetWidth and substitutes it into the template
    private fun List<Int>.closestUrl(targetWidth: Int, widthTransform: (Int) -> Any? = { it }): String {
        // Walks the list once, keeping the smallest distance. The strict comparison lets the
        // earlier entry win a tie: a target of 500 on the movie list is 100 away from both 600 and
        // 400, and 600 comes first, so it is kept.
        val iterator = iterator()
        var actualWidth = if (iterator.hasNext()) iterator.next() else null
        // A one-entry list skips the scan and uses that entry. An empty list leaves actualWidth
        // null.
        if (actualWidth != null && iterator.hasNext()) {
            var minDiff = abs(actualWidth - targetWidth)
            while (iterator.hasNext()) {
                val nextWidth = iterator.next()
                val diff = abs(nextWidth - targetWidth)
                if (minDiff > diff) {
                    actualWidth = nextWidth
                    minDiff = diff
                }
            }
        }
        return uriString(actualWidth?.let { widthTransform(it) } ?: "")
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(template)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UriTemplate> {

        private const val mark = "XXX"
        private val movieSubstitutions = listOf(1080, 600, 400, 300, 200, 180, 120, 90, 60)
        val personSubstitutions = listOf(300, 180, 150, 120, 90, 60)
        private val userSubstitutions = listOf(480, 300, 200, 150, 100, 96, 64)
        private val badgeSubstitutions = listOf(672, 472, 448, 336, 224, 168, 112, 56)
        private val flagSubstitutions = listOf(1, 2, 3)

        override fun createFromParcel(source: Parcel): UriTemplate = UriTemplate(source.readString()!!)
        override fun newArray(size: Int): Array<UriTemplate?> = arrayOfNulls(size)
    }
}
