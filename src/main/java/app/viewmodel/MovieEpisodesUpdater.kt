/*
 * Applies an episode-check response to the movie screen's state. On failure it writes back the
 * movie captured when the updater was built and stops. When data is present, it writes the
 * server's checked percent and mapped next episodes into the current state. A response that has
 * neither failed nor carries data leaves the state unchanged.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import com.cytavio.api.cytavio.entities.EpisodeEntity
import com.cytavio.kinoriumapp.domain.entities.Movie
import entitymapper.mapEpisode

class MovieEpisodesUpdater(private val viewModel: MovieViewModel, private val movie: Movie) :
    Function1<ApiDataResult<CheckEpisodesResultEntity?>, Unit> {
    override fun invoke(apiDataResult: ApiDataResult<CheckEpisodesResultEntity?>) {
        if (apiDataResult.isFailure) {
            viewModel.updateMovie(movie)
            // Returning here keeps a failed result from also merging its data into the state.
            return
        }
        if (apiDataResult.data != null) {
            // This copies the current state rather than the captured movie, so other changes made
            // meanwhile are kept. Only checkedPercent and nextEpisodes are replaced.
            val newMovie = viewModel.movieState.value
            viewModel.updateMovie(
                newMovie.copy(
                    checkedPercent = apiDataResult.data!!.checkedPercent,
                    nextEpisodes = apiDataResult.data!!.userData.nextEpisodes.map { episodeEntity: EpisodeEntity ->
                        mapEpisode(
                            episodeEntity
                        )
                    },
                )
            )
        }
    }
}
