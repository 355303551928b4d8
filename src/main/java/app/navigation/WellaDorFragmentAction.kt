/*
 * Bundles the arguments for the global navigation action to the WellaDor screen: a filter, a list
 * type, a parent listener id and three optional objects (user, collection and directory). The
 * arguments getter writes each object as Parcelable or Serializable depending on its declared
 * class. equals and hashCode treat two null optional fields as equal and hash a null as 0.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.Collection
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * Collection here is the imported domain entity, not the Kotlin collection interface.
 */
class WellaDorFragmentAction(
    val filter: Filter,
    val type: MovieListType,
    val parentListenerId: String,
    val user: BaseUser?,
    val collection: Collection?,
    val directory: UserDirectory?
) : NavDirections {
  override val arguments: Bundle
        get() {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
      result.putParcelable("filter", this.filter as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
      result.putSerializable("filter", this.filter as Serializable)
    } else {
      throw UnsupportedOperationException("${Filter::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException("${MovieListType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    // Unlike filter, type and user, collection and directory have no else branch. If their class
    // implements neither interface, the key is left out and no exception is thrown.
    if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
      // A null collection is stored as a null entry, so the key is present with no value.
      result.putParcelable("collection", this.collection as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
      result.putSerializable("collection", this.collection as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(UserDirectory::class.java)) {
      result.putParcelable("directory", this.directory as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(UserDirectory::class.java)) {
      result.putSerializable("directory", this.directory as Serializable?)
    }
    result.putString("parentListenerId", this.parentListenerId)
    // user is nullable but still goes through the throwing check. That check depends only on
    // BaseUser's class, not on whether the value is null.
    if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java)) {
      result.putParcelable("user", this.user as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
      result.putSerializable("user", this.user as Serializable?)
    } else {
      throw UnsupportedOperationException("${BaseUser::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override val actionId: Int = R.id.action_global_wellaDorFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as WellaDorFragmentAction

    if (filter != other.filter) return false
    if (type != other.type) return false
    if (parentListenerId != other.parentListenerId) return false
    if (user != other.user) return false
    if (collection != other.collection) return false
    if (directory != other.directory) return false

    return true
  }

  override fun hashCode(): Int {
    var result = filter.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + parentListenerId.hashCode()
    // Null optional fields contribute 0. With filter, type and parent-id hashes all 0 and only
    // collection hashing to 4, the result is 31*4 = 124.
    result = 31 * result + (user?.hashCode() ?: 0)
    result = 31 * result + (collection?.hashCode() ?: 0)
    result = 31 * result + (directory?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "ActionGlobalWellaDorFragment(filter=$filter, type=$type, parentListenerId=$parentListenerId, user=$user, collection=$collection, directory=$directory)"
}
