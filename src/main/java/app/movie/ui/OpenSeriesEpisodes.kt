/*
 * Navigation helper: fires the global action to the episode list, packing the movie's id and title
 * as that destination's argument bundle.
 */
package app.movie.ui

import androidx.navigation.NavController
import app.episodelist2.EpisodeListFragmentArgs
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie

/**
 * Opens the series' episode list (EpisodeListFragment) on [movie].
 */
fun openSeriesEpisodes(navController: NavController, movie: Movie) {
    navController.navigate(R.id.action_global_episodeListFragment, EpisodeListFragmentArgs(movie.id, movie.title).toBundle())
}
