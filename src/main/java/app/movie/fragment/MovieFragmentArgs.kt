/*
 * Holds the navigation arguments for the movie screen and rebuilds them from a Bundle, requiring
 * both a non-null movie and a non-null listener id. fromBundle reads the movie first and then the
 * listener id. It throws as soon as either one is absent or null, so it never returns a partly
 * filled instance.
 */
package app.movie.fragment

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import androidx.navigation.NavArgs
import java.io.Serializable

data class MovieFragmentArgs(
    val movie: BaseMovie,
    val movieListListenerId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MovieFragmentArgs {
            // The class loader is set before any read so that stored Parcelable or Serializable
            // contents can be resolved to this module's classes.
            bundle.setClassLoader(MovieFragmentArgs::class.java.classLoader)
            val __movie : BaseMovie?
            if (bundle.containsKey("movie")) {
                // Reading is allowed only when BaseMovie is Parcelable or Serializable; otherwise
                // an UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(BaseMovie::class.java) ||
                    Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
                    __movie = bundle.get("movie") as BaseMovie?
                } else {
                    throw UnsupportedOperationException(BaseMovie::class.java.name +
                        " must implement Parcelable or Serializable or must be an" +
                        " Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movie\" is missing and does not" +
                        " have an android:defaultValue")
            }
            // A present key that maps to null is rejected separately from a missing key.
            if (__movie == null) {
                throw IllegalArgumentException("Argument \"movie\" is marked as non-null but" +
                        " was passed a null value.")
            }
            val __movieListListenerId : String?
            if (bundle.containsKey("movieListListenerId")) {
                __movieListListenerId = bundle.getString("movieListListenerId")
                if (__movieListListenerId == null) {
                    throw IllegalArgumentException("Argument \"movieListListenerId\" is marked as" +
                            " non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieListListenerId\" is" +
                        " missing and does not have an android:defaultValue")
            }
            return MovieFragmentArgs(__movie, __movieListListenerId)
        }
    }
}
