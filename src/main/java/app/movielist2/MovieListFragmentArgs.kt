/*
 * Carries the arguments of a movie list screen across a Bundle: one required MovieListType and six
 * optional entities that default to null. toBundle stores each property under a key spelled like
 * the property, choosing putParcelable or putSerializable at run time by which interface the
 * declared class implements, and fromBundle reads the same keys back into a new instance. The key
 * strings in both methods must stay in step, since a key renamed on one side reads back as absent
 * on the other. Only type is enforced: fromBundle throws when it is missing or null, while any
 * absent optional key becomes null.
 */
package app.movielist2

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.BaseUser
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.SeriesProductionStatusType
import androidx.navigation.NavArgs
import java.io.Serializable

/**
 * All optional properties default to null, so code that builds these arguments directly needs to
 * pass only type; as a data class, two instances with equal properties compare equal.
 */
public data class MovieListFragmentArgs(
  public val type: MovieListType,
  public val initialFilter: Filter? = null,
  public val collection: Collection? = null,
  public val directory: UserDirectory? = null,
  public val user: BaseUser? = null,
  public val connectedMovie: BaseMovie? = null,
  public val seriesProductionStatusType: SeriesProductionStatusType? = null,
) : NavArgs {
  /**
   * The suppression covers the casts from the entity types to Parcelable or Serializable below;
   * each cast is reached only after the matching isAssignableFrom check has passed for the
   * declared class.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a class implementing both interfaces is stored as a
    // Parcelable; an enum that does not implement Parcelable still reaches the Serializable
    // branch, because every Kotlin enum extends java.lang.Enum, which implements Serializable.
    if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      // Only the required property throws here; for the optional ones below, a class implementing
      // neither interface leaves its key out of the bundle, and fromBundle then reads that
      // property as null.
      throw UnsupportedOperationException(MovieListType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
      // A null optional property is still written as a key holding null, so fromBundle finds the
      // key and reads back null, the same result as a missing key.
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
    if (Parcelable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java)) {
      result.putParcelable("seriesProductionStatusType",
          this.seriesProductionStatusType as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java)) {
      result.putSerializable("seriesProductionStatusType",
          this.seriesProductionStatusType as Serializable?)
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MovieListFragmentArgs {
      // The loader is set before any read because the bundle needs a loader that can see this
      // app's Parcelable classes in order to unparcel them.
      bundle.classLoader = MovieListFragmentArgs::class.java.classLoader
      val __type : MovieListType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java) ||
            Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
          // get returns the stored value whether it was written with putParcelable or
          // putSerializable; a value of another type under this key makes the cast throw
          // ClassCastException.
          __type = bundle.get("type") as MovieListType?
        } else {
          throw UnsupportedOperationException(MovieListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The nullable cast accepts a key that is present but holds null, so this check is what
        // keeps the required property non-null.
        if (__type == null) {
          throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      val __initialFilter : Filter?
      if (bundle.containsKey("initialFilter")) {
        if (Parcelable::class.java.isAssignableFrom(Filter::class.java) ||
            Serializable::class.java.isAssignableFrom(Filter::class.java)) {
          // Each optional property follows the same pattern: a present key is cast the same way as
          // type, including a stored null, and an absent key yields null through the else branch
          // without any exception.
          __initialFilter = bundle.get("initialFilter") as Filter?
        } else {
          throw UnsupportedOperationException(Filter::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __initialFilter = null
      }
      val __collection : Collection?
      if (bundle.containsKey("collection")) {
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
            Serializable::class.java.isAssignableFrom(Collection::class.java)) {
          __collection = bundle.get("collection") as Collection?
        } else {
          throw UnsupportedOperationException(Collection::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __collection = null
      }
      val __directory : UserDirectory?
      if (bundle.containsKey("directory")) {
        if (Parcelable::class.java.isAssignableFrom(UserDirectory::class.java) ||
            Serializable::class.java.isAssignableFrom(UserDirectory::class.java)) {
          __directory = bundle.get("directory") as UserDirectory?
        } else {
          throw UnsupportedOperationException(UserDirectory::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __directory = null
      }
      val __user : BaseUser?
      if (bundle.containsKey("user")) {
        if (Parcelable::class.java.isAssignableFrom(BaseUser::class.java) ||
            Serializable::class.java.isAssignableFrom(BaseUser::class.java)) {
          __user = bundle.get("user") as BaseUser?
        } else {
          throw UnsupportedOperationException(BaseUser::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __user = null
      }
      val __connectedMovie : BaseMovie?
      if (bundle.containsKey("connectedMovie")) {
        if (Parcelable::class.java.isAssignableFrom(BaseMovie::class.java) ||
            Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
          __connectedMovie = bundle.get("connectedMovie") as BaseMovie?
        } else {
          throw UnsupportedOperationException(BaseMovie::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __connectedMovie = null
      }
      val __seriesProductionStatusType : SeriesProductionStatusType?
      if (bundle.containsKey("seriesProductionStatusType")) {
        if (Parcelable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java) ||
            Serializable::class.java.isAssignableFrom(SeriesProductionStatusType::class.java)) {
          __seriesProductionStatusType = bundle.get("seriesProductionStatusType") as SeriesProductionStatusType?
        } else {
          throw UnsupportedOperationException(SeriesProductionStatusType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __seriesProductionStatusType = null
      }
      // Values are passed by position in constructor order, so a new property needs a matching
      // slot here as well as a key in toBundle.
      return MovieListFragmentArgs(__type, __initialFilter, __collection, __directory, __user,
          __connectedMovie, __seriesProductionStatusType)
    }
  }
}
