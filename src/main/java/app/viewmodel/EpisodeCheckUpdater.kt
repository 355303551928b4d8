/*
 * Handles an episode-check response for the episode list. A failure restores the list that was
 * saved before the check. Returned data is published as a fragment result keyed by media id plus
 * "episodeCheck", so media id 42 gives the key "42episodeCheck".
 */
package app.viewmodel

import androidx.core.os.bundleOf
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import entitymapper.mapEpisode
import androidx.fragment.app.FragmentResultOwner

class EpisodeCheckUpdater(
    private val viewModel: EpisodeListViewModel,
    private val previousValue: ArrayList<EpisodeListViewModel.EpisodeListItem>,
    private val resultSink: FragmentResultOwner
) : Function1<ApiDataResult<CheckEpisodesResultEntity?>, Unit> {
    override fun invoke(result: ApiDataResult<CheckEpisodesResultEntity?>) {
        if (result.isFailure) {
            viewModel.items.value = previousValue
        }
        if (result.data != null) {
            val percentChecked = result.data!!.checkedPercent
            // This is null when userData or nextEpisodes is missing or the list is empty, and
            // episodes after the first are not sent.
            val nextEpisode = result.data?.userData?.nextEpisodes?.firstOrNull()?.let(::mapEpisode)
            resultSink.setFragmentResult(
                "${viewModel.mediaId}episodeCheck",
                bundleOf(
                    "percentChecked" to percentChecked,
                    "nextEpisode" to nextEpisode
                )
            )
        }
    }
}
