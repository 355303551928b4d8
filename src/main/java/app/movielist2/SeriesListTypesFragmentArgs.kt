package app.movielist2

import android.os.Bundle
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.MovieListType

/**
 * Arguments of the series status tabs: the series list type, which MovieListTypesFragment puts
 * under "movieListType" when it creates the page.
 */
public data class SeriesListTypesFragmentArgs(
  public val movieListType: MovieListType,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putParcelable("movieListType", this.movieListType)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SeriesListTypesFragmentArgs {
      bundle.classLoader = SeriesListTypesFragmentArgs::class.java.classLoader
      // A missing key or a null value is rejected: the type is required.
      val __movieListType = bundle.get("movieListType") as MovieListType?
          ?: throw IllegalArgumentException("Required argument \"movieListType\" is missing and does not have an android:defaultValue")
      return SeriesListTypesFragmentArgs(__movieListType)
    }
  }
}
