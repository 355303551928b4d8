/*
 * Builds a lazy-list item that passes the series' episode, season, runtime and check-progress
 * figures to showSeasonProgress. Its onCheck callback opens the series episodes screen through
 * navController.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.domain.entities.Movie

/**
 * onCheck reads movieState.value when it is invoked, so a tap opens the episodes of the movie
 * current at that moment.
 */
fun seriesProgressItem(
    navController: NavController,
    movieState: State<Movie>,
): @Composable LazyItemScope.() -> Unit = {
    showSeasonProgress(
        totalEpisodes = movieState.value.episodeCount,
        totalSeasons = movieState.value.seasonCount,
        progressPercentage = movieState.value.checkedPercent,
        watchedEpisodes = movieState.value.checkedEpisodes,
        watchableEpisodes = movieState.value.checkableEpisodes,
        seriesRuntime = movieState.value.seriesRuntime,
        onCheck = {
            openSeriesEpisodes(navController, movieState.value)
        },
    )
}
