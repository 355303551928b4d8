/*
 * Describes the global navigation action to the excluding list filter screen with five arguments:
 * list type, request key, filter and two string ids. Each read of arguments builds a new Bundle.
 * It stores the three object fields as Parcelable or Serializable according to their declared
 * classes and the two ids as plain strings. If a declared class is neither, the read throws
 * UnsupportedOperationException. equals requires the exact same class, so an instance never equals
 * a VodFilterFragmentArgs holding identical values.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import java.io.Serializable

class ExcludingListFilterFragmentArgs(
    val movieListType: MovieListType,
    val filterKey: RequestKey,
    val filter: Filter,
    val entityId: String,
    val listenerId: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_excludingListFilterFragment


  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("filter", this.filter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
        result.putSerializable("filter", this.filter as Serializable)
      } else {
        throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Bundle lookup is by key, so the order of these puts is free, but each key string must stay
      // as it is for whatever reads the arguments.
      if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("movieListType", this.movieListType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putSerializable("movieListType", this.movieListType as Serializable)
      } else {
        throw UnsupportedOperationException(MovieListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("filterKey", this.filterKey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RequestKey::class.java)) {
        result.putSerializable("filterKey", this.filterKey as Serializable)
      } else {
        throw UnsupportedOperationException(RequestKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // entityId is a String here, unlike the Int in EventListFragmentArgs; neither id is checked
      // for emptiness.
      result.putString("entityId", this.entityId)
      result.putString("listenerId", this.listenerId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as ExcludingListFilterFragmentArgs

    if (filter != other.filter) return false
    if (movieListType != other.movieListType) return false
    if (filterKey != other.filterKey) return false
    if (entityId != other.entityId) return false
    if (listenerId != other.listenerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields are folded in the same order equals checks them: with hashes f, m, k, e and l the
    // result is (((f·31 + m)·31 + k)·31 + e)·31 + l.
    var result = filter.hashCode()
    result = 31 * result + movieListType.hashCode()
    result = 31 * result + filterKey.hashCode()
    result = 31 * result + entityId.hashCode()
    result = 31 * result + listenerId.hashCode()
    return result
  }

  override fun toString(): String {
    // The label names the action, not this class.
    return "ActionGlobalExcludingListFilterFragment(filter=$filter, movieListType=$movieListType, filterKey=$filterKey, entityId=$entityId, listenerId=$listenerId)"
  }
}
