/*
 * Carries the arguments for the global genre-sort navigation action: a filter, its request key,
 * the list type, two string ids and a flag. The arguments getter builds a fresh Bundle on each
 * read, picking Parcelable or Serializable per object type and throwing if neither applies. equals
 * and hashCode compare all six fields.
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

class GenreSortFragmentAction(
    val filter: Filter,
    val filterKey: RequestKey,
    val movieListType: MovieListType,
    val entityId: String,
    val listenerId: String,
    val paramsOnly: Boolean
) : NavDirections {
  override val arguments: Bundle
        get() {
    val result = Bundle()
    // Filter, RequestKey and MovieListType are each checked by declared class. The outcome depends
    // only on the type, so a type lacking both interfaces makes every read of arguments throw.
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
    // The strings and the Boolean are stored without checks. Key order in a Bundle has no effect,
    // so writing them in a different order from the constructor changes nothing for the reader.
    result.putString("entityId", this.entityId)
    result.putBoolean("paramsOnly", this.paramsOnly)
    result.putString("listenerId", this.listenerId)
    return result
  }

  override val actionId: Int = R.id.action_global_genreSortFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Comparing javaClass rejects null and any other type before the cast below.
    if (other?.javaClass != javaClass) return false

    other as GenreSortFragmentAction

    if (filter != other.filter) return false
    if (filterKey != other.filterKey) return false
    if (movieListType != other.movieListType) return false
    if (entityId != other.entityId) return false
    if (listenerId != other.listenerId) return false
    if (paramsOnly != other.paramsOnly) return false

    return true
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + filterKey.hashCode()
    result = 31 * result + movieListType.hashCode()
    result = 31 * result + entityId.hashCode()
    result = 31 * result + listenerId.hashCode()
    // Boolean hashes as 1231 for true and 1237 for false, so two actions differing only in
    // paramsOnly still hash apart.
    result = 31 * result + paramsOnly.hashCode()
    return result
  }

  /**
   * The label uses the action name ActionGlobalGenreSortFragment rather than the class name.
   */
  override fun toString(): String =
      "ActionGlobalGenreSortFragment(filter=$filter, filterKey=$filterKey, movieListType=$movieListType, entityId=$entityId, listenerId=$listenerId, paramsOnly=$paramsOnly)"
}
