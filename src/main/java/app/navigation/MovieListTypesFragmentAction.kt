/*
 * Builds the navigation directions for the global action that opens the movie list types screen. A
 * required type group and an optional default type are packed into a Bundle as Parcelable or
 * Serializable, whichever the class implements. Equality and hashing come from the data class.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import java.io.Serializable

data class MovieListTypesFragmentAction(
    val typeGroup: MovieListTypeGroup,
    val defaultType: MovieListType?
) : NavDirections {
  override val actionId: Int = R.id.action_global_movieListTypesFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SATISFIES")
    get() {
      val result = Bundle()
      // The type group is required, so a class that is neither kind throws here. The optional
      // defaultType is simply omitted in that case.
      if (Parcelable::class.java.isAssignableFrom(MovieListTypeGroup::class.java)) {
        result.putParcelable("typeGroup", this.typeGroup as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(MovieListTypeGroup::class.java)) {
        result.putSerializable("typeGroup", this.typeGroup as Serializable)
      } else {
        throw UnsupportedOperationException(MovieListTypeGroup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putParcelable("defaultType", this.defaultType as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
        result.putSerializable("defaultType", this.defaultType as Serializable?)
      }
      return result
    }

  override fun toString(): String =
    "ActionGlobalMovieListTypesFragment(typeGroup=$typeGroup, defaultType=$defaultType)"
}
