/*
 * Describes the global navigation action to the expanded poster screen. It carries the picture,
 * the on-screen frame as a Rect and an optional Bitmap. Each read of arguments builds a new Bundle
 * and stores each value as Parcelable or Serializable by its declared class, throwing
 * UnsupportedOperationException if a class is neither. Only bitmap may be null; equals, hashCode
 * and toString cover all three fields.
 */
package app.navigation

import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Picture
import java.io.Serializable

class ExpandedPosterFragmentArgs(
    val picture: Picture,
    val frame: Rect,
    val bitmap: Bitmap?
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_expandedPosterFragment


  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Picture::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("picture", this.picture as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Picture::class.java)) {
        result.putSerializable("picture", this.picture as Serializable)
      } else {
        throw UnsupportedOperationException(Picture::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Rect implements Parcelable, so the first branch is the one taken and its fallbacks are not
      // reached.
      if (Parcelable::class.java.isAssignableFrom(Rect::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("frame", this.frame as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Rect::class.java)) {
        result.putSerializable("frame", this.frame as Serializable)
      } else {
        throw UnsupportedOperationException(Rect::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(Bitmap::class.java)) {
        // The nullable cast keeps a null bitmap legal: the key is still written, holding null.
        result.putParcelable("bitmap", this.bitmap as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Bitmap::class.java)) {
        result.putSerializable("bitmap", this.bitmap as Serializable?)
      } else {
        throw UnsupportedOperationException(Bitmap::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ExpandedPosterFragmentArgs

    if (picture != other.picture) return false
    if (frame != other.frame) return false
    if (bitmap != other.bitmap) return false

    return true
  }

  override fun hashCode(): Int {
    var result = picture.hashCode()
    result = 31 * result + frame.hashCode()
    // A missing bitmap contributes 0, so with picture hash p and frame hash r the result is (31·p
    // + r)·31.
    result = 31 * result + (bitmap?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActionGlobalExpandedPosterFragment(picture=$picture, frame=$frame, bitmap=$bitmap)"
  }
}
