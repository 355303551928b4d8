/*
 * Recovers a destination's five required arguments from a Bundle as an immutable NavArgs value.
 * fromBundle handles filter, then filterKey, then movieListType, then entityId, then listenerId.
 * The first key that is missing or null raises IllegalArgumentException, and later keys are never
 * read. For Filter, RequestKey and MovieListType, the declared type must be Parcelable or
 * Serializable before bundle.get is cast to it. entityId and listenerId are read with getString.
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
 * Equality and hashCode cover all five values. None has a default, so a caller building one
 * directly must pass each.
 */
public data class VodFilterFragmentArgs(
  public val filter: Filter,
  public val filterKey: RequestKey,
  public val movieListType: MovieListType,
  public val entityId: String,
  public val listenerId: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VodFilterFragmentArgs {
      val __filter : Filter?
      if (BundleUtils.containsKeyFor(bundle,"bundle", VodFilterFragmentArgs::class.java, "filter")) {
        // This depends only on Filter's class, so it either always throws or never does. Enums
        // count as Serializable.
        if (!Parcelable::class.java.isAssignableFrom(Filter::class.java) &&
            !Serializable::class.java.isAssignableFrom(Filter::class.java)) {
          throw UnsupportedOperationException(Filter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A value of another type under "filter" fails this cast with ClassCastException. A null
        // value passes the cast and is refused just below.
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
        // Bundle.getString yields null for a stored null and also for a value that is not a
        // String, and both are refused here.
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
      // Only reached when every required key held a usable value.
      return VodFilterFragmentArgs(__filter, __filterKey, __movieListType, __entityId, __listenerId)
    }
  }
}
