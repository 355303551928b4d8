/*
 * Navigation action to the movie screen, carrying one BaseMovie and the id of the list listener.
 * arguments packs both into a new Bundle on each read, and equals and hashCode use both fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import androidx.navigation.NavDirections
import java.io.Serializable

class MovieFragmentAction(val movie: BaseMovie, val movieListListenerId: String) : NavDirections {
  override val arguments: Bundle get() {
    val result = Bundle()
    // The branch is fixed by BaseMovie's declared class. If that class implements neither
    // interface, every read of arguments throws.
    if (Parcelable::class.java.isAssignableFrom(BaseMovie::class.java)) {
      result.putParcelable("movie", this.movie as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
      result.putSerializable("movie", this.movie as Serializable)
    } else {
      throw UnsupportedOperationException("${BaseMovie::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("movieListListenerId", this.movieListListenerId)
    return result
  }

  /**
   * Declared as a getter, so the resource id is read on each access rather than stored per
   * instance.
   */
  override val actionId: Int get() = R.id.action_global_movieFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as MovieFragmentAction

    if (movie != other.movie) return false
    if (movieListListenerId != other.movieListListenerId) return false

    return true
  }

  override fun hashCode(): Int {
    // For example, a movie hash of 1 and a listener-id hash of 2 give 31*1+2 = 33.
    var result = movie.hashCode()
    result = 31 * result + movieListListenerId.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionGlobalMovieFragment(movie=$movie, movieListListenerId=$movieListListenerId)"
}
