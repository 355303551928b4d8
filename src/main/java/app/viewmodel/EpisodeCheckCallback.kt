/*
 * Handles the result of an episode check for one movie item by posting an Updated event to the
 * MovieListViewModel. On success the event carries a copy of the item whose nextEpisodes are the
 * mapped episodes of the response.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import entitymapper.mapEpisode
import viewmodels.MovieListViewModel

class EpisodeCheckCallback(
  private val viewModel: MovieListViewModel,
  private val item: MovieListItem
) : (ApiDataResult<CheckEpisodesResultEntity>) -> Unit {

  override fun invoke(result: ApiDataResult<CheckEpisodesResultEntity>) {
    // On failure the item is posted unchanged
    if (result.isFailure) {
      viewModel.postEvent(MovieListViewModel.Event.Updated(item))
      return
    }
    // A success with null data posts no event at all.
    val data = result.data ?: return
    val nextEpisodes = data.userData.nextEpisodes
    val list = nextEpisodes.map { mapEpisode(it) }
    val updatedItem = item.copy(nextEpisodes = list)
    viewModel.postEvent(MovieListViewModel.Event.Updated(updatedItem))
  }
}
