/*
 * Applies a watch-progress result to the movie screen. If the screen has a movie, it stores a copy
 * with the new checked percent and a next-episode list holding that one episode, or an empty list
 * when none was sent. It then passes the movie to the movie view model and invalidates the photo
 * view model.
 */
package app.movie.fragment

import android.os.Bundle
import parcel.deepCopy
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import androidx.fragment.app.FragmentResultListener

/**
 * Обработчик результата отметки просмотра: обновляет процент просмотра и следующую серию фильма
 */
internal class MovieProgressListener(
    private val fragment: MovieFragment,
) : FragmentResultListener {

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val movie = fragment.movie ?: return
        val newPercentWatched = result.getInt("percentChecked")
        val nextEpisode = result.getParcelable<Episode>("nextEpisode")

        fragment.movie = (movie.deepCopy() as Movie).copy(
            nextEpisodes = nextEpisode?.let { listOf(it) }.orEmpty(),
            checkedPercent = newPercentWatched
        )
        fragment.movieViewModel.updateMovie(fragment.movie!!)
        fragment.photoViewModel.invalidate()
    }

}
