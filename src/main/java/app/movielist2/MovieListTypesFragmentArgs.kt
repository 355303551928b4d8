/*
 * Carries two arguments across a Bundle: a required MovieListTypeGroup and a nullable
 * MovieListType. toBundle writes each under a key named like its property, choosing putParcelable
 * or putSerializable by which interface the declared class implements. fromBundle reads both keys
 * back and throws only for a missing or null typeGroup.
 */
package app.movielist2

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * Unlike the optional properties of MovieListFragmentArgs, defaultType has no default value, so
 * direct construction must pass it, even as null; a bundle without its key still reads back as
 * null.
 */
public data class MovieListTypesFragmentArgs(
  public val typeGroup: MovieListTypeGroup,
  public val defaultType: MovieListType?,
) : NavArgs {
  /**
   * Every cast below runs only after isAssignableFrom has confirmed that the declared class
   * implements that interface, which is what the suppression covers.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(MovieListTypeGroup::class.java)) {
      result.putParcelable("typeGroup", this.typeGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MovieListTypeGroup::class.java)) {
      result.putSerializable("typeGroup", this.typeGroup as Serializable)
    } else {
      throw UnsupportedOperationException(MovieListTypeGroup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // When MovieListType implements neither interface, defaultType is skipped instead of throwing,
    // and fromBundle then restores it as null.
    if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putParcelable("defaultType", this.defaultType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putSerializable("defaultType", this.defaultType as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MovieListTypesFragmentArgs {
      // The class loader must be set before the first read so that Parcelable values defined in
      // this app can be unparcelled.
      bundle.classLoader = MovieListTypesFragmentArgs::class.java.classLoader
      val __typeGroup : MovieListTypeGroup?
      if (bundle.containsKey("typeGroup")) {
        if (Parcelable::class.java.isAssignableFrom(MovieListTypeGroup::class.java) ||
            Serializable::class.java.isAssignableFrom(MovieListTypeGroup::class.java)) {
          __typeGroup = bundle.get("typeGroup") as MovieListTypeGroup?
        } else {
          throw UnsupportedOperationException(MovieListTypeGroup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null passes the nullable cast, so this separate check
        // enforces the non-null typeGroup.
        if (__typeGroup == null) {
          throw IllegalArgumentException("Argument \"typeGroup\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"typeGroup\" is missing and does not have an android:defaultValue")
      }
      val __defaultType : MovieListType?
      if (bundle.containsKey("defaultType")) {
        if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java) ||
            Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
          __defaultType = bundle.get("defaultType") as MovieListType?
        } else {
          throw UnsupportedOperationException(MovieListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __defaultType = null
      }
      return MovieListTypesFragmentArgs(__typeGroup, __defaultType)
    }
  }
}
