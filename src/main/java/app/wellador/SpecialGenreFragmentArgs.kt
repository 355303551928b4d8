/*
 * Reads a destination's arguments out of a Bundle and keeps them as an immutable NavArgs value.
 * fromBundle checks five keys in fixed order: filter, filterKey, movieListType, entityId,
 * listenerId. It throws at the first key that is absent or holds null, so every field of a
 * returned object is non-null. Object-typed values pass a Parcelable-or-Serializable check and are
 * then cast from bundle.get. The two ids come from getString.
 */
package app.wellador

import android.os.Bundle
import android.os.Parcelable

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter

import androidx.navigation.NavArgs

import app.fragments.compose.BundleUtils

import java.io.Serializable

/**
 * All five values take part in the data-class equals, hashCode and copy. No parameter has a
 * default, so every value must be supplied.
 */
public data class SpecialGenreFragmentArgs(
  public val filter: Filter,
  public val filterKey: RequestKey,
  public val movieListType: MovieListType,
  public val entityId: String,
  public val listenerId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SpecialGenreFragmentArgs {
      val __filter : Filter?
      if (BundleUtils.containsKeyFor(bundle,"bundle", SpecialGenreFragmentArgs::class.java, "filter")) {
        // The test looks at the declared class, not the stored value, so it gives the same answer
        // on every call. Enums pass because java.lang.Enum is Serializable.
        if (!Parcelable::class.java.isAssignableFrom(Filter::class.java) &&
            !Serializable::class.java.isAssignableFrom(Filter::class.java)) {
          throw UnsupportedOperationException(Filter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable cast throws ClassCastException if the key holds some other type. A stored
        // null gets through the cast and is rejected on the next line.
        __filter = bundle.get("filter") as Filter?
        if (__filter == null) {
          throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
      }
      val __filterKey : RequestKey?
      if (bundle.containsKey("filterKey")) {
        if (!Parcelable::class.java.isAssignableFrom(RequestKey::class.java) &&
            !Serializable::class.java.isAssignableFrom(RequestKey::class.java)) {
          throw UnsupportedOperationException(RequestKey::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __filterKey = bundle.get("filterKey") as RequestKey?
        if (__filterKey == null) {
          throw IllegalArgumentException("Argument \"filterKey\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filterKey\" is missing and does not have an android:defaultValue")
      }
      val __movieListType : MovieListType?
      if (bundle.containsKey("movieListType")) {
        if (!Parcelable::class.java.isAssignableFrom(MovieListType::class.java) &&
            !Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
          throw UnsupportedOperationException(MovieListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __movieListType = bundle.get("movieListType") as MovieListType?
        if (__movieListType == null) {
          throw IllegalArgumentException("Argument \"movieListType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"movieListType\" is missing and does not have an android:defaultValue")
      }
      val __entityId : String?
      if (bundle.containsKey("entityId")) {
        // getString returns null both for a stored null and for a non-String value, so either case
        // ends in the null-value exception.
        __entityId = bundle.getString("entityId")
        if (__entityId == null) {
          throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
      }
      val __listenerId : String?
      if (bundle.containsKey("listenerId")) {
        __listenerId = bundle.getString("listenerId")
        if (__listenerId == null) {
          throw IllegalArgumentException("Argument \"listenerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"listenerId\" is missing and does not have an android:defaultValue")
      }
      // Reached only when all five reads succeeded. Arguments are positional and follow the
      // constructor's order.
      return SpecialGenreFragmentArgs(__filter, __filterKey, __movieListType, __entityId, __listenerId)
    }
  }
}
