package app.movie.fragment

import android.os.Bundle
import app.util.FilterParcelizer
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import t5.e0_2

/**
 * Обработчик результата отметки просмотра: обновляет процент просмотра и следующую серию фильма
 */
internal class MovieProgressListener(
    private val fragment: MovieFragment,
) : e0_2 {

    /**
     * Does nothing while the fragment has no movie.
     */
    override fun b(result: Bundle, requestKey: String) {
        val movie = fragment.movie ?: return
        val newPercentWatched = result.getInt("percentChecked")
        val nextEpisode = result.getParcelable<Episode>("nextEpisode")

        // Playlists are replaced, not merged: a one-item list with the next episode, or empty when
        // the result carries none.
        fragment.movie = (FilterParcelizer.deepCopy(movie) as Movie).copy(
            playlists = nextEpisode?.let { listOf(it) }.orEmpty(),
            watchedPercent = newPercentWatched
        )
        fragment.movieViewModel.updateMovie(fragment.movie!!)
        fragment.photoViewModel.value.invalidate()
    }

}
