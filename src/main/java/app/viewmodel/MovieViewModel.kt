/*
 * Holds the movie screen's state as a StateFlow that starts with the initial movie, and routes
 * changes through updateMovie, which the load callback and episode updaters call with their
 * results. loadMovie fetches by the current state's id, and openTickets builds an outside link
 * from that state and the locale preferences.
 */
package app.viewmodel

import android.content.Context
import android.location.Location
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.api.ApiService
import app.episodes.check.CheckEpisodesCall
import app.extension.locale
import app.extension.openUrl
import app.remote.MovieRemoteSource
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.NextEpisodesUpdater
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.MutableStateFlow

class MovieViewModel(
    internal val initialMovie: Movie,
    internal val movieRepository: CheckEpisodesCall,
    private val preferences: Preferences,
    apiService: ApiService
) : ViewModel() {

    /**
     * Every read in this class goes through movieState.value, so ticket links and reloads use the
     * latest movie, not initialMovie.
     */
    internal val movieState: MutableStateFlow<Movie> = MutableStateFlow(initialMovie)
    private val movieLoader = MovieRemoteSource(apiService)

    fun openTickets(context: Context, location: Location?) {
        // hasTickets is checked first, so a movie with both flags opens the schedule link; with
        // neither flag set nothing is opened.
        if (movieState.value.hasTickets) {
            val ticketsUri = Uri.Builder().scheme("https").authority(
                preferences.locale().value.country.code() + ".films.example"
            ).appendPath(movieState.value.id.toString())
                .appendPath("schedule")
                .appendQueryParameter("no_border", "1")
                .appendQueryParameter(
                    "switch_language",
                    preferences.locale().value.language.tag()
                )
                .apply {
                    // Coordinates are added only when a location is known, latitude before
                    // longitude, so 55.7 and 37.6 give the value "55.7,37.6".
                    if (location != null) {
                        appendQueryParameter("coord", "${location.latitude},${location.longitude}")
                    }
                }
                .build()
            openUrl(context, ticketsUri, false)
        } else if (movieState.value.hasShowtimes) {
            // This link identifies the movie by its titles and year, plus the locale, instead of
            // by its id.
            val ticketsUri = Uri.Builder()
                .scheme("https")
                .authority("films.example")
                .appendPath("social")
                .appendPath("ticket")
                .appendPath("redirect.php")
                .appendQueryParameter("title", movieState.value.title)
                .appendQueryParameter("title_en", movieState.value.originalTitle)
                .appendQueryParameter("year", movieState.value.year.toString())
                .appendQueryParameter("country", preferences.locale().value.country.code())
                .appendQueryParameter("language", preferences.locale().value.language.tag())
                .build()
            openUrl(context, ticketsUri, false)
        }
    }

    fun loadMovie() {
        this.movieLoader.execute(movieState.value.id, onResult = MovieLoadCallback(this))
    }

    /**
     * Checks the next episode as watched; its row spins until the server's next episodes and
     * watched percent replace it (NextEpisodesUpdater).
     */
    fun checkEpisode(episode: Episode) = NextEpisodesUpdater(this)(episode.id)

    /**
     * MutableStateFlow compares values, so passing a movie equal to the current one emits nothing
     * to collectors.
     */
    fun updateMovie(newMovie: Movie) {
        this.movieState.value = newMovie
    }
}
