/*
 * Describes the global navigation action to the VOD filter screen, with the same five arguments as
 * the excluding list filter action but a different destination. Each read of arguments creates a
 * new Bundle. It stores filter, filterKey and movieListType as Parcelable or Serializable
 * according to their declared classes, then the two ids as strings, and throws
 * UnsupportedOperationException for a class that is neither. Because equals checks javaClass
 * first, an instance never equals an ExcludingListFilterFragmentArgs, even with identical field
 * values.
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

class VodFilterFragmentArgs(
    val movieListType: MovieListType,
    val filterKey: RequestKey,
    val filter: Filter,
    val entityId: String,
    val listenerId: String
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_vodFilterFragment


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
      // If this check throws, the Bundle already holding filter is dropped, since it is only
      // returned once every put succeeds.
      if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("filterKey", this.filterKey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RequestKey::class.java)) {
        result.putSerializable("filterKey", this.filterKey as Serializable)
      } else {
        throw UnsupportedOperationException(RequestKey::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("movieListType", this.movieListType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putSerializable("movieListType", this.movieListType as Serializable)
      } else {
        throw UnsupportedOperationException(MovieListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Both ids go in as strings with no check, so empty values pass through unchanged.
      result.putString("entityId", this.entityId)
      result.putString("listenerId", this.listenerId)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as VodFilterFragmentArgs

    if (filter != other.filter) return false
    if (filterKey != other.filterKey) return false
    if (movieListType != other.movieListType) return false
    if (entityId != other.entityId) return false
    if (listenerId != other.listenerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Fields are combined in the order filter, filterKey, movieListType, entityId, listenerId;
    // hashes 1, 2, 3, 4 and 5 give (((1·31 + 2)·31 + 3)·31 + 4)·31 + 5 = 986115.
    var result = filter.hashCode()
    result = 31 * result + filterKey.hashCode()
    result = 31 * result + movieListType.hashCode()
    result = 31 * result + entityId.hashCode()
    result = 31 * result + listenerId.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalVodFilterFragment(filter=$filter, filterKey=$filterKey, movieListType=$movieListType, entityId=$entityId, listenerId=$listenerId)"
  }
}
