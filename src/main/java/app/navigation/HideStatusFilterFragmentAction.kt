/*
 * Holds the five values for the global hide-status-filter navigation action and turns them into a
 * Bundle each time arguments is read. The constructor takes list type, key and filter in that
 * order, while arguments, equals and hashCode use filter, key and list type. The difference only
 * matters to positional callers.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * entityId and listenerId are both String, so swapping them at a positional call site still
 * compiles and sends each id under the other's key.
 */
class HideStatusFilterFragmentAction(
    val movieListType: MovieListType,
    val filterKey: RequestKey,
    val filter: Filter,
    val entityId: String,
    val listenerId: String
) : NavDirections {
  override val arguments: Bundle
        get() {
    val result = Bundle()
    // Each object argument goes in as Parcelable if its declared class implements that interface,
    // otherwise as Serializable. If it implements neither, the getter throws
    // UnsupportedOperationException, and the same choice is made on every read.
    if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
      result.putParcelable("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
      result.putSerializable("filter", this.filter as Serializable)
    } else {
      throw UnsupportedOperationException("${Filter::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java)) {
      result.putParcelable("filterKey", this.filterKey as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(RequestKey::class.java)) {
      result.putSerializable("filterKey", this.filterKey as Serializable)
    } else {
      throw UnsupportedOperationException("${RequestKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putParcelable("movieListType", this.movieListType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putSerializable("movieListType", this.movieListType as Serializable)
    } else {
      throw UnsupportedOperationException("${MovieListType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    // These two keys, together with filter, filterKey and movieListType, are all the receiving
    // screen can read. Unlike the genre-sort action, there is no paramsOnly flag.
    result.putString("entityId", this.entityId)
    result.putString("listenerId", this.listenerId)
    return result
  }

  override val actionId: Int = R.id.action_global_hideStatusFilterFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as HideStatusFilterFragmentAction

    if (filter != other.filter) return false
    if (filterKey != other.filterKey) return false
    if (movieListType != other.movieListType) return false
    if (entityId != other.entityId) return false
    if (listenerId != other.listenerId) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses multiplier 31 over the same five fields that equals compares, so equal actions keep
    // equal hashes.
    var result = filter.hashCode()
    result = 31 * result + filterKey.hashCode()
    result = 31 * result + movieListType.hashCode()
    result = 31 * result + entityId.hashCode()
    result = 31 * result + listenerId.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalHideStatusFilterFragment(filter=$filter, filterKey=$filterKey, movieListType=$movieListType, entityId=$entityId, listenerId=$listenerId)"
}
