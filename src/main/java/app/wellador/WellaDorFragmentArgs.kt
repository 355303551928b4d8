/*
 * Builds the arguments of a movie-list destination from a Bundle: a filter, a list type, a parent
 * listener id and three nullable references. fromBundle needs filter, type, parentListenerId and
 * user to be present, but only the first three must be non-null. collection and directory may be
 * absent and then become null. Keys are handled in the order filter, type, collection, directory,
 * parentListenerId, user. For example, a bundle holding only filter and type fails naming
 * parentListenerId, not user.
 */
package app.wellador

import android.os.Bundle
import android.os.Parcelable

import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.Collection

import androidx.navigation.NavArgs

import app.fragments.compose.BundleUtils

import java.io.Serializable

/**
 * The parameter order here differs from the order fromBundle reads keys in. The final constructor
 * call depends on this order.
 */
public data class WellaDorFragmentArgs(
  public val filter: Filter,
  public val type: MovieListType,
  public val parentListenerId: String,
  public val user: BaseUser?,
  public val collection: Collection?,
  public val directory: UserDirectory?,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WellaDorFragmentArgs {
      val __filter : Filter?
      if (BundleUtils.containsKeyFor(bundle,"bundle", WellaDorFragmentArgs::class.java, "filter")) {
        // Checks the declared class, so the outcome is fixed for every call. Enums pass as
        // Serializable.
        if (!Parcelable::class.java.isAssignableFrom(Filter::class.java) &&
            !Serializable::class.java.isAssignableFrom(Filter::class.java)) {
          throw UnsupportedOperationException(Filter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __filter = bundle.get("filter") as Filter?
        if (__filter == null) {
          throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
      }
      val __type : MovieListType?
      if (bundle.containsKey("type")) {
        if (!Parcelable::class.java.isAssignableFrom(MovieListType::class.java) &&
            !Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
          throw UnsupportedOperationException(MovieListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The cast throws ClassCastException for a value of another type. A stored null is
        // rejected next.
        __type = bundle.get("type") as MovieListType?
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __collection : Collection?
      if (bundle.containsKey("collection")) {
        if (!Parcelable::class.java.isAssignableFrom(Collection::class.java) &&
            !Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          throw UnsupportedOperationException(Collection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the required keys, a present key holding null is accepted here and leaves
        // collection null.
        __collection = bundle.get("collection") as Collection?
      } else {
        // An absent key also gives null, so callers cannot tell an absent key from a null one.
        __collection = null
      }
      val __directory : UserDirectory?
      if (bundle.containsKey("directory")) {
        if (!Parcelable::class.java.isAssignableFrom(UserDirectory::class.java) &&
            !Serializable::class.java.isAssignableFrom(UserDirectory::class.java)) {
          throw UnsupportedOperationException(UserDirectory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        __directory = bundle.get("directory") as UserDirectory?
      } else {
        __directory = null
      }
      val __parentListenerId : String?
      if (bundle.containsKey("parentListenerId")) {
        // getString gives null for a stored null or for a non-String value. Either case throws
        // below.
        __parentListenerId = bundle.getString("parentListenerId")
        if (__parentListenerId == null) {
          throw IllegalArgumentException("Argument \"parentListenerId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"parentListenerId\" is missing and does not have an android:defaultValue")
      }
      // user is nullable, yet its key is required: the bundle must carry "user", even with a null
      // value, or this throws.
      val __user : BaseUser?
      if (bundle.containsKey("user")) {
        if (!Parcelable::class.java.isAssignableFrom(BaseUser::class.java) &&
            !Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
          throw UnsupportedOperationException(BaseUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // No null check follows, so a stored null is kept as a null user.
        __user = bundle.get("user") as BaseUser?
      } else {
        throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")
      }
      // Values are passed by position in the declared order: filter, type, parentListenerId, user,
      // collection, directory.
      return WellaDorFragmentArgs(__filter, __type, __parentListenerId, __user, __collection,
          __directory)
    }
  }
}
