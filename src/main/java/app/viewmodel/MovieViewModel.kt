package app.viewmodel

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.episodes.check.CheckEpisodesCall
import app.extension.FilterPreferences
import app.extension.openUrl
import app.movie.MovieRemoteSource
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the displayed movie in movieState, starting from initialMovie. Load callbacks write back
 * through updateMovie.
 */
class MovieViewModel(
    private val initialMovie: Movie,
    private val movieRepository: CheckEpisodesCall,
    private val preferences: Preferences,
    apiService: ApiService
) : ViewModel() {

    internal val movieState: MutableStateFlow<Movie> = MutableStateFlow(initialMovie)
    private val movieLoader = MovieRemoteSource(apiService)

    /**
     * hasTickets takes precedence over hasShowtimes, and when neither is set nothing is opened.
     */
    fun openTickets(context: Context, location: Location?) {
        if (movieState.value.hasTickets) {
            // The host is the locale domain's host followed by ".films.example", with the movie id
            // and "schedule" as the path.
            val ticketsUri = Uri.Builder().scheme("https").authority(
                FilterPreferences.locale(preferences).get().domain.host() + ".films.example"
            ).appendPath(movieState.value.id.toString())
                .appendPath("schedule")
                .appendQueryParameter("no_border", "1")
                .appendQueryParameter(
                    "switch_language",
                    FilterPreferences.locale(preferences).get().language.code()
                )
                .apply {
                    // coord is added only when a location is given, formatted as
                    // "latitude,longitude".
                    if (location != null) {
                        appendQueryParameter("coord", "${location.latitude},${location.longitude}")
                    }
                }
                .build()
            context.openUrl(ticketsUri, false)
        } else if (movieState.value.hasShowtimes) {
            // This branch identifies the movie by title, original title and year rather than by
            // id.
            val ticketsUri = Uri.Builder()
                .scheme("https")
                .authority("films.example")
                .appendPath("social")
                .appendPath("ticket")
                .appendPath("redirect.php")
                .appendQueryParameter("title", movieState.value.title)
                .appendQueryParameter("title_en", movieState.value.originalTitle)
                .appendQueryParameter("year", movieState.value.year.toString())
                .appendQueryParameter("country", FilterPreferences.locale(preferences).get().domain.host())
                .appendQueryParameter("language", FilterPreferences.locale(preferences).get().language.code())
                .build()
            context.openUrl(ticketsUri, false)
        }
    }

    fun loadMovie() {
        // The result goes to MovieLoadCallback, which replaces movieState only when data is
        // present.
        this.movieLoader.execute(movieState.value.id, MovieLoadCallback(this))
    }

    /**
     * Replaces the whole Movie value, and collectors of movieState receive it.
     */
    fun updateMovie(newMovie: Movie) {
        this.movieState.value = newMovie
    }
}
