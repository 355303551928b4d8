/*
 * Builds the navigation directions for the global action that opens the movie list screen. A
 * required list type and five optional objects are packed into a Bundle under fixed keys. Each
 * value is stored as Parcelable or Serializable, depending on which one its declared class
 * implements, checked at runtime.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.SeriesProductionStatusType
import java.io.Serializable

/**
 * equals comes from the data class and compares the six properties; hashCode and toString are
 * overridden to also account for the extra seriesProductionStatusType argument, which is always
 * null.
 */
data class MovieListFragmentAction(
    val type: MovieListType,
    val initialFilter: Filter?,
    val collection: Collection?,
    val directory: UserDirectory?,
    val user: BaseUser?,
    val connectedMovie: BaseMovie?
) : NavDirections {
  override val actionId: Int = R.id.action_global_movieListFragment

  override val arguments: Bundle
    /**
     * Only the branch whose isAssignableFrom check passed runs, so the cast that is taken always
     * matches the class. The suppression silences the warning for the casts in the untaken
     * branches.
     */
    @Suppress("CAST_NEVER_SATISFIES")
    get() {
      val result = Bundle()
      // The list type is required: if its class is neither Parcelable nor Serializable, building
      // the arguments throws rather than leaving the key absent.
      if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(MovieListType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // An optional argument whose class is neither kind is left out of the Bundle without error.
      // A null value passes the nullable cast and is stored as null under its key.
      if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
        result.putParcelable("initialFilter", this.initialFilter as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
        result.putSerializable("initialFilter", this.initialFilter as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
        result.putParcelable("collection", this.collection as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
        result.putSerializable("collection", this.collection as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(UserDirectory::class.java)) {
        result.putParcelable("directory", this.directory as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(UserDirectory::class.java)) {
        result.putSerializable("directory", this.directory as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java)) {
        result.putParcelable("user", this.user as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
        result.putSerializable("user", this.user as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(BaseMovie::class.java)) {
        result.putParcelable("connectedMovie", this.connectedMovie as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
        result.putSerializable("connectedMovie", this.connectedMovie as Serializable?)
      }
      // This key is always written with a null value, so the destination receives it explicitly
      // rather than finding it missing.
      if (Parcelable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java)) {
        result.putParcelable("seriesProductionStatusType", null as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java)) {
        result.putSerializable("seriesProductionStatusType", null as Serializable?)
      }
      return result
    }

  override fun hashCode(): Int {
    var result = type.hashCode()
    result = result * 31 + (initialFilter?.hashCode() ?: 0)
    result = result * 31 + (collection?.hashCode() ?: 0)
    result = result * 31 + (directory?.hashCode() ?: 0)
    result = result * 31 + (user?.hashCode() ?: 0)
    result = result * 31 + (connectedMovie?.hashCode() ?: 0)
    // the always-null seriesProductionStatusType argument adds 0
    return result * 31
  }

  override fun toString(): String =
    "ActionGlobalMovieListFragment(type=$type, initialFilter=$initialFilter, collection=$collection, " +
        "directory=$directory, user=$user, connectedMovie=$connectedMovie, seriesProductionStatusType=null)"
}
