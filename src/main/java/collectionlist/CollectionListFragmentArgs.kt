/*
 * Rebuilds the collection list screen's navigation arguments from a Bundle. The collection is
 * required. The movie id and title are optional, and each has its own fallback. A missing argument
 * or a null required value ends in an exception rather than a partly filled object.
 */
package collectionlist

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import java.io.Serializable

data class CollectionListFragmentArgs(
  val collectionList: CollectionList,
  val movieId: Int,
  val movieTitle: String,
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): CollectionListFragmentArgs {
      // The collection is the only required key, so its absence throws before any value is read.
      if (!BundleUtils.containsKeyFor(bundle, "bundle", CollectionListFragmentArgs::class.java, "collectionList")) {
        throw IllegalArgumentException("Required argument \"collectionList\" is missing and does not have an android:defaultValue")
      }
      // This check guards the cast below; if CollectionList were neither Parcelable nor
      // Serializable, the else branch throws instead.
      if (Parcelable::class.java.isAssignableFrom(CollectionList::class.java) || Serializable::class.java.isAssignableFrom(CollectionList::class.java)) {
        // The key can be present with a null value, which is rejected here as well.
        val collectionList = bundle["collectionList"] as CollectionList?
            ?: throw IllegalArgumentException("Argument \"collectionList\" is marked as non-null but was passed a null value.")
        // An absent movieId falls back to 0, so callers cannot tell "not passed" from an actual id
        // of 0.
        val movieId = if (bundle.containsKey("movieId")) {
          bundle.getInt("movieId")
        } else {
          0
        }
        // A present but null title throws, while an absent title takes the fallback below.
        val movieTitle = if (bundle.containsKey("movieTitle")) {
          bundle.getString("movieTitle")
              ?: throw IllegalArgumentException("Argument \"movieTitle\" is marked as non-null but was passed a null value.")
        } else {
          "\"\""
        }
        return CollectionListFragmentArgs(collectionList, movieId, movieTitle)
      } else {
        throw UnsupportedOperationException(CollectionList::class.java.name
          + " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
