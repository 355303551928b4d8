/*
 * Handles the result of an episode check call. On failure it puts the earlier item list back. When
 * the result carries data, it sends the checked percentage as a fragment result keyed by the media
 * id.
 */
package app.viewmodel

import androidx.core.os.bundleOf
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity
import androidx.fragment.app.FragmentResultOwner

class EpisodeCheckResultHandler(
    val state: EpisodeListViewModel,
    val previousChecked: ArrayList<EpisodeListViewModel.EpisodeListItem>,
    val navigator: FragmentResultOwner
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val typed = result as ApiDataResult<*>
        if (typed.isFailure) {
            state.items.value = previousChecked
        }

        // Null data returns before anything is sent, so a failure with no data only restores the
        // list.
        val data = typed.data as CheckEpisodesResultEntity? ?: return Unit
        val percentChecked = data.checkedPercent
        val resultKey = "${state.mediaId}episodeCheck"
        navigator.setFragmentResult(resultKey, bundleOf(Pair("percentChecked", percentChecked)))
        return Unit
    }
}
