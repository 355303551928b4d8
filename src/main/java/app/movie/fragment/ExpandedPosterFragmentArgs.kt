/*
 * Rebuilds the expanded poster screen's arguments from a Bundle. fromBundle reads the picture, the
 * frame rectangle and the optional bitmap, checking each in turn, and throws on the first problem
 * it finds. A returned object therefore always holds a non-null picture and frame.
 */
package app.movie.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import app.fragments.compose.BundleUtils
import com.cytavio.kinoriumapp.domain.entities.Picture
import androidx.navigation.NavArgs
import java.io.Serializable

data class ExpandedPosterFragmentArgs(
    val picture : Picture,
    val frame : Rect,
    val bitmap : Bitmap?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpandedPosterFragmentArgs {
            val picture: Picture?
            if (BundleUtils.containsKeyFor(bundle, "bundle", ExpandedPosterFragmentArgs::class.java, "picture")) {
                // Guards the cast: if the type implements neither Parcelable nor Serializable,
                // UnsupportedOperationException is thrown before any value is read.
                if (Parcelable::class.java.isAssignableFrom(Picture::class.java) || Serializable::class.java.isAssignableFrom(Picture::class.java)) {
                    `picture` = bundle.get("picture") as Picture?
                } else {
                    throw UnsupportedOperationException(Picture::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (picture == null) {
                    throw IllegalArgumentException("Argument \"picture\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"picture\" is missing and does not have an android:defaultValue")
            }
            val frame: Rect?
            if (bundle.containsKey("frame")) {
                // Rect is Parcelable, so this check passes and the value is cast straight from the
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(Rect::class.java) || Serializable::class.java.isAssignableFrom(Rect::class.java)) {
                    `frame` = bundle.get("frame") as Rect?
                } else {
                    throw UnsupportedOperationException(Rect::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (frame == null) {
                    throw IllegalArgumentException("Argument \"frame\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"frame\" is missing and does not have an android:defaultValue")
            }
            // Unlike picture and frame, the bitmap may be null, but its key must still be present:
            // a bundle without it throws.
            val bitmap: Bitmap?
            if (bundle.containsKey("bitmap")) {
                if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java) || Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
                    `bitmap` = bundle.get("bitmap") as Bitmap?
                } else {
                    throw UnsupportedOperationException(Bitmap::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"bitmap\" is missing and does not have an android:defaultValue")
            }
            return ExpandedPosterFragmentArgs(picture, frame, bitmap)
        }
    }
}
